/*
 * BaseGame holds one as consentManager: the AdManager by default, the AttManager on iOS.
 */
package ads

import com.badlogic.gdx.scenes.scene2d.Stage

/**
 * The form that asks for consent to personalized ads.
 */
interface ConsentManager {
    fun showConsentForm(stage: Stage)

    /** Shows the form again on a new layout, only if it is showing. */
    fun attachConsent(stage: Stage)

    fun isConsentShowing(): Boolean
}
