package com.google.ads.mediation.adcolony

/**
 * Stand-in for AdColony's mediation adapter: its app options keep the GDPR consent string and
 * whether GDPR applies.
 */
object AdColonyMediationAdapter {
    private val appOptions = AppOptions()

    fun getAppOptions() = appOptions

    class AppOptions {
        var consentString = ""
            private set
        var isGdprRequired = false
            private set

        fun setGDPRConsentString(consent: String) {
            consentString = consent
        }

        fun setGDPRRequired(required: Boolean) {
            isGdprRequired = required
        }
    }
}
