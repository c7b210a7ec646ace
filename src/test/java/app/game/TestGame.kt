/*
 * Builds a MainGame wired to RecordingServices on libGDX's headless backend so tests can run it
 * synchronously. init installs mocked GL, graphics and audio into Gdx, then creates and sizes the
 * game; the helpers render frames, tap actors at their centres and search the current stage tree.
 * The headless application is started once per JVM and its Gdx.app is replaced by a Mockito spy,
 * so later instances reuse it and tests can verify calls such as exit. Preferences are cleared
 * unless fresh is false, which is how a test imitates a restart.
 */
package app.game

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import menu.BaseScreen
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.eq
import org.mockito.Mockito.mock
import org.mockito.Mockito.spy
import org.mockito.Mockito.`when`
import stubs.DesktopServices
import java.nio.IntBuffer

/** Platform stand-in that records what the game asked. */
open class RecordingServices : DesktopServices() {
    /**
     * Requests are kept in call order, one string each; logEvent appends non-empty params after
     * the name in map form, as in "name {k=v}".
     */
    val asked = mutableListOf<String>()

    override fun shareGame() { asked += "share" }
    override fun openMoreGames() { asked += "more games" }
    override fun openRating() { asked += "rating" }
    override fun openSettings() { asked += "settings" }
    override fun showInterstitialAd() { asked += "interstitial" }
    override fun setConsent(consent: Boolean) { asked += "consent $consent" }
    override fun logEvent(name: String, params: Map<String, String>) { asked += if (params.isEmpty()) name else "$name $params" }
}

/**
 * Boots MainGame on libGDX's headless backend with a mocked GL, as the desktop start joins it,
 * and drives it frame by frame on the test thread.
 */
class TestGame(val services: RecordingServices = RecordingServices(), width: Int = 480, height: Int = 800, fresh: Boolean = true) {
    /**
     * Every newSound returns this one mock, so tests verify any sound through it.
     */
    val sound: Sound = mock(Sound::class.java)
    /**
     * The game is built before init runs, but create is called only at the end of init, once Gdx
     * is set up.
     */
    val game = MainGame(services)

    init {
        // Gdx.app is static, so only the first TestGame in the JVM starts the headless
        // application.
        if (Gdx.app == null) {
            HeadlessApplication(object : ApplicationAdapter() {}, HeadlessApplicationConfiguration().apply {
                // -1 stops the headless loop from rendering, leaving frames() as the only driver,
                // on the test thread.
                updatesPerSecond = -1
                preferencesDirectory = ".prefs/board-game-test/"
            })
            // The spy forwards calls to the real headless app while recording them.
            Gdx.app = spy(Gdx.app)
        }
        // Shader and program creation return handle 1, and the compile and link status queries
        // write 1 into the result buffer, so shader setup succeeds with no GPU.
        val gl = mock(GL20::class.java)
        `when`(gl.glCreateShader(anyInt())).thenReturn(1)
        `when`(gl.glCreateProgram()).thenReturn(1)
        doAnswer { (it.arguments[2] as IntBuffer).put(0, 1) }.`when`(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any())
        doAnswer { (it.arguments[2] as IntBuffer).put(0, 1) }.`when`(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any())
        Gdx.gl = gl
        Gdx.gl20 = gl
        val graphics = mock(Graphics::class.java)
        `when`(graphics.width).thenReturn(width)
        `when`(graphics.height).thenReturn(height)
        // The fixed 0.05 s delta matches frames(), which counts one render per 0.05 s.
        `when`(graphics.deltaTime).thenReturn(0.05f)
        Gdx.graphics = graphics
        val audio = mock(Audio::class.java)
        `when`(audio.newSound(any())).thenReturn(sound)
        Gdx.audio = audio
        // Clearing gives each fresh game default settings; skipping it keeps what the previous
        // instance saved.
        if (fresh) Gdx.app.getPreferences("app.game").clear()
        game.create()
        game.resize(width, height)
    }

    /**
     * Always read from the current screen, so helpers follow screen changes; this fails with a
     * cast error if the screen is not a BaseScreen.
     */
    val stage get() = (game.screen as BaseScreen).stage

    /** Runs the frames of the given seconds, posted runnables first. */
    fun frames(seconds: Float = 0.05f) {
        (Gdx.app as HeadlessApplication).executeRunnables()
        // 0.5 s gives 10 renders; any value under 0.025 s rounds to 0 and is raised to 1.
        repeat(Math.round(seconds / 0.05f).coerceAtLeast(1)) { game.render() }
    }

    fun click(actor: Actor) {
        // A frame runs first so pending runnables and actions settle before the tap.
        frames()
        // The actor's centre in stage coordinates, turned into screen coordinates because
        // Stage.touchDown takes screen coordinates.
        val point = actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2))
        actor.stage.stageToScreenCoordinates(point)
        // A touchDown and touchUp at the same point, pointer 0 and button 0, make a click.
        actor.stage.touchDown(point.x.toInt(), point.y.toInt(), 0, 0)
        actor.stage.touchUp(point.x.toInt(), point.y.toInt(), 0, 0)
    }

    /**
     * Gives the first TextButton with exactly that text that is still on a stage, and throws if
     * there is none; root can be narrowed to a dialog.
     */
    fun button(text: String, root: Group = stage.root): TextButton =
        all(root).filterIsInstance<TextButton>().first { it.text.toString() == text && it.stage != null }

    /**
     * Depth-first, with each group listed before its children; root itself is excluded.
     */
    fun all(root: Group): List<Actor> = root.children.flatMap { if (it is Group) listOf(it) + all(it) else listOf(it) }
}
