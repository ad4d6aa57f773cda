package me.rensalio.xiaotonghua.ui.character

/** Which phase of the loop the character plays. */
enum class XiaoanMood { Idle, Ringing, Listening, Speaking, Bye }
