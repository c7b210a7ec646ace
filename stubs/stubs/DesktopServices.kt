package stubs

import ads.AdManager

import att.AttStatus

import com.badlogic.gdx.scenes.scene2d.ui.Skin

import engine.BaseGame
import engine.PlatformServices

/**
 * Stand-in for the phone's own services on the desktop: each request is printed, ads are
 * StubAds, and the store answers unpaid.
 */
open class DesktopServices : PlatformServices {
    /** The ad-free purchase; only a test sets it. */
    var adFree = false

    override val attStatus = AttStatus.NOT_REQUIRED
    override val isStoreAvailable = true
    override val isDataConsentRequired = true
    override val isPersonalizeAdsAvailable = true

    override fun isAdFree() = adFree

    override fun shareGame() = println("share: game")

    override fun openMoreGames() = println("store: more games")

    override fun openRating() = println("store: rating")

    override fun openSettings() = println("settings: opened")

    override fun showInterstitialAd() = println("ads: interstitial")

    override fun logEvent(name: String, params: Map<String, String>) = println("analytics: $name $params")

    override fun setConsent(consent: Boolean) = println("ads: consent $consent")

    override fun setAdsEnabled(enabled: Boolean) = println("ads: enabled $enabled")

    override fun requestTracking(answer: (AttStatus) -> Unit) = answer(attStatus)

    override fun createAds(game: BaseGame, skin: Skin): AdManager = StubAds(game, skin)
}
