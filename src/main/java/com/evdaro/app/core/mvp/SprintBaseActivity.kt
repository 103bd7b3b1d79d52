package com.evdaro.app.core.mvp

import com.evdaro.app.mvp.BaseActivity

/** The name two profile screens use for their base activity, BaseActivity. */
abstract class SprintBaseActivity : BaseActivity()
