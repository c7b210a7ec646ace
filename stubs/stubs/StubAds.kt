package stubs

import ads.AdManager

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin

import engine.BaseGame

import ui.AppDialog

/**
 * Stand-in for the ad network's views: a plain ads-personalization view (the banner), a plain
 * consent form whose answer goes to the game's ad consent, and a native icon banner label.
 */
class StubAds(game: BaseGame, private val skin: Skin) : AdManager {
    private val personalization = AppDialog(game, skin).apply {
        text("AD PERSONALIZATION (ad network stand-in)")
        button("CLOSE")
    }
    private val consentForm = object : AppDialog(game, skin) {
        override fun result(o: Any?) = game.adConsent.setConsent(o as Boolean)
    }.apply {
        text("SHOW PERSONALIZED ADS ?")
        button("YES", true)
        button("NO", false)
    }

    override fun showAdsPersonalization(stage: Stage) {
        personalization.show(stage)
    }

    override fun hideBanner() {
        personalization.hide(null)
    }

    override fun attachBanner(stage: Stage) {
        if (personalization.hasParent()) personalization.show(stage)
    }

    override fun isBannerVisible() = personalization.hasParent()

    override fun createBanner(): Actor = Label("NATIVE ICONS (AD)", skin)

    override fun showConsentForm(stage: Stage) {
        consentForm.show(stage)
    }

    override fun attachConsent(stage: Stage) {
        if (consentForm.hasParent()) consentForm.show(stage)
    }

    override fun isConsentShowing() = consentForm.hasParent()
}
