package com.evdaro.app.mvp.common

/** The name the checkout view uses for GlobalError. */
typealias ErrorModel = com.evdaro.app.billing.GlobalError
