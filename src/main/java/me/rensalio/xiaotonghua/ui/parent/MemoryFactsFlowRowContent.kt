/*
 * Shows up to six memory facts as rounded chips with accent colours. The caller supplies the facts
 * and the flow-row scope, and each chip is emitted into the caller's layout in list order.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.rensalio.xiaotonghua.ui.theme.accentDeep
import me.rensalio.xiaotonghua.ui.theme.accentSoft
import me.rensalio.xiaotonghua.ui.theme.bodySans

class MemoryFactsFlowRowContent(
    private val memoryFacts: List<String>,
) {
    /**
     * The scope is passed in by the caller, so this is meant to be invoked from inside a FlowRow
     * content block.
     */
    @Composable operator fun invoke(scope: FlowRowScope) {
// Only the first six facts appear. Nine facts give six chips, fewer than six show all, and an
// empty list emits nothing.
memoryFacts.take(6).forEach { fact ->
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(22.dp))
                                    .background(accentSoft)
                                    .padding(horizontal = 18.dp, vertical = 8.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // Each fact is shown verbatim, with no truncation or line limit
                                // applied here.
                                Text(fact, color = accentDeep, fontSize = 20.sp, fontFamily = bodySans)
                            }
                        }
    }
}
