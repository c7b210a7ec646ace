/*
 * One process-wide instance; launchers set osType before create runs, and BaseGame reads it to
 * choose the iOS path.
 */
package app.env

import app.device.DeviceInfo

/**
 * What the start reports of the device it runs on.
 */
class Environment private constructor() {
    var osType = DeviceInfo.OsType.Desktop
    var iosVersion = ""

    companion object {
        private val instance = Environment()

        fun get() = instance
    }
}
