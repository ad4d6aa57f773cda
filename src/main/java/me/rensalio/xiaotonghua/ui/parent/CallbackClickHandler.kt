/*
 * Wraps a click callback as a no-argument function object. Each time it runs, it hands the
 * captured callback, onChange, settings and state holders to handleCallbackClick.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import me.rensalio.xiaotonghua.parent.ParentSettings

class CallbackClickHandler(
    val callback: Function0<*>,
    val onChange: Function1<*, *>,
    val settings: ParentSettings,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val intState: MutableIntState,
    val thirdState: MutableState<*>,
) : () -> Any? {

    /**
     * Arguments follow constructor order, and the callee's result is returned unchanged.
     */
    override fun invoke(): Any? = handleCallbackClick(
        callback, onChange, settings, firstState, secondState, intState, thirdState,
    )
}
