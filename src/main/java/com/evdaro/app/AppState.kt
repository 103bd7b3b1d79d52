package com.evdaro.app

/** The app's foreground state under the name BaseActivity uses; AppInitializer keeps it. */
object AppState {
    @JvmStatic
    fun isInForeground(): Boolean = AppInitializer.isInForeground()
}
