/*
 * BaseGame calls through these for everything that differs per platform; it reads attStatus once
 * in create, and only on iOS.
 */
package engine

import ads.AdManager
import att.AttStatus
import com.badlogic.gdx.scenes.scene2d.ui.Skin

/**
 * What the start hands in: the phone's own services.
 */
interface PlatformServices {
    val attStatus: AttStatus
    val isStoreAvailable: Boolean
    val isDataConsentRequired: Boolean
    val isPersonalizeAdsAvailable: Boolean

    /** Whether the store reports the ad-free purchase. */
    fun isAdFree(): Boolean

    fun shareGame()

    fun openMoreGames()

    fun openRating()

    fun openSettings()

    fun showInterstitialAd()

    fun logEvent(name: String, params: Map<String, String>)

    /**
     * Android passes this to its AdConsentHandler with a legal age of 16.
     */
    fun setConsent(consent: Boolean)

    fun setAdsEnabled(enabled: Boolean)

    /** Asks the system's tracking prompt; the answer comes back through the callback. */
    fun requestTracking(answer: (AttStatus) -> Unit)

    /**
     * Called once, in BaseGame.create, after the skin has loaded.
     */
    fun createAds(game: BaseGame, skin: Skin): AdManager
}
