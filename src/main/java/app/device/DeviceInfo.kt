/*
 * The start sets one of these OsType values into Environment; Desktop is the default.
 */
package app.device

object DeviceInfo {
    enum class OsType {
        Android,
        iOS,
        Desktop
    }
}
