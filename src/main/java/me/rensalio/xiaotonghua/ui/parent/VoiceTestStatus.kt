package me.rensalio.xiaotonghua.ui.parent

/** State of a voice test. */
private enum class VoiceTestStatus { Idle, Playing, Done, Failed }
