/*
 * Builds the parent settings screen and the click logic behind it: editing and saving the two
 * keys, a speech test, adding and removing memory facts, and an update check. ParentSettingsScreen
 * keeps every editable value in remembered state, builds handler objects from that state, and
 * passes values and handlers to the tablet or phone content, chosen by FormFactor.isTablet. The
 * Secondary handle functions delegate to the Primary ones. Every persisted change goes through
 * saveSettings, which updates factCount and then calls onChange. The speech test's job and engine
 * are held in state, so a new test can stop them.
 */
package me.rensalio.xiaotonghua.ui.parent

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.rensalio.xiaotonghua.R
import me.rensalio.xiaotonghua.parent.ParentSettings
import me.rensalio.xiaotonghua.ui.components.penClick
import me.rensalio.xiaotonghua.ui.form.FormFactor
import me.rensalio.xiaotonghua.ui.layout.PhoneColumn
import me.rensalio.xiaotonghua.ui.tablet.TabletBackRow
import me.rensalio.xiaotonghua.ui.tablet.TabletParentSettingsContent
import me.rensalio.xiaotonghua.ui.theme.accentDeep
import me.rensalio.xiaotonghua.ui.theme.accentSoft
import me.rensalio.xiaotonghua.ui.theme.bodySans
import me.rensalio.xiaotonghua.ui.theme.coralDeep
import me.rensalio.xiaotonghua.ui.theme.ink
import me.rensalio.xiaotonghua.ui.theme.inkSoft
import me.rensalio.xiaotonghua.update.AppUpdateChecker.CheckResult

