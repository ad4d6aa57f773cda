/*
 * Tablet layouts for the parent flow: a door screen where a full hold on the heart ring calls
 * onUnlocked, and the settings content shown behind it. The settings composable holds no state of
 * its own. Every value arrives as a parameter and every change leaves through a callback, so the
 * caller owns the voice editing flag, the keys, the lock note and the memory list. It also emits
 * its children straight into the caller's column instead of a container of its own. The back row
 * and card helpers are shared by both screens.
 */
package me.rensalio.xiaotonghua.ui.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.rensalio.xiaotonghua.R
import me.rensalio.xiaotonghua.ui.components.HoldRing
import me.rensalio.xiaotonghua.ui.components.penClick
import me.rensalio.xiaotonghua.ui.parent.IconBubble
import me.rensalio.xiaotonghua.ui.parent.MemoryFactsFlowRowContent
import me.rensalio.xiaotonghua.ui.parent.MemorySectionContent
import me.rensalio.xiaotonghua.ui.parent.Pen
import me.rensalio.xiaotonghua.ui.parent.PenIcon
import me.rensalio.xiaotonghua.ui.parent.QuietField
import me.rensalio.xiaotonghua.ui.parent.StatusChip
import me.rensalio.xiaotonghua.ui.parent.UpdateCheckAction
import me.rensalio.xiaotonghua.ui.parent.VoiceTestStatus
import me.rensalio.xiaotonghua.ui.parent.VoiceTestStatusText
import me.rensalio.xiaotonghua.ui.theme.accentSoft
import me.rensalio.xiaotonghua.ui.theme.bodySans
import me.rensalio.xiaotonghua.ui.theme.coralDeep
import me.rensalio.xiaotonghua.ui.theme.doorHeart
import me.rensalio.xiaotonghua.ui.theme.ink
import me.rensalio.xiaotonghua.ui.theme.inkSoft
import me.rensalio.xiaotonghua.ui.theme.kuaiLe
import me.rensalio.xiaotonghua.ui.theme.night
import me.rensalio.xiaotonghua.ui.theme.nightCream
import me.rensalio.xiaotonghua.ui.theme.nightMuted
import me.rensalio.xiaotonghua.ui.theme.nightSoft
import me.rensalio.xiaotonghua.ui.theme.sun

/** The parent gate for a tablet: words and back row on the left, the heart ring on the right. */
@Composable
fun TabletParentDoorScreen(onUnlocked: () -> Unit, onCancel: () -> Unit) {
    // The padding keeps the words and ring off the screen edges, and the 64 dp spacing separates
    // the two columns.
    Row(
        modifier = Modifier.fillMaxSize().background(night).padding(horizontal = 64.dp, vertical = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(64.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f) the text column takes whatever width is left after the ring column,
        // which stays at its natural width.
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.parent_door_title), color = nightCream, fontFamily = kuaiLe, fontSize = 40.sp)
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.parent_door_body),
                color = nightMuted, fontFamily = bodySans, fontSize = 18.sp, lineHeight = 28.sp,
            )
            Spacer(Modifier.height(48.dp))
            TabletBackRow(stringResource(R.string.parent_door_back), nightMuted, onCancel)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Unlocking happens only through onHoldComplete, so a tap or a short press never opens
            // the settings.
            HoldRing(
                sizeDp = 260.dp,
                trackColor = nightSoft,
                arcColor = sun,
                strokeDp = 10.dp,
                contentDescription = stringResource(R.string.parent_door_circle_cd),
                onHoldComplete = onUnlocked,
                labelColor = nightCream,
                dark = true,
            ) {
                // The 144 dp heart sits centred inside the 260 dp ring, which leaves room for the
                // 10 dp arc around it.
                Box(Modifier.size(144.dp).background(doorHeart, CircleShape), contentAlignment = Alignment.Center) {
                    Text("❤", color = nightCream, fontSize = 64.sp)
                }
            }
            Spacer(Modifier.height(20.dp))
            Text(stringResource(R.string.parent_door_hold), color = nightMuted, fontFamily = bodySans, fontSize = 18.sp)
        }
    }
}

/**
 * Tappable back link with an arrow and a label, used on both the door and the settings screens.
 */
@Composable
fun TabletBackRow(text: String, color: Color, onBack: () -> Unit) {
    // penClick comes before padding, so the padded area is part of the touch target as well as the
    // text.
    Row(
        modifier = Modifier.penClick(onBack).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the label beside it already names the
        // action.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = color, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(text, color = color, fontFamily = bodySans, fontSize = 16.sp)
    }
}

