/*
 * Shows the child's text chat: a back row to the parent area, a list of bubbles, and a field with
 * a send action. Sending trims the draft, appends the child's bubble at once, and launches a
 * coroutine that asks MindClient for a reply using the parent's key and memory facts. The reply is
 * appended as the other side's bubble, or a fixed message is appended instead. The bubble list
 * lives only in remembered state, so it is empty each time this screen enters composition.
 */
package me.rensalio.xiaotonghua.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import me.rensalio.xiaotonghua.R
import me.rensalio.xiaotonghua.chat.MindClient
import me.rensalio.xiaotonghua.chat.TextChatBubble
import me.rensalio.xiaotonghua.parent.ParentSettings
import me.rensalio.xiaotonghua.ui.components.penClick
import me.rensalio.xiaotonghua.ui.parent.QuietField
import me.rensalio.xiaotonghua.ui.tablet.TabletBackRow
import me.rensalio.xiaotonghua.ui.theme.accentDeep
import me.rensalio.xiaotonghua.ui.theme.accentSoft
import me.rensalio.xiaotonghua.ui.theme.bodySans
import me.rensalio.xiaotonghua.ui.theme.coralDeep
import me.rensalio.xiaotonghua.ui.theme.ink
import me.rensalio.xiaotonghua.ui.theme.inkSoft

/** One bubble: the child's on the right in coral, Xiaoan's on the left in the accent colours. */
@Composable
fun ChatBubbleRow(bubble: TextChatBubble) {
    // Aligning the text inside a full-width box pushes the child's bubbles to the end edge and the
    // replies to the start edge.
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        contentAlignment = if (bubble.fromChild) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // Bubbles are capped at 480dp wide, so long lines wrap instead of spanning a wide screen.
        Text(
            bubble.text,
            modifier = Modifier.widthIn(max = 480.dp)
                .background(if (bubble.fromChild) coralDeep else accentSoft, RoundedCornerShape(18.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = if (bubble.fromChild) Color.White else accentDeep,
            fontSize = 17.sp,
            fontFamily = bodySans,
        )
    }
}

/** The child's line shows at once, then Xiaoan's answer, or an error without a key or on failure. */
@Composable
fun TextChatScreen(settings: ParentSettings, onParent: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val bubbles = remember { mutableStateListOf<TextChatBubble>() }
    val draft = remember { mutableStateOf("") }
    val send = send@{
        val text = draft.value.trim()
        // A blank or whitespace-only draft sends nothing and leaves the field as it is, so "   "
        // is never sent.
        if (text.isEmpty()) return@send
        draft.value = ""
        bubbles.add(TextChatBubble(fromChild = true, text = text))
        // The snapshot is taken now, so the request carries the history up to this line even if
        // more bubbles arrive before the call is made.
        val sent = bubbles.toList()
        scope.launch {
            val answer = if (settings.apiKey.isBlank()) {
                context.getString(R.string.text_chat_no_key)
            } else {
                // Any exception from the call, from the network or from parsing, becomes the
                // failure message. The memory facts fill the system prompt joined by a full-width
                // semicolon, so ["cats","age 5"] becomes "cats；age 5".
                runCatching {
                    MindClient.reply(
                        context.getString(R.string.mind_service_url),
                        settings.apiKey,
                        context.getString(R.string.mind_system_prompt, settings.memoryFacts.joinToString("；")),
                        sent,
                    )
                }.getOrElse { context.getString(R.string.text_chat_failed) }
            }
            // The reply goes to the end of the list, after any bubbles added while the call was
            // running.
            bubbles.add(TextChatBubble(fromChild = false, text = answer))
        }
    }
    Column(Modifier.fillMaxSize().background(Color.White).padding(24.dp)) {
        TabletBackRow(stringResource(R.string.text_chat_parent), inkSoft, onParent)
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            // The hint item is shown only while there are no bubbles yet.
            if (bubbles.isEmpty()) item(content = textChatEmptyHint)
            // The key lambda given to ItemsIndexedKey returns the index. Bubbles are only ever
            // appended, so an existing row keeps its key.
            items(
                count = bubbles.size,
                key = ItemsIndexedKey({ index, _ -> index }, bubbles),
                contentType = ItemsIndexedContentType(bubbles),
            ) { index -> ItemsIndexedItemContent(this, index, bubbles) }
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.weight(1f)) {
                // The last argument, false, leaves the field unmasked, unlike QuietField's
                // default, so the child sees what they type.
                QuietField(draft.value, { draft.value = it }, stringResource(R.string.text_chat_field), false)
            }
            Text(
                stringResource(R.string.text_chat_send),
                modifier = Modifier.penClick(send),
                color = coralDeep, fontSize = 17.sp, fontFamily = bodySans,
            )
        }
    }
}
