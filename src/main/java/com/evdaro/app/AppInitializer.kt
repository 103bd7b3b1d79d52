package com.evdaro.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks whether the app has a started activity, for the chat screens and services that act
 * differently while the app is in the background. App registers it for every activity.
 */
class AppInitializer : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) {
            startedActivities--
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        @Volatile
        private var startedActivities = 0

        @JvmStatic
        fun isInForeground(): Boolean = startedActivities > 0

        @JvmStatic
        fun isInBackground(): Boolean = !isInForeground()
    }
}
