/*
 * Maps each character through Character.getNumericValue, so "4a" gives [4, 10]; null gives an
 * empty array.
 */
@file:JvmName("ExtensionsKt")

package com.evdaro.core.util

fun String?.toIntArray(): IntArray {
    if (this == null) return IntArray(0)

    return this.let { arr ->
        IntArray(arr.length) { i -> Character.getNumericValue(arr[i]) }
    }
}
