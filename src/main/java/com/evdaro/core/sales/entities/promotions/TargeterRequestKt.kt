/*
 * Shared constants; PROMOTION_COUNT is Targeter's default numberOfKeys, exposed to Java through
 * class TargeterRequestKt.
 */
@file:JvmName("TargeterRequestKt")

package com.evdaro.core.sales.entities.promotions

const val PROMOTION_COUNT = 4
const val ANDROID = "android"