/** ParentSettings — keys, voice test, memory, parent lock and update check; onChange saves a change. */
@Composable
fun ParentSettingsScreen(settings: ParentSettings, onChange: (ParentSettings) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // True while the key fields are open for editing; handlePrimaryToggle with false closes them
    // and saves the keys.
    val editingVoice = remember { mutableStateOf(false) }
    // The key fields edit these copies; nothing is saved until the toggle leaves edit mode.
    val bailianKey = remember { mutableStateOf(settings.bailianKey) }
    val apiKey = remember { mutableStateOf(settings.apiKey) }
    // Mirrors the fact count; saveSettings sets it from every list it saves, so it follows a save
    // before new settings arrive.
    val factCount = remember { mutableIntStateOf(settings.memoryFacts.size) }
    val newFact = remember { mutableStateOf("") }
    // Whether the parent-lock note is shown; the phone layout passes its negation on each tap, so
    // each tap flips it.
    val lockNote = remember { mutableStateOf(false) }
    val voiceTestStatus = remember { mutableStateOf(VoiceTestStatus.Idle) }
    // The running speech test and its engine, kept so that stopVoiceTest can cancel the one and
    // shut down the other.
    val voiceJob = remember { mutableStateOf<Job?>(null) }
    val activeTts = remember { mutableStateOf<TextToSpeech?>(null) }
    // Set to true before an update check starts; handlePrimaryScopedClick reads it to refuse a
    // second check.
    val isCheckingUpdate = remember { mutableStateOf(false) }
    val updateCheckResult = remember { mutableStateOf<CheckResult?>(null) }
    // Keyed on Unit, so it is set up once when the screen enters composition and disposed when it
    // leaves. It is given the speech job and engine state.
    DisposableEffect(Unit) { ParentSettingsScreenDisposableEffect(voiceJob, activeTts) }

    // Resolved here because stringResource needs composition, while the test itself runs later
    // inside a coroutine.
    val testLine = stringResource(R.string.voice_test_line)
    // The voice-test action; its lambda starts a new test with this screen's context, scope and
    // state holders.
    val test = CallbackClickHandler(
        { startVoiceTest(context, scope, voiceJob, activeTts, voiceTestStatus, testLine) },
        onChange, settings, voiceTestStatus, voiceJob, factCount, activeTts,
    )
    val delete = IndexChangeHandler(factCount, onChange, settings, newFact, editingVoice, lockNote)
    // Clearing saves an empty fact list, which also sets factCount to 0.
    val clear = { saveSettings(onChange, settings.copy(memoryFacts = emptyList()), factCount) }
    // These handlers only change screen state; the keys are saved later, when the toggle leaves
    // edit mode.
    val onBailianKey = { key: String -> bailianKey.value = key }
    val onApiKey = { key: String -> apiKey.value = key }
    val onLockNote = { shown: Boolean -> lockNote.value = shown }
    val onVoiceTestStatus = { status: VoiceTestStatus -> voiceTestStatus.value = status }
    val onNewFact = { fact: String -> newFact.value = fact }
    // Both branches pass the same values and actions in the same order and differ only in their
    // layout.
    if (FormFactor.isTablet) {
        val toggle = PrimaryToggleHandler(editingVoice, onChange, settings, bailianKey, apiKey, factCount)
        Column(Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()).padding(32.dp)) {
            // Connect is toggle(false), the value that ends key editing. The content returned by
            // PrimaryContentRestarter is invoked at once with currentComposer and 0, which
            // composes it inside this Column.
            PrimaryContentRestarter(
                editingVoice.value, settings.connected, bailianKey.value, apiKey.value, factCount.intValue,
                isCheckingUpdate.value, settings.memoryFacts, newFact.value, lockNote.value, voiceTestStatus.value,
                onBailianKey, onApiKey, toggle, onLockNote, onVoiceTestStatus, { toggle(false) }, test, onNewFact,
                PrimarySettingsClickHandler(onChange, settings, newFact, bailianKey, factCount, apiKey, editingVoice),
                delete, clear,
                PrimaryScopedClickHandler(
                    isCheckingUpdate, scope, updateCheckResult, voiceTestStatus, settings, newFact, lockNote,
                    factCount, editingVoice, onChange,
                ),
                onBack, 0, 0, 0,
            )(currentComposer, 0)
            // Drawn below the content, so the last check's outcome stays visible; a null result
            // draws nothing.
            UpdateCheckResultText(updateCheckResult.value)
        }
    } else {
        // Same values and actions as the tablet branch, laid out by the phone content inside a
        // scrolling PhoneColumn.
        val toggle = SecondaryToggleHandler(editingVoice, onChange, settings, bailianKey, apiKey, factCount)
        PhoneColumn(background = Color.White) {
            SecondaryContentRestarter(
                editingVoice.value, settings.connected, bailianKey.value, apiKey.value, factCount.intValue,
                isCheckingUpdate.value, settings.memoryFacts, newFact.value, lockNote.value, voiceTestStatus.value,
                onBailianKey, onApiKey, toggle, onLockNote, onVoiceTestStatus, { toggle(false) }, test, onNewFact,
                SecondarySettingsClickHandler(onChange, settings, newFact, bailianKey, factCount, apiKey, editingVoice),
                delete, clear,
                SecondaryScopedClickHandler(
                    isCheckingUpdate, scope, updateCheckResult, voiceTestStatus, settings, newFact, lockNote,
                    factCount, editingVoice, onChange,
                ),
                onBack, 0, 0, 0,
            )(currentComposer, 0)
            UpdateCheckResultText(updateCheckResult.value)
        }
    }
}

/**
 * factCount is updated before next goes to onChange. The cast is needed because a Function1<*, *>
 * cannot be called with any argument as it is.
 */
@Suppress("UNCHECKED_CAST")
private fun saveSettings(onChange: Function1<*, *>, next: ParentSettings, factCount: MutableIntState) {
    factCount.intValue = next.memoryFacts.size
    (onChange as (ParentSettings) -> Unit)(next)
}

/** The voice test runs unless one is playing already. */
fun handleCallbackClick(
    callback: Function0<*>, onChange: Function1<*, *>, settings: ParentSettings,
    voiceTestStatus: MutableState<*>, voiceJob: MutableState<*>, factCount: MutableIntState,
    activeTts: MutableState<*>,
): Any? = if (voiceTestStatus.value == VoiceTestStatus.Playing) null else callback()

