package me.rensalio.xiaotonghua.ui.parent

/** State of a voice test. */
enum class VoiceTestStatus { Idle, Playing, Done, Failed }
