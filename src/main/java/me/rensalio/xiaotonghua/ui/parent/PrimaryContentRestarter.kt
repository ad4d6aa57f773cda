/*
 * Holds a snapshot of every argument the primary settings content was composed with, plus three
 * changed-flag ints, and replays them through restartPrimaryContent when invoked with a Composer.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.Composer

/** Re-runs the settings content with the captured arguments when Compose restarts its group. */
class PrimaryContentRestarter(
    val editingVoice: Boolean,
    val connected: Boolean,
    val bailianKey: String,
    val apiKey: String,
    val factCount: Int,
    val isCheckingUpdate: Boolean,
    val memoryFacts: List<*>,
    val newFact: String,
    val lockNote: Boolean,
    val voiceTestStatus: VoiceTestStatus,
    val onBailianKey: Function1<*, *>,
    val onApiKey: Function1<*, *>,
    val onEditingVoice: Function1<*, *>,
    val onLockNote: Function1<*, *>,
    val onVoiceTestStatus: Function1<*, *>,
    val onConnect: Function0<*>,
    val onTest: Function0<*>,
    val onNewFact: Function1<*, *>,
    val onAddFact: Function0<*>,
    val onDeleteFact: Function1<*, *>,
    val onClear: Function0<*>,
    val onCheckUpdate: Function0<*>,
    val onBack: Function0<*>,
    val firstChangedFlags: Int,
    val secondChangedFlags: Int,
    val thirdChangedFlags: Int,
) : (Composer, Int) -> Any? {

    /**
     * The fields are plain values, not states, so a replay reuses exactly what the earlier
     * composition received. The three stored flag ints go before the composer, and the changed int
     * from the caller goes last. This order must stay in step with restartPrimaryContent's
     * parameter list, because a swapped pair of same-typed arguments would still compile.
     */
    override fun invoke(composer: Composer, changed: Int): Any? = restartPrimaryContent(
        editingVoice, connected, bailianKey, apiKey, factCount, isCheckingUpdate, memoryFacts, newFact,
        lockNote, voiceTestStatus, onBailianKey, onApiKey, onEditingVoice, onLockNote, onVoiceTestStatus,
        onConnect, onTest, onNewFact, onAddFact, onDeleteFact, onClear, onCheckUpdate, onBack,
        firstChangedFlags, secondChangedFlags, thirdChangedFlags, composer, changed,
    )
}
