/*
 * Runs AndroidLauncher under Robolectric and checks that lifecycle calls, test devices and consent
 * changes reach the ad networks' SDK classes.
 */
package app.game

import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.badlogic.gdx.backends.android.AndroidGraphics
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.ironsource.mediationsdk.IronSource
import com.unity3d.ads.metadata.MetaData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The EGL check reaches a native method that the JVM lacks. */
@Implements(AndroidGraphics::class)
class ShadowAndroidGraphics {
    /**
     * Returning true lets AndroidGraphics start on the JVM.
     */
    @Implementation
    protected fun checkGL20() = true
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class])
class AndroidLauncherTest {
    /**
     * setup() takes the activity through create, start and resume, so onCreate has run before each
     * test.
     */
    private val controller = Robolectric.buildActivity(AndroidLauncher::class.java).setup()
    private val activity = controller.get()

    @Test
    fun theLifecycleReachesIronSource() {
        // The activity starts resumed, so pause then resume checks both directions.
        controller.pause()
        assertTrue(IronSource.isPaused)
        controller.resume()
        assertFalse(IronSource.isPaused)
    }

    @Test
    fun theTestDevicesOfTheAppTypeReachAppLovin() {
        // Expects the ids for this app's type, in the order configureTestDevices hands them on.
        assertEquals(listOf("test-device-1", "test-device-2"), AppLovinSdk.getInstance(activity).settings.getTestDeviceAdvertisingIds())
    }

    @Test
    fun aConsentChangeReachesEachNetwork() {
        // applicationListener is the MainGame that onCreate passed to initialize.
        val game = activity.applicationListener as MainGame
        for (consent in listOf(true, false)) {
            // adConsent is the AndroidServices, so this goes to applyConsent with a legal age of
            // 16.
            game.adConsent.setConsent(consent)
            assertEquals(consent, AppLovinPrivacySettings.hasUserConsent(activity))
            assertEquals(consent, IronSource.consent)
            assertEquals(consent, MetaData.committed["gdpr.consent"])
            // Both values are tried, so a network stuck at either one fails.
            assertEquals(if (consent) "1" else "0", AdColonyMediationAdapter.getAppOptions().consentString)
        }
    }
}
