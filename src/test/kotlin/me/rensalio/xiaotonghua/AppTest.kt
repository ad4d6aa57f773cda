/*
 * Robolectric tests that drive MainActivity through the Compose test rule. They find nodes by
 * visible text or content description and tap, type and hold on them as a user would. openSettings
 * opens the parent door and holds the heart long enough to unlock. recreate restarts the activity
 * to check that keys and facts persist. Tests that need a network reply run inside withStubServer,
 * which starts a local Python process and stops it afterwards.
 */
package me.rensalio.xiaotonghua

import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.center
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToneGenerator

/** MainActivity under Robolectric, used through its screen as a person would. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val app = createAndroidComposeRule<MainActivity>()

    private val emptyHint = "和小安说点什么吧！"

    private fun show(text: String) = app.onNodeWithText(text).assertIsDisplayed()
    private fun tap(text: String) = app.onNodeWithText(text).performClick()
    private fun type(label: String, text: String) = app.onNodeWithContentDescription(label).performTextInput(text)
    /**
     * The 5 second waitUntil covers replies and status texts that appear only after background
     * work finishes.
     */
    private fun waitFor(text: String) = app.waitUntil(5000) { app.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The hold length is measured in test event time between down and up, so no real time passes.
     * waitForIdle lets the ring's completion reach the screen before the next assertion runs.
     */
    private fun holdHeart(millis: Long) {
        app.onNodeWithContentDescription("按住爱心解锁").performTouchInput {
            down(center)
            advanceEventTime(millis)
            up()
        }
        app.waitForIdle()
    }

    /**
     * A 2000 ms hold counts as a full hold, while the 1000 ms hold in the short-press test does
     * not.
     */
    private fun openSettings() = tap("家长").also { holdHeart(2000) }

    private fun connect(voiceKey: String, mindKey: String) {
        type("语音密钥", voiceKey)
        type("思考密钥", mindKey)
        tap("连接")
    }

    private fun say(text: String) {
        type("想说的话", text)
        tap("发送")
    }

    private fun addFact(fact: String) {
        type("新的记忆", fact)
        tap("添加")
    }

    /** The memory chips (the header shows the same facts, untappable). */
    private fun chips(fact: String) = app.onAllNodesWithText(fact).filter(hasClickAction())

    private fun recreate() = app.activityRule.scenario.recreate()

    /** stubs/server.py on the port that the service settings name. */
    private fun withStubServer(versionCode: Int, versionName: String, block: () -> Unit) {
        // The version code and name are passed as arguments, and the process output is discarded
        // so it cannot fill a pipe and stall the server.
        val server = ProcessBuilder("python3", "stubs/server.py", "$versionCode", versionName)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectErrorStream(true).start()
        try {
            // The loop tries to connect every 50 ms until port 8787 accepts. The isAlive check
            // makes the test fail at once if the process exits instead of looping forever.
            while (runCatching { Socket("127.0.0.1", 8787).close() }.isFailure) {
                check(server.isAlive) { "stub server did not start" }
                Thread.sleep(50)
            }
            block()
        } finally {
            server.destroy()
            server.waitFor()
        }
    }

    @Test fun startsOnTheTextChatEmptyHint() {
        show(emptyHint)
    }

    @Test fun xiaoanAnswersEachMessageWithTheKeyAndTheSavedFacts() = withStubServer(5, "1.0.3") {
        openSettings()
        connect("voice-key", "mind-key")
        addFact("喜欢恐龙")
        tap("返回")
        say("你好")
        show("你好")
        // The expected reply repeats the sent text along with the fact saved in settings, which
        // shows the saved fact reaches the chat.
        waitFor("小安听到你说「你好」。我记得：喜欢恐龙")
        say("我们去公园")
        waitFor("小安听到你说「我们去公园」。我记得：喜欢恐龙")
        app.onNodeWithText(emptyHint).assertDoesNotExist()
    }

    @Test fun blankTextIsNotSent() {
        say("   ")
        show(emptyHint)
    }

    @Test fun withoutAKeyXiaoanSaysSoAndAFailedCallShowsAnError() {
        say("你好")
        waitFor("小安还没连上，请家长先设置密钥。")
        openSettings()
        connect("voice-key", "mind-key")
        tap("返回")
        say("你好")
        // No stub server runs in this test, so the connected call fails and the error line appears
        // instead of a reply.
        waitFor("小安没听清，请再试一次。")
    }

    @Test fun aFullHoldOpensTheSettings() {
        openSettings()
        show("小安的记忆")
    }

    @Test fun aShortPressLeavesTheDoorClosedAndStartsOver() {
        tap("家长")
        holdHeart(1000)
        // Advancing the main clock after the short hold lets any animation or reset finish. The
        // second 1000 ms hold must then still leave the door closed, which shows that progress
        // does not add up across holds.
        app.mainClock.advanceTimeBy(2000)
        show("家长入口")
        holdHeart(1000)
        show("家长入口")
    }

    @Test fun backRowsReturnToTheChat() {
        tap("家长")
        tap("返回")
        show(emptyHint)
        openSettings()
        tap("返回")
        show(emptyHint)
    }

    @Test fun connectingWithBothKeysIsKeptAcrossARestart() {
        openSettings()
        show("未连接")
        connect("voice-key", "mind-key")
        show("已连接")
        app.onNodeWithContentDescription("语音密钥").assertDoesNotExist()
        recreate()
        show("已连接")
        // onFirst picks the voice card's change link, because the voice card comes before the lock
        // card. Tapping it reopens the key fields.
        app.onAllNodesWithText("更改").onFirst().performClick()
        app.onNodeWithContentDescription("思考密钥").assertIsDisplayed()
    }

    @Test fun aBlankKeyStaysNotConnected() {
        openSettings()
        // A key of only spaces is treated as missing, so the status stays at not connected and the
        // fields remain visible.
        connect("voice-key", "  ")
        show("未连接")
        app.onNodeWithContentDescription("语音密钥").assertIsDisplayed()
    }

    @Test fun theVoiceTestPlaysTheToneSpeaksTheLineAndStopsOnLeaving() {
        openSettings()
        connect("voice-key", "mind-key")
        tap("试听声音")
        show("播放中…")
        app.waitUntil(5000) { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        // Exactly one tone must have played before the speech check.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        // Robolectric's speech engine binds only when it is told to.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor("播放完成")
        assertEquals("你好，我是小安！", tts.lastSpokenText)
        tap("返回")
        app.waitForIdle()
        // Leaving the settings must shut down the speech engine that the test created.
        assertTrue(tts.isShutdown)
    }

    @Test fun changingTheLockOnlyShowsThatItStays() {
        openSettings()
        // Without a connection the voice card shows key fields instead of its change link, so the
        // only match here is the lock card's link.
        tap("更改")
        show("家长锁会一直开启，保护孩子的设置。")
    }

    @Test fun factsAreAddedBlankOnesIgnoredAndKeptAcrossARestart() {
        openSettings()
        addFact("喜欢恐龙")
        addFact("   ")
        addFact("怕黑")
        // The count is 2 because the blank fact was dropped.
        show("共 2 条")
        recreate()
        chips("喜欢恐龙").assertCountEquals(1)
        chips("怕黑").assertCountEquals(1)
    }

    @Test fun tappingAChipDeletesOnlyThatOneAndForgetAllClears() {
        openSettings()
        addFact("喜欢猫")
        addFact("怕黑")
        // Duplicate facts are allowed. Tapping the first chip removes only that entry, which
        // leaves one copy and a count of 2.
        addFact("喜欢猫")
        chips("喜欢猫").onFirst().performClick()
        chips("喜欢猫").assertCountEquals(1)
        show("共 2 条")
        tap("全部忘记")
        recreate()
        show("还没有记住任何事。")
    }

    /**
     * A served code of 6 is higher than the app's own, while the 5 in the next test is not.
     */
    @Test fun aNewerVersionIsAnnounced() = withStubServer(6, "1.0.4") {
        openSettings()
        tap("检查更新")
        waitFor("新版本 1.0.4 可以更新了")
    }

    @Test fun theSameVersionIsUpToDate() = withStubServer(5, "1.0.3") {
        openSettings()
        tap("检查更新")
        waitFor("已是最新版本")
    }

    /**
     * Nothing listens on the port, so the request fails and the checker reports Failed.
     */
    @Test fun noServerAnsweringShowsFailed() {
        openSettings()
        tap("检查更新")
        waitFor("检查更新失败")
    }
}
