/*
 * Reads the properties file anew on every call and returns the listed ids for one type.
 */
package config

import java.util.Properties

/**
 * The advertising ids of the test devices, per app type, from config/test_devices.properties.
 */
object TestDevices {
    fun idsFor(type: String): List<String> {
        val devices = Properties()
        TestDevices::class.java.getResourceAsStream("/config/test_devices.properties")?.use { devices.load(it) }
        // A missing file or type gives an empty list; "a, ,b" gives [a, b].
        return devices.getProperty(type, "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }
}