/** Deletes the fact at index, the position of the tapped chip, so of two equal facts only that one goes. */
fun handleIndexChange(
    factCount: MutableIntState, onChange: Function1<*, *>, settings: ParentSettings,
    newFact: MutableState<*>, editingVoice: MutableState<*>, lockNote: MutableState<*>, index: Int,
) = saveSettings(onChange, settings.copy(memoryFacts = settings.memoryFacts.filterIndexed { i, _ -> i != index }), factCount)

/** Editing the keys starts with true; false leaves edit mode and saves both keys (connect). */
@Suppress("UNCHECKED_CAST")
fun handlePrimaryToggle(
    editingVoice: MutableState<*>, onChange: Function1<*, *>, settings: ParentSettings,
    bailianKey: MutableState<*>, apiKey: MutableState<*>, factCount: MutableIntState, enabled: Boolean,
) {
    (editingVoice as MutableState<Boolean>).value = enabled
    // Turning editing on only opens the fields. Turning it off saves whatever the fields hold,
    // even when the keys are unchanged; the wildcard states are cast to String for the copy.
    if (!enabled) {
        saveSettings(onChange, settings.copy(bailianKey = bailianKey.value as String, apiKey = apiKey.value as String), factCount)
    }
}

/**
 * The phone variant; it behaves exactly as handlePrimaryToggle.
 */
fun handleSecondaryToggle(
    editingVoice: MutableState<*>, onChange: Function1<*, *>, settings: ParentSettings,
    bailianKey: MutableState<*>, apiKey: MutableState<*>, factCount: MutableIntState, enabled: Boolean,
) = handlePrimaryToggle(editingVoice, onChange, settings, bailianKey, apiKey, factCount, enabled)

/** Adds the pending fact and clears the field; a blank one is ignored. */
@Suppress("UNCHECKED_CAST")
fun handlePrimarySettingsClick(
    onChange: Function1<*, *>, settings: ParentSettings, newFact: MutableState<*>,
    bailianKey: MutableState<*>, factCount: MutableIntState, apiKey: MutableState<*>,
    editingVoice: MutableState<*>,
) {
    // The fact is trimmed first, so "  naps at 2 " is saved as "naps at 2" and a spaces-only entry
    // is dropped.
    val fact = (newFact.value as String).trim()
    if (fact.isEmpty()) return
    // A repeated fact is still appended, even if the list already holds it. The field is cleared
    // only after the save.
    saveSettings(onChange, settings.copy(memoryFacts = settings.memoryFacts + fact), factCount)
    (newFact as MutableState<String>).value = ""
}

/**
 * The phone variant of handlePrimarySettingsClick.
 */
fun handleSecondarySettingsClick(
    onChange: Function1<*, *>, settings: ParentSettings, newFact: MutableState<*>,
    bailianKey: MutableState<*>, factCount: MutableIntState, apiKey: MutableState<*>,
    editingVoice: MutableState<*>,
) = handlePrimarySettingsClick(onChange, settings, newFact, bailianKey, factCount, apiKey, editingVoice)

/** Starts the update check in scope, busy flag first; a check already running is not doubled. */
@Suppress("UNCHECKED_CAST")
fun handlePrimaryScopedClick(
    isCheckingUpdate: MutableState<*>, scope: CoroutineScope, updateCheckResult: MutableState<*>,
    voiceTestStatus: MutableState<*>, settings: ParentSettings, newFact: MutableState<*>,
    lockNote: MutableState<*>, factCount: MutableIntState, editingVoice: MutableState<*>,
    onChange: Function1<*, *>,
) {
    // The value is compared with true because the state is a wildcard, so a null or false value
    // lets the check start.
    if (isCheckingUpdate.value == true) return
    (isCheckingUpdate as MutableState<Boolean>).value = true
    // The busy flag is set before launching, so a second tap that arrives before the coroutine
    // starts is still refused.
    scope.launch {
        // Nothing in this function clears the busy flag; checkForAppUpdate receives that flag
        // along with the result state.
        ParentSettingsScreenUpdateCheck.checkForAppUpdate(updateCheckResult as MutableState<CheckResult?>, isCheckingUpdate)
    }
}

/**
 * The phone variant of handlePrimaryScopedClick.
 */
