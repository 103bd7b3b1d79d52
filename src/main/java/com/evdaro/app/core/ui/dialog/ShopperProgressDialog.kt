package com.evdaro.app.core.ui.dialog

/** The name a shop screen uses for MessageDialog. */
typealias ShopperProgressDialog = com.evdaro.app.dialog.MessageDialog
