/*
 * Used by the Android launcher and services: consent with a legal age, test devices at start, then
 * pause and resume.
 */
package ads

import android.app.Activity

/**
 * Hands the player's ad consent and the activity's lifecycle on to the ad networks.
 */
interface AdConsentHandler {
    fun applyConsent(consent: Boolean, legalAge: Int, activity: Activity)

    fun configureTestDevices(activity: Activity)

    fun onPause(activity: Activity)

    fun onResume(activity: Activity)
}
