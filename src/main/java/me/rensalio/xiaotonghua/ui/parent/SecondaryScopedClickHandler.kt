/*
 * Packages a scope-dependent click as a no-argument function object. On invoke it hands the scope,
 * settings, onChange and shared state holders to handleSecondaryScopedClick.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import me.rensalio.xiaotonghua.parent.ParentSettings

class SecondaryScopedClickHandler(
    val firstState: MutableState<*>,
    val scope: CoroutineScope,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val settings: ParentSettings,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val intState: MutableIntState,
    val sixthState: MutableState<*>,
    val onChange: Function1<*, *>,
) : () -> Any? {

    /**
     * Arguments keep constructor order. The states are shared references, so writes made by the
     * callee reach every holder.
     */
    override fun invoke(): Any? = handleSecondaryScopedClick(
        firstState, scope, secondState, thirdState, settings, fourthState, fifthState, intState,
        sixthState, onChange,
    )
}
