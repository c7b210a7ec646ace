/*
 * Starts MainGame inside the activity with AndroidServices, and passes the activity's pause and
 * resume to the same consent handler the services use.
 */
package app.game

import android.os.Bundle

import app.device.DeviceInfo
import app.env.Environment

import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

class AndroidLauncher : AndroidApplication() {
    private val consentHandler = AdConsentManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before initialize, since BaseGame.create checks it to choose the iOS path.
        Environment.get().osType = DeviceInfo.OsType.Android
        // Runs before initialize, so it comes before the ads are made in BaseGame.create.
        consentHandler.configureTestDevices(this)
        initialize(MainGame(AndroidServices(this, consentHandler)), AndroidApplicationConfiguration())
    }

    override fun onPause() {
        super.onPause()
        consentHandler.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        consentHandler.onResume(this)
    }
}