fun handleSecondaryScopedClick(
    isCheckingUpdate: MutableState<*>, scope: CoroutineScope, updateCheckResult: MutableState<*>,
    voiceTestStatus: MutableState<*>, settings: ParentSettings, newFact: MutableState<*>,
    lockNote: MutableState<*>, factCount: MutableIntState, editingVoice: MutableState<*>,
    onChange: Function1<*, *>,
) = handlePrimaryScopedClick(
    isCheckingUpdate, scope, updateCheckResult, voiceTestStatus, settings, newFact, lockNote, factCount,
    editingVoice, onChange,
)

/** Playing, the tone, then line handed to TextToSpeech (in activeTts): Done, or Failed on error. */
fun startVoiceTest(
    context: Context,
    scope: CoroutineScope,
    voiceJob: MutableState<Job?>,
    activeTts: MutableState<TextToSpeech?>,
    status: MutableState<VoiceTestStatus>,
    line: String,
) {
    // Any earlier test is stopped first, so its job is cancelled and its engine is shut down
    // before a new one starts.
    stopVoiceTest(voiceJob, activeTts)
    // Playing is set before the coroutine runs, so the status shows at once.
    status.value = VoiceTestStatus.Playing
    // The new job replaces the old one in voiceJob, and it is the job the next stopVoiceTest
    // cancels.
    voiceJob.value = scope.launch {
        // The try expression's value becomes the status: Done or Failed from the speech result, or
        // Failed for any other exception.
        status.value = try {
            ParentSettingsScreenVoiceTone.playVoiceTestTone()
            // The engine reports readiness through its init callback, so the coroutine suspends on
            // this deferred until the status code arrives.
            val ready = CompletableDeferred<Int>()
            val tts = TextToSpeech(context) { ready.complete(it) }
            // Stored before awaiting, so stopping the test can shut the engine down even while it
            // is still starting.
            activeTts.value = tts
            // && short-circuits, so speak is never called if initialisation failed. Done means the
            // line was queued, not that it finished playing.
            val spoken = ready.await() == TextToSpeech.SUCCESS &&
                tts.speak(line, TextToSpeech.QUEUE_FLUSH, null, "voice-test") == TextToSpeech.SUCCESS
            if (spoken) VoiceTestStatus.Done else VoiceTestStatus.Failed
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a stopped test ends its coroutine instead of being
            // reported as Failed.
            throw e
        } catch (e: Exception) {
            VoiceTestStatus.Failed
        }
    }
}

/** Cancels the voice test's job and stops and shuts down its speech engine. */
fun stopVoiceTest(voiceJob: MutableState<*>, activeTts: MutableState<*>) {
    (voiceJob.value as Job?)?.cancel()
    (activeTts.value as TextToSpeech?)?.run {
        // stop silences any current speech, and shutdown then releases the engine, which cannot
        // speak afterwards.
        stop()
        shutdown()
    }
}

/** Runs the tablet settings content from composer with the captured arguments. */
@Suppress("UNCHECKED_CAST")
fun restartPrimaryContent(
    editingVoice: Boolean, connected: Boolean, bailianKey: String, apiKey: String, factCount: Int,
    isCheckingUpdate: Boolean, memoryFacts: List<*>, newFact: String, lockNote: Boolean,
    voiceTestStatus: VoiceTestStatus, onBailianKey: Function1<*, *>, onApiKey: Function1<*, *>,
    onEditingVoice: Function1<*, *>, onLockNote: Function1<*, *>, onVoiceTestStatus: Function1<*, *>,
    onConnect: Function0<*>, onTest: Function0<*>, onNewFact: Function1<*, *>, onAddFact: Function0<*>,
    onDeleteFact: Function1<*, *>, onClear: Function0<*>, onCheckUpdate: Function0<*>, onBack: Function0<*>,
    changed1: Int, changed2: Int, changed3: Int, composer: Composer, changed: Int,
): Any? {
    // Inside a composable lambda, the captured arguments are cast back to their concrete types and
    // passed to TabletParentSettingsContent.
    val content: @Composable () -> Unit = {
        TabletParentSettingsContent(
            editingVoice, connected, bailianKey, apiKey, factCount, isCheckingUpdate, memoryFacts as List<String>,
            newFact, lockNote, voiceTestStatus, onBailianKey as (String) -> Unit, onApiKey as (String) -> Unit,
            onEditingVoice as (Boolean) -> Unit, onLockNote as (Boolean) -> Unit,
            onVoiceTestStatus as (VoiceTestStatus) -> Unit, onConnect as () -> Unit, onTest as () -> Unit,
            onNewFact as (String) -> Unit, onAddFact as () -> Unit, onDeleteFact as (Int) -> Unit,
            onClear as () -> Unit, onCheckUpdate as () -> Unit, onBack as () -> Unit,
        )
    }
    // The composable lambda is invoked directly with composer and changed, so its content becomes
    // part of the composition that composer belongs to.
    return (content as (Composer, Int) -> Unit)(composer, changed)
}

