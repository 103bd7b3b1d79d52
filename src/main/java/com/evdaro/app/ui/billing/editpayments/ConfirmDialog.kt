package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.dialog.MessageDialog

/** The confirmation dialogs of this screen are message dialogs. */
typealias ConfirmDialog = MessageDialog
