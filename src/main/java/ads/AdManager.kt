/*
 * Any AdManager is also a ConsentManager; BaseGame.create makes one through the platform services
 * and uses it as the consent manager, except on iOS.
 */
package ads

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage

/**
 * The ad network's views: the banner with its ads-personalization view, the native icon banner
 * and the consent form.
 */
interface AdManager : ConsentManager {
    fun showAdsPersonalization(stage: Stage)

    fun hideBanner()

    /** Shows the banner again on a new layout, only if it is showing. */
    fun attachBanner(stage: Stage)

    fun isBannerVisible(): Boolean

    fun createBanner(): Actor
}