/** Runs the phone settings content from composer with the captured arguments. */
@Suppress("UNCHECKED_CAST")
fun restartSecondaryContent(
    editingVoice: Boolean, connected: Boolean, bailianKey: String, apiKey: String, factCount: Int,
    isCheckingUpdate: Boolean, memoryFacts: List<*>, newFact: String, lockNote: Boolean,
    voiceTestStatus: VoiceTestStatus, onBailianKey: Function1<*, *>, onApiKey: Function1<*, *>,
    onEditingVoice: Function1<*, *>, onLockNote: Function1<*, *>, onVoiceTestStatus: Function1<*, *>,
    onConnect: Function0<*>, onTest: Function0<*>, onNewFact: Function1<*, *>, onAddFact: Function0<*>,
    onDeleteFact: Function1<*, *>, onClear: Function0<*>, onCheckUpdate: Function0<*>, onBack: Function0<*>,
    changed1: Int, changed2: Int, changed3: Int, composer: Composer, changed: Int,
): Any? {
    // The phone layout stacks its parts in order: back row, key section, test status, memory, lock
    // note and update action.
    val content: @Composable () -> Unit = {
        TabletBackRow(stringResource(R.string.parent_door_back), inkSoft, onBack as () -> Unit)
        PhoneParentSettingsContent(
            editingVoice, connected, bailianKey, onBailianKey as (String) -> Unit, apiKey,
            onApiKey as (String) -> Unit, onConnect as () -> Unit, onEditingVoice as (Boolean) -> Unit,
            onTest as () -> Unit,
        )
        VoiceTestStatusText(voiceTestStatus, onVoiceTestStatus as (VoiceTestStatus) -> Unit)
        MemorySectionContent(
            memoryFacts as List<String>, newFact, onNewFact as (String) -> Unit, onAddFact as () -> Unit,
            onDeleteFact as (Int) -> Unit, onClear as () -> Unit,
        )()
        PhoneParentSettingsLockContent(lockNote) { (onLockNote as (Boolean) -> Unit)(!lockNote) }()
        UpdateCheckAction(isCheckingUpdate, onCheckUpdate as () -> Unit)
    }
    // Invoked the same way as the tablet content, with the caller's composer.
    return (content as (Composer, Int) -> Unit)(composer, changed)
}

/** The voice test's status beside its action; tapping a finished one clears it. */
@Composable
fun VoiceTestStatusText(status: VoiceTestStatus, onStatus: (VoiceTestStatus) -> Unit) {
    // Idle returns early, so no text is drawn until a test starts.
    val text = when (status) {
        VoiceTestStatus.Idle -> return
        VoiceTestStatus.Playing -> R.string.voice_test_playing
        VoiceTestStatus.Done -> R.string.voice_test_done
        VoiceTestStatus.Failed -> R.string.voice_test_failed
    }
    // Failed is drawn in coral and every other state in the soft ink colour.
    Text(
        stringResource(text),
        modifier = Modifier.penClick { if (status != VoiceTestStatus.Playing) onStatus(VoiceTestStatus.Idle) },
        color = if (status == VoiceTestStatus.Failed) coralDeep else inkSoft, fontSize = 13.sp, fontFamily = bodySans,
    )
}

