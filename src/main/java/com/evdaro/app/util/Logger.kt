package com.evdaro.app.util

/** The name the billing presenter uses for AppLogger. */
typealias Logger = AppLogger
