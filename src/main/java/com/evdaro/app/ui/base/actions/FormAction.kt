package com.evdaro.app.ui.base.actions

/** The name a header row uses for an action that takes the clicked view as its argument, ArgsAction. */
typealias FormAction = com.evdaro.app.actions.ArgsAction