/**
 * The label and colour change while a check runs, but the click stays attached, so a repeated tap
 * is refused only where onCheckUpdate checks the busy flag, as handlePrimaryScopedClick does.
 */
@Composable
fun UpdateCheckAction(isCheckingUpdate: Boolean, onCheckUpdate: () -> Unit) {
    Text(
        stringResource(if (isCheckingUpdate) R.string.update_checking else R.string.update_check),
        modifier = Modifier.penClick(onCheckUpdate),
        color = if (isCheckingUpdate) inkSoft else coralDeep, fontSize = 14.sp, fontFamily = bodySans,
    )
}

/**
 * A null result draws nothing. Available fills the update_available format with the offered
 * version name.
 */
@Composable
private fun UpdateCheckResultText(result: CheckResult?) {
    val text = when (result) {
        null -> return
        CheckResult.UpToDate -> stringResource(R.string.update_up_to_date)
        is CheckResult.Available -> stringResource(R.string.update_available, result.versionName)
        CheckResult.Failed -> stringResource(R.string.update_failed)
    }
    Text(text, color = if (result == CheckResult.Failed) coralDeep else inkSoft, fontSize = 14.sp, fontFamily = bodySans)
}

/** The pen-drawn icons, each a plain solid shape. */
enum class Pen(val shape: Shape) { Mic(RoundedCornerShape(50)) }

/**
 * Draws the pen's shape s dp tall and 60% as wide, so with s = 20 the Mic is a 12 × 20 dp pill in
 * colour c.
 */
@Composable
fun PenIcon(pen: Pen, s: Int, c: Color) {
    Box(Modifier.size(width = (s * 0.6f).dp, height = s.dp).background(c, pen.shape))
}

/**
 * A filled rectangle with slightly rounded corners; the caller's modifier decides its size and
 * place.
 */
@Composable
fun PenBook(modifier: Modifier) {
    Box(modifier.background(accentDeep, RoundedCornerShape(2.dp)))
}

/**
 * Centres the icon in a 36dp circle filled with the soft accent colour.
 */
@Composable
fun IconBubble(icon: @Composable () -> Unit) {
    Box(Modifier.size(36.dp).background(accentSoft, CircleShape), contentAlignment = Alignment.Center) { icon() }
}

/** A chip that says whether the voice is connected; tapping it asks to edit the keys. */
@Composable
fun StatusChip(connected: Boolean, okText: String, noText: String, onClick: () -> Unit) {
    // The click is applied before background and padding, so the whole padded chip can be tapped.
    // An unconnected chip shows white text on coral.
    Text(
        if (connected) okText else noText,
        modifier = Modifier.penClick(onClick).background(if (connected) accentSoft else coralDeep, RoundedCornerShape(14.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = if (connected) accentDeep else Color.White,
        fontSize = 12.sp,
        fontFamily = bodySans,
    )
}

@Composable
fun MemoryChip(fact: String, onDelete: () -> Unit) {
    // The whole chip is the delete action, so one tap removes this fact.
    Text(
        fact,
        modifier = Modifier.penClick(onDelete).background(accentSoft, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = accentDeep,
        fontSize = 13.sp,
        fontFamily = bodySans,
    )
}

/** A quiet text field; label names it and shows while it is empty. */
@Composable
fun QuietField(value: String, onValueChange: (String) -> Unit, label: String, masked: Boolean = true) {
    // The field is single-line and shows password dots unless masked is false.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().semantics { contentDescription = label },
        textStyle = TextStyle(color = ink, fontSize = 15.sp, fontFamily = bodySans),
        singleLine = true,
        visualTransformation = if (masked) PasswordVisualTransformation() else VisualTransformation.None,
        decorationBox = { field ->
            Box(Modifier.border(1.dp, inkSoft.copy(alpha = 0.4f), RoundedCornerShape(10.dp)).padding(12.dp)) {
                // The label is drawn before field(), so the inner text field sits over it in the
                // same bordered box.
                if (value.isEmpty()) Text(label, color = inkSoft, fontSize = 15.sp, fontFamily = bodySans)
                field()
            }
        },
    )
}
