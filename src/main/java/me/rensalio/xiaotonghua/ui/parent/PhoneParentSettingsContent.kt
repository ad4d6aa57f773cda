/*
 * Renders the voice-connection block of the parent settings screen as a stateless composable: a
 * header row with icon, title, note and a status chip, then either test and change links or two
 * key fields with a connect action. Every value comes in as a parameter and every tap or keystroke
 * goes out through a callback. The caller owns the editing flag, the connection state and the key
 * text, and must recompose with new values.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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

@Composable
fun PhoneParentSettingsContent(
    editingVoice: Boolean,
    connected: Boolean,
    bailianKey: String,
    onBailianKey: (String) -> Unit,
    apiKey: String,
    onApiKey: (String) -> Unit,
    onConnect: () -> Unit,
    onEditingVoice: (Boolean) -> Unit,
    onTest: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconBubble { PenIcon(Pen.Mic, s = 17, c = inkSoft) }
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the title column the leftover width, which keeps the status chip at the
        // row's right edge.
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.voice_connect), color = ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = bodySans)
            Text(stringResource(R.string.voice_connect_note), color = inkSoft, fontSize = 12.sp, fontFamily = bodySans, lineHeight = 18.sp)
        }
        // The chip's click never toggles anything; it always asks the caller to enter editing
        // mode, whether or not a connection exists.
        StatusChip(connected = connected, okText = stringResource(R.string.voice_connected), noText = stringResource(R.string.voice_not_connected), onClick = { onEditingVoice(true) })
    }

    // The links appear only when connected and not editing; every other case, including
    // disconnected with editing false, shows the key form.
    if (!editingVoice && connected) {
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.test_voice), color = coralDeep, fontSize = 13.sp, fontFamily = bodySans, modifier = Modifier.penClick { onTest() })
            Text(stringResource(R.string.voice_change), color = inkSoft, fontSize = 13.sp, fontFamily = bodySans, modifier = Modifier.penClick { onEditingVoice(true) })
        }
    } else {
        Spacer(Modifier.height(12.dp))
        // Each field shows the caller's string, so typed text appears only after the caller stores
        // it through onBailianKey or onApiKey.
        QuietField(bailianKey, onBailianKey, stringResource(R.string.voice_key_hint))
        Spacer(Modifier.height(8.dp))
        QuietField(apiKey, onApiKey, stringResource(R.string.mind_key_hint))
        Spacer(Modifier.height(8.dp))
        // onConnect passes no arguments, so the caller reads both keys from its own state.
        Text(stringResource(R.string.voice_connect_action), color = coralDeep, fontSize = 14.sp, fontFamily = bodySans, modifier = Modifier.penClick { onConnect() })
    }
}
