/*
 * Draws one lazy-list item as a chat bubble row, picked from items by index.
 */
package me.rensalio.xiaotonghua.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.rensalio.xiaotonghua.chat.TextChatBubble

@Composable
fun ItemsIndexedItemContent(
    scope: LazyItemScope,
    index: Int,
    items: List<TextChatBubble>,
) {
    // An index outside items makes this lookup throw.
    ChatBubbleRow(bubble = items[index])
}
