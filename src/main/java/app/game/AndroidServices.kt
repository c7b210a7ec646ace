/*
 * Gives MainGame Android's sharing, store page, settings and consent through the activity, and
 * delegates every other PlatformServices member to a DesktopServices instance.
 */
package app.game

import ads.AdConsentHandler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import engine.PlatformServices

import stubs.DesktopServices

/**
 * Android's own services; ads and analytics, which have no SDK here, go to the desktop stand-ins.
 */
class AndroidServices(
    private val activity: Activity,
    private val consentHandler: AdConsentHandler,
) : PlatformServices by DesktopServices() {
    /**
     * The legal age sent with every consent change.
     */
    private val legalAge = 16

    override fun shareGame() {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, storePage(activity.packageName))
        // createChooser with a null title lets the player pick the app that shares the store link.
        activity.startActivity(Intent.createChooser(share, null))
    }

    override fun openRating() = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storePage(activity.packageName))))

    override fun openSettings() = activity.startActivity(Intent(Settings.ACTION_SETTINGS))

    override fun setConsent(consent: Boolean) = consentHandler.applyConsent(consent, legalAge, activity)

    /**
     * The link uses the app's own package id, so rating and sharing point at the same store page.
     */
    private fun storePage(packageName: String) = "market://details?id=$packageName"
}
