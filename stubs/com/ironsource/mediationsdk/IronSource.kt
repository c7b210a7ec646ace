package com.ironsource.mediationsdk

import android.app.Activity

/**
 * Stand-in for IronSource's SDK: keeps the consent and whether the activity is paused.
 */
object IronSource {
    var consent = false
        private set
    var isPaused = false
        private set

    fun setConsent(consent: Boolean) {
        this.consent = consent
    }

    fun onPause(activity: Activity) {
        isPaused = true
    }

    fun onResume(activity: Activity) {
        isPaused = false
    }
}
