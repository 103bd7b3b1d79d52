/*
 * Holds four targeter path strings as compile-time constants in the companion, read as
 * Targeters.SHOP_KEY and so on without creating an instance.
 */
package com.evdaro.core.sales.entities.promotions

class Targeters {
    companion object {
        const val SHOP_KEY = "/SprintApp/ShopApp/Browse/ShopCarousel"
        const val DEVICE_WALL_KEY = "/SprintApp/ShopApp/Browse/DeviceWallApp"
        const val DASHBOARD_KEY = "/SprintApp/MyApp/Dashboard/DashboardCarousel"
        const val DASHBOARD_SUBSCRIBER_KEY = "/SprintApp/MyApp/Dashboard/SubLevelPromoContainer"
    }
}
