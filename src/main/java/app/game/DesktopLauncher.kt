/*
 * Starts MainGame in a desktop window, choosing its size and its platform services from system
 * properties.
 */
package app.game

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration

import stubs.DesktopServices
import stubs.IosServices

/**
 * The desktop start: -Dwindow=WIDTHxHEIGHT sets the window (480x800), -Dplatform=ios starts the
 * iOS stand-in.
 */
fun main() {
    // -Dwindow=720x1280 gives 720 by 1280; a value without an x, or with a part that is not a
    // number, throws here.
    val (width, height) = System.getProperty("window", "480x800").split('x').map { it.toInt() }
    val services = if (System.getProperty("platform") == "ios") IosServices() else DesktopServices()
    val config = Lwjgl3ApplicationConfiguration()
    config.setTitle("Board Game")
    config.setWindowedMode(width, height)
    Lwjgl3Application(MainGame(services), config)
}
