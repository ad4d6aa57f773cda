/*
 * Wraps a key function of index and bubble so callers need pass only the index.
 */
package me.rensalio.xiaotonghua.ui.chat

import me.rensalio.xiaotonghua.chat.TextChatBubble

class ItemsIndexedKey(
    private val key: (index: Int, item: TextChatBubble) -> Any,
    private val items: List<TextChatBubble>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
