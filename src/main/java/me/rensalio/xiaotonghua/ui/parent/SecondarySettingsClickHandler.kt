/*
 * Wraps a settings click as a no-argument function object that forwards onChange, settings and its
 * state holders to handleSecondarySettingsClick.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import me.rensalio.xiaotonghua.parent.ParentSettings

class SecondarySettingsClickHandler(
    val onChange: Function1<*, *>,
    val settings: ParentSettings,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val intState: MutableIntState,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
) : () -> Any? {

    /**
     * Argument order matches the constructor, and the callee's result is returned unchanged.
     */
    override fun invoke(): Any? = handleSecondarySettingsClick(
        onChange, settings, firstState, secondState, intState, thirdState, fourthState,
    )
}
