package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.ui.sales.evaluation.devicemodels.AgreementPromoItem

/**
 * A row of the product page's pricing list: one agreement option with its prices, as the
 * financing list shows it.
 */
typealias PricingRow = AgreementPromoItem
