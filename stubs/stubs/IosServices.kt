package stubs

import app.device.DeviceInfo
import app.env.Environment

import att.AttStatus

/**
 * Stand-in for an iOS device: the version (-Dios.version), the tracking status (-Datt.status) and
 * the tracking prompt's answer (-Datt.answer) come from settings.
 */
class IosServices : DesktopServices() {
    override val attStatus = AttStatus.valueOf(System.getProperty("att.status", "NOT_DETERMINED"))

    init {
        Environment.get().osType = DeviceInfo.OsType.iOS
        Environment.get().iosVersion = System.getProperty("ios.version", "14.5")
    }

    override fun requestTracking(answer: (AttStatus) -> Unit) {
        val status = AttStatus.valueOf(System.getProperty("att.answer", "DENIED"))
        println("att: tracking prompt answered $status")
        answer(status)
    }
}
