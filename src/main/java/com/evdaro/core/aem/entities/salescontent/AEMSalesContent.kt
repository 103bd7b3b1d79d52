package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

/**
 * All data used for sales configuration will be bound to [AEMSalesContent]
 * object.
 */
data class AEMSalesContent(
        @Json(name = "cartsummary") val cartSummary: CartSummary = CartSummary(),
        @Json(name = "cartItemDetails") val cartItemDetails: CartItemDetails =
            CartItemDetails(),
        @Json(name = "tradeIn") val tradeIn: TradeIn = TradeIn(),
        @Json(name = "protectionDetails") val protectionDetails: ProtectionDetails =
                ProtectionDetails(),
        @Json(name = "planDetails") val planDetails: PlanDetails = PlanDetails(),
        @Json(name = "productDetails") val productDetails: ProductDetails =
                ProductDetails(),
        @Json(name = "reviewPlanDetails") val reviewPlanDetails:
                ReviewPlanDetails = ReviewPlanDetails(),
        @Json(name = "shopIntent") val shopIntent: ShopIntent = ShopIntent(),
        @Json(name = "deviceWall") val deviceWall: DeviceWall = DeviceWall(),
        @Json(name = "orderConfirmation") val orderConfirmation:
                OrderConfirmation = OrderConfirmation(),
        @Json(name = "multiDeviceShop") val multiDeviceShop: MultiDeviceShop =
                MultiDeviceShop(),
        @Json(name = "totalsavings") val totalSavings: TotalSavings =
                TotalSavings(),
        @Json(name = "accessoryDetails") val accessoryDetails: AccessoryDetails =
                AccessoryDetails(),
        @Json(name = "tmoNetworkFeatures") val tmoNetworkFeatures:
                TmoNetworkFeatures = TmoNetworkFeatures()
)
