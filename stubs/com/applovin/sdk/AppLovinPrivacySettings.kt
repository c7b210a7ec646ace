package com.applovin.sdk

import android.content.Context

/**
 * Stand-in for AppLovin's privacy settings: keeps the user's consent.
 */
object AppLovinPrivacySettings {
    private var hasUserConsent = false

    fun setHasUserConsent(consent: Boolean, context: Context) {
        hasUserConsent = consent
    }

    fun hasUserConsent(context: Context) = hasUserConsent
}