/** The parent settings for a tablet: what Xiaoan remembers, then voice, lock and update beside memory. */
@Composable
fun TabletParentSettingsContent(
    editingVoice: Boolean,
    connected: Boolean,
    bailianKey: String,
    apiKey: String,
    factCount: Int,
    isCheckingUpdate: Boolean,
    memoryFacts: List<String>,
    newFact: String,
    lockNote: Boolean,
    voiceTestStatus: VoiceTestStatus,
    onBailianKey: (String) -> Unit,
    onApiKey: (String) -> Unit,
    onEditingVoice: (Boolean) -> Unit,
    onLockNote: (Boolean) -> Unit,
    onVoiceTestStatus: (VoiceTestStatus) -> Unit,
    onConnect: () -> Unit,
    onTest: () -> Unit,
    onNewFact: (String) -> Unit,
    onAddFact: () -> Unit,
    onDeleteFact: (Int) -> Unit,
    onClear: () -> Unit,
    onCheckUpdate: () -> Unit,
    onBack: () -> Unit,
) {
    // This reuses the door's back label, so both screens show the same wording for leaving.
    TabletBackRow(stringResource(R.string.parent_door_back), inkSoft, onBack)
    Spacer(Modifier.height(16.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.memory_count, factCount), color = inkSoft, fontSize = 14.sp, fontFamily = bodySans)
        Spacer(Modifier.width(12.dp))
        // MemoryFactsFlowRowContent returns a function, which is called here with the FlowRow
        // scope as its receiver so the facts wrap inside this row.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { MemoryFactsFlowRowContent(memoryFacts)(this) }
    }
    Spacer(Modifier.height(24.dp))
    // The left column holds the voice, lock and update cards and the right column holds the memory
    // editor. Each column takes half the width through weight(1f).
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(24.dp)) {
            TabletCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconBubble { PenIcon(Pen.Mic, s = 20, c = inkSoft) }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.voice_connect), color = ink, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = bodySans)
                        Text(stringResource(R.string.voice_connect_note), color = inkSoft, fontSize = 14.sp, fontFamily = bodySans)
                    }
                    // Tapping the chip sets editingVoice to true whether or not a connection
                    // exists. Nothing in this composable ever sets it back to false.
                    StatusChip(connected, stringResource(R.string.voice_connected), stringResource(R.string.voice_not_connected)) { onEditingVoice(true) }
                }
                Spacer(Modifier.height(12.dp))
                // The test and change links appear only when connected and not editing. Otherwise
                // the two key fields and the connect action are shown, which covers a first setup
                // and a deliberate change alike.
                if (!editingVoice && connected) {
                    Row(horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.test_voice), color = coralDeep, fontSize = 15.sp, fontFamily = bodySans, modifier = Modifier.penClick(onTest))
                        VoiceTestStatusText(voiceTestStatus, onVoiceTestStatus)
                        Text(stringResource(R.string.voice_change), color = inkSoft, fontSize = 15.sp, fontFamily = bodySans, modifier = Modifier.penClick { onEditingVoice(true) })
                    }
                } else {
                    QuietField(bailianKey, onBailianKey, stringResource(R.string.voice_key_hint))
                    Spacer(Modifier.height(8.dp))
                    QuietField(apiKey, onApiKey, stringResource(R.string.mind_key_hint))
                    Spacer(Modifier.height(8.dp))
                    Text(stringResource(R.string.voice_connect_action), color = coralDeep, fontSize = 15.sp, fontFamily = bodySans, modifier = Modifier.penClick(onConnect))
                }
            }
            TabletCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconBubble { Icon(Icons.Filled.Lock, contentDescription = null) }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.parent_lock_title), color = ink, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = bodySans)
                        Text(stringResource(R.string.parent_lock_body), color = inkSoft, fontSize = 14.sp, fontFamily = bodySans)
                    }
                    // This only flips lockNote. The lock itself is never changed here, and the
                    // flag just shows or hides the note below.
                    Text(stringResource(R.string.parent_lock_change), color = coralDeep, fontSize = 15.sp, fontFamily = bodySans, modifier = Modifier.penClick { onLockNote(!lockNote) })
                }
                if (lockNote) {
                    Spacer(Modifier.height(8.dp))
                    Text(stringResource(R.string.parent_lock_stays), color = inkSoft, fontSize = 14.sp, fontFamily = bodySans)
                }
            }
            TabletCard { UpdateCheckAction(isCheckingUpdate, onCheckUpdate) }
        }
        Column(Modifier.weight(1f)) {
            // MemorySectionContent also returns a composable function, which is invoked here with
            // no arguments inside the card.
            TabletCard { MemorySectionContent(memoryFacts, newFact, onNewFact, onAddFact, onDeleteFact, onClear)() }
        }
    }
}

@Composable
private fun TabletCard(content: @Composable ColumnScope.() -> Unit) {
    // The fill is accentSoft at 35% alpha, and fillMaxWidth makes the cards in a column share one
    // width.
    Column(Modifier.fillMaxWidth().background(accentSoft.copy(alpha = 0.35f), RoundedCornerShape(20.dp)).padding(20.dp), content = content)
}
