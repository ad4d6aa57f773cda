/*
 * Adapts a Boolean switch to handlePrimaryToggle by forwarding the captured states, settings and
 * onChange together with the new switch value.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import me.rensalio.xiaotonghua.parent.ParentSettings

class PrimaryToggleHandler(
    val firstState: MutableState<*>,
    val onChange: Function1<*, *>,
    val settings: ParentSettings,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val intState: MutableIntState,
) : (Boolean) -> Any? {

    /**
     * The enabled value is passed last, after intState.
     */
    override fun invoke(enabled: Boolean): Any? =
        handlePrimaryToggle(firstState, onChange, settings, secondState, thirdState, intState, enabled)
}
