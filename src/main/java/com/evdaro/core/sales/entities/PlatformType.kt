/*
 * Lists the two platforms the sales code tells apart.
 */
package com.evdaro.core.sales.entities

enum class PlatformType {
    ANDROID,
    iOS
}
