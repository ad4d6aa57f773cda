package me.rensalio.xiaotonghua.chat

/** One line of the text chat: the child's (fromChild) or Xiaoan's. */
data class TextChatBubble(val fromChild: Boolean, val text: String)
