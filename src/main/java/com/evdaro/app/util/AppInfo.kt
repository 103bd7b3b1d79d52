package com.evdaro.app.util

/** The name the billing screen uses for AppUtils. */
typealias AppInfo = AppUtils
