/*
 * Ties the platform services to the game: create builds the prefs, loads the assets, binds events
 * and input, then makes the ad manager and chooses the consent manager. The order inside create
 * matters, since the prefs need the services before isAdFree is asked, and the ads and ATT dialogs
 * need the loaded skin. Most other methods forward to the services, the sound manager or the
 * current screen, which they cast to BaseScreen.
 */
package engine

import ads.AdManager
import ads.ConsentManager

import analytics.AnalyticsEvent

import app.device.DeviceInfo
import app.env.Environment
import app.game.SoundEffect

import att.AttManager
import att.PreAttDialog
import att.SettingsAttDialog

import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.utils.Array

import dialogs.ConfirmDialog

import menu.BaseScreen

import screen.ScreenSize

import ui.AppDialog

/**
 * The game's base: prefs, assets, sounds, the dialogs kept for the whole run, and the platform's
 * services.
 */
abstract class BaseGame(
    private val platformServices: PlatformServices,
) : Game() {
    /**
     * Both are set in create; playSound, clearSaveData and dispose throw if called before it.
     */
    private lateinit var basePrefs: BasePrefs
    private lateinit var baseAssets: BaseAssets

    val soundManager = SoundManager()
    /**
     * Dialogs kept for the whole run; EventBus adds to this same array, and closeDialogs and
     * BaseScreen.refreshColor walk it.
     */
    val dialogs = Array<AppDialog>()
    val inputHandlers get() = dialogs
    val eventBus = EventBus(dialogs)
    val attManager = AttManager()
    lateinit var adManager: AdManager
    lateinit var consentManager: ConsentManager
    val nativeIconManager get() = adManager
    val adConsent get() = platformServices

    val currentColor: Color
        /**
         * JvmName keeps this getter from clashing with getCurrentColor on the JVM.
         */
        @JvmName("currentColor") get() = getCurrentColor()

    abstract fun getCurrentColor(): Color

    abstract fun createPrefs(): BasePrefs

    abstract fun createLoadScreen(): BaseAssets

    abstract fun bindEvents()

    abstract fun setupInput()

    override fun create() {
        basePrefs = createPrefs()
        // Comes before anything asks the prefs for isAdFree, which reads the services.
        basePrefs.platformServices = platformServices
        baseAssets = createLoadScreen()
        // Blocks until the skin is loaded, which createAds and the ATT dialogs below need.
        baseAssets.load()
        bindEvents()
        setupInput()
        adManager = platformServices.createAds(this, baseAssets.skin)
        consentManager = adManager
        if (isIos()) {
            // Set before isNotDetermined is read below; from here on the AttManager, not the ad
            // manager, is the consent manager.
            attManager.setStatus(platformServices.attStatus)
            attManager.setDialogs(PreAttDialog(this, baseAssets.skin), SettingsAttDialog(this, baseAssets.skin))
            consentManager = attManager
            // Shown over the first screen, which the game sets once create() is done.
            if (attManager.isNotDetermined) {
                Gdx.app.postRunnable { attManager.preATTDialog.show(currentStage()) }
            }
        }
    }

    override fun dispose() {
        super.dispose()
        // Runs after Game's own dispose, which hides the current screen.
        baseAssets.assetManager.dispose()
    }

    private fun isIos() = Environment.get().osType == DeviceInfo.OsType.iOS

    /**
     * Throws if the screen is null or not a BaseScreen.
     */
    private fun currentStage() = (screen as BaseScreen).stage

    fun playSound(effect: SoundEffect, force: Boolean = false) {
        // force plays even with sound switched off in the prefs.
        if (force || basePrefs.isSoundOn()) soundManager.play(effect)
    }

    fun logEvent(name: String) = platformServices.logEvent(name, emptyMap())

    fun logEvent(event: AnalyticsEvent) = logEvent(event.name)

    fun logGameStart(params: Map<String, String>) = platformServices.logEvent("game_start", params)

    fun logGameOver(params: Map<String, String>) = platformServices.logEvent("game_over", params)

    fun shareGame() = platformServices.shareGame()

    fun openMoreGames() = platformServices.openMoreGames()

    fun openRating() = platformServices.openRating()

    fun openSettings() = platformServices.openSettings()

    fun showInterstitialAd() = platformServices.showInterstitialAd()

    fun exitApp() = Gdx.app.exit()

    fun isStoreAvailable() = platformServices.isStoreAvailable

    fun isDataConsentRequired() = platformServices.isDataConsentRequired

    fun isPersonalizeAdsAvailable() = if (isIos()) attManager.isDenied else platformServices.isPersonalizeAdsAvailable

    /**
     * On iOS, enabling ads asks the tracking prompt until it has been answered.
     */
    fun setAdsEnabled(enabled: Boolean) {
        platformServices.setAdsEnabled(enabled)
        // The callback's answer becomes the AttManager's status; per AttTest, only NOT_REQUIRED
        // and NOT_DETERMINED count as not answered.
        if (enabled && isIos() && !attManager.isAnswered) {
            platformServices.requestTracking { attManager.setStatus(it) }
        }
    }

    fun setInputEnabled(enabled: Boolean) {
        // null drops all input, the back key included, until input is enabled again.
        Gdx.input.inputProcessor = if (enabled) currentStage() else null
    }

    /**
     * MEDIUM is a screen wider than phones are: less than 1.5 times as high as it is wide.
     */
    fun isScreenSize(size: ScreenSize): Boolean {
        // 480x800: 800 < 720 fails, so SMALL; 1024x768: 768 < 1536 holds, so MEDIUM.
        val medium = Gdx.graphics.height < Gdx.graphics.width * 1.5f
        return size == if (medium) ScreenSize.MEDIUM else ScreenSize.SMALL
    }

    fun setDimmed(dimmed: Boolean, size: ScreenSize) {
        // Dims only when the window is of the given size, e.g. a SMALL call does nothing on a
        // MEDIUM window.
        if (isScreenSize(size)) (screen as BaseScreen).setDimmed(dimmed)
    }

    fun confirmAction(action: () -> Unit, fade: Boolean) {
        // first() throws if no ConfirmDialog has been registered in dialogs.
        val dialog = dialogs.filterIsInstance<ConfirmDialog>().first()
        dialog.action = action
        dialog.refreshColor(fade)
        dialog.show(currentStage())
    }

    fun clearSaveData() = basePrefs.clear()

    /**
     * Only dialogs with a parent are on a stage, so only they are hidden.
     */
    fun closeDialogs() = dialogs.forEach { if (it.hasParent()) it.hide() }

    class EventBus(private val dialogs: Array<AppDialog>) {
        /**
         * Appends without checking for duplicates, so a dialog registered twice is walked twice.
         */
        fun register(dialog: AppDialog) = dialogs.add(dialog)
    }
}
