package com.evdaro.app.presentation.shared

/** The name the billing screen uses for GlobalError. */
typealias ErrorType = com.evdaro.app.billing.GlobalError
