package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

/**
 * All data used for sales configuration will be bound to [AEMSalesContent]
 * object.
 */
data class AEMSalesContent(
        @g_2(name = "cartsummary") val cartSummary: CartSummary = CartSummary(),
        @g_2(name = "cartItemDetails") val cartItemDetails: CartItemDetails =
            CartItemDetails(),
        @g_2(name = "tradeIn") val tradeIn: TradeIn = TradeIn(),
        @g_2(name = "protectionDetails") val protectionDetails: ProtectionDetails =
                ProtectionDetails(),
        @g_2(name = "planDetails") val planDetails: PlanDetails = PlanDetails(),
        @g_2(name = "productDetails") val productDetails: ProductDetails =
                ProductDetails(),
        @g_2(name = "reviewPlanDetails") val reviewPlanDetails:
                ReviewPlanDetails = ReviewPlanDetails(),
        @g_2(name = "shopIntent") val shopIntent: ShopIntent = ShopIntent(),
        @g_2(name = "deviceWall") val deviceWall: DeviceWall = DeviceWall(),
        @g_2(name = "orderConfirmation") val orderConfirmation:
                OrderConfirmation = OrderConfirmation(),
        @g_2(name = "multiDeviceShop") val multiDeviceShop: MultiDeviceShop =
                MultiDeviceShop(),
        @g_2(name = "totalsavings") val totalSavings: TotalSavings =
                TotalSavings(),
        @g_2(name = "accessoryDetails") val accessoryDetails: AccessoryDetails =
                AccessoryDetails(),
        @g_2(name = "tmoNetworkFeatures") val tmoNetworkFeatures:
                TmoNetworkFeatures = TmoNetworkFeatures()
)
