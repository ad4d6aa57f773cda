/*
 * Ties cleanup to a Compose DisposableEffect: when Compose disposes the effect, dispose passes
 * both held states to stopVoiceTest.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ParentSettingsScreenDisposableEffect(
    private val voiceJob: MutableState<*>,
    private val activeTts: MutableState<*>
) : DisposableEffectResult {
    override fun dispose() {
        stopVoiceTest(voiceJob, activeTts)
    }
}
