package com.evdaro.app.ui.account.dialog

/** The name the dashboard uses for the offer detail sheet, OfferDetailsDialog2. */
typealias ExpandableDetailDialog = OfferDetailsDialog2
