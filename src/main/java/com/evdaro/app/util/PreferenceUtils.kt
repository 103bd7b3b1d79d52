package com.evdaro.app.util

/** The name the login presenter uses for ViewTextHelper, which keeps the do-not-sell choice. */
typealias PreferenceUtils = ViewTextHelper
