/*
 * Draws a parent-settings row about the lock, with an icon, a title and body, and a tappable
 * "change" label, plus an optional note underneath. Both the visibility flag and the tap callback
 * come from the caller, so the caller owns the state. It must pass a new lockNote value, usually
 * after onLockNote runs, for the note to appear or disappear on recomposition.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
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

/**
 * Implementing a composable function type lets an instance be passed anywhere a composable content
 * lambda is expected.
 */
class PhoneParentSettingsLockContent(
    private val lockNote: Boolean,
    private val onLockNote: () -> Unit,
) : @Composable () -> Unit {
    /**
     * This emits two sibling nodes, the row and the optional note, so the enclosing layout decides
     * how they stack.
     */
    @Composable override fun invoke() {
                                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                        // A null content description marks the icon as decorative,
                                        // leaving the title text to carry the meaning for
                                        // accessibility.
                                        IconBubble { Icon(Icons.Filled.Lock, contentDescription = null) }
                                        Spacer(Modifier.width(10.dp))
                                        // A weight of 1f makes the text column fill the leftover
                                        // width, which pushes the change label to the row's end
                                        // edge.
                                        Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                                            Text(stringResource(R.string.parent_lock_title), color = ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = bodySans)
                                            Text(stringResource(R.string.parent_lock_body), color = inkSoft, fontSize = 12.sp, fontFamily = bodySans)
                                        }
                                        // Tapping this label only calls onLockNote through
                                        // penClick; nothing in this class changes lockNote.
                                        Text(
                                            stringResource(R.string.parent_lock_change),
                                            color = coralDeep, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = bodySans,
                                            modifier = Modifier.penClick(onLockNote),
                                        )
                                    }
                                    // The note and its 8dp gap render only while the constructor's
                                    // lockNote is true.
                                    if (lockNote) {
                                        Spacer(Modifier.height(8.dp))
                                        Text(stringResource(R.string.parent_lock_stays), color = inkSoft, fontSize = 12.sp, fontFamily = bodySans)
                                    }
    }
}
