/*
 * Turns an index choice into a one-argument function object that forwards its captured states,
 * settings and onChange to handleIndexChange.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import me.rensalio.xiaotonghua.parent.ParentSettings

class IndexChangeHandler(
    val intState: MutableIntState,
    val onChange: Function1<*, *>,
    val settings: ParentSettings,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
) : (Int) -> Any? {

    /**
     * The chosen index is appended after every captured value, with intState still first.
     */
    override fun invoke(index: Int): Any? =
        handleIndexChange(intState, onChange, settings, firstState, secondState, thirdState, index)
}
