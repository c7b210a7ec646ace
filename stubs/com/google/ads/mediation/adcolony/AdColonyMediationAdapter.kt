package com.google.ads.mediation.adcolony

/**
 * Stand-in for AdColony's mediation adapter: its app options keep the GDPR consent string and
 * whether GDPR applies, under the names the project calls them.
 */
object AdColonyMediationAdapter {
    private val appOptions = AppOptions()

    fun getAppOptions() = appOptions

    class AppOptions {
        var consentString = ""
            private set
        var isGdprRequired = false
            private set

        fun n(consent: String) {
            consentString = consent
        }

        fun o(required: Boolean) {
            isGdprRequired = required
        }
    }
}
