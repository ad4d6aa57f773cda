/*
 * Renders the memory section as a composable function object: a header, the saved facts, an input
 * for a new fact and a footer with a clear action. It keeps no state of its own. The fact list and
 * the draft text come in through the constructor, and each user action goes back out through one
 * of the four callbacks. The caller must therefore build a new instance with fresh values before
 * any change can appear.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.rensalio.xiaotonghua.R
import me.rensalio.xiaotonghua.ui.components.penClick
import me.rensalio.xiaotonghua.ui.theme.bodySans
import me.rensalio.xiaotonghua.ui.theme.coralDeep
import me.rensalio.xiaotonghua.ui.theme.ink
import me.rensalio.xiaotonghua.ui.theme.inkSoft

// 记忆板块的内容。
internal class MemorySectionContent(
    private val memoryFacts: List<String>,
    private val newFact: String,
    private val onNewFact: (String) -> Unit,
    private val onAddFact: () -> Unit,
    private val onDeleteFact: (Int) -> Unit,
    private val onClear: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconBubble(icon = { PenBook(Modifier.size(16.dp)) })
            Spacer(Modifier.width(10.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.memory_section_title),
                    color = ink,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = bodySans
                )
                Text(
                    stringResource(R.string.memory_section_intro),
                    color = inkSoft,
                    fontSize = 12.sp,
                    fontFamily = bodySans
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // An empty list shows a placeholder line instead of an empty FlowRow.
        if (memoryFacts.isEmpty()) {
            Text(
                stringResource(R.string.memory_empty),
                color = inkSoft,
                fontSize = 13.sp,
                fontFamily = bodySans
            )
        } else {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each chip captures its position at composition time. For ["a","b","c"], tapping
                // the chip for "b" calls onDeleteFact(1). The caller has to pass in the shortened
                // list afterwards, or later taps would act on positions that have shifted.
                memoryFacts.forEachIndexed { index, fact ->
                    MemoryChip(fact) { onDeleteFact(index) }
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The field displays newFact and reports each edit through onNewFact, so the draft lives
        // with the caller.
        QuietField(
            newFact,
            onNewFact,
            stringResource(R.string.memory_add_label),
            false
        )
        // onAddFact takes no argument, so the caller must read the current draft from its own
        // state when adding.
        Text(
            stringResource(R.string.memory_add),
            modifier = Modifier.penClick(onAddFact),
            color = coralDeep,
            fontSize = 13.sp,
            fontFamily = bodySans
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the footer all the width the clear link does not use, so the footer
            // wraps rather than pushing the link out of the row.
            Text(
                stringResource(R.string.memory_footer),
                modifier = Modifier.weight(1f),
                color = inkSoft,
                fontSize = 12.sp,
                fontFamily = bodySans,
                lineHeight = 18.sp
            )
            // The clear link is shown only when there are facts to forget.
            if (memoryFacts.isNotEmpty()) {
                Text(
                    stringResource(R.string.memory_forget_all),
                    modifier = Modifier.penClick(onClear),
                    color = coralDeep,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = bodySans
                )
            }
        }
    }
}
