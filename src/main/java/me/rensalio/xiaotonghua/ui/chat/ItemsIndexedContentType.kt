package me.rensalio.xiaotonghua.ui.chat

import me.rensalio.xiaotonghua.chat.TextChatBubble

/**
 * Every valid index yields null, and an index outside items still throws.
 */
class ItemsIndexedContentType(
    private val items: List<TextChatBubble>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is looked up, but bubbles carry no content type.
        items[index]
        return null
    }
}
