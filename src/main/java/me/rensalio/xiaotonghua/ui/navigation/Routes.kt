/*
 * Defines constant route strings for navigation, so screens are referred to by name, not literal.
 */
package me.rensalio.xiaotonghua.ui.navigation

/** Navigation routes. */
object Routes {
    const val Idle = "idle"
    const val InCall = "incall"
    const val TimeUp = "timeup"
    const val TextChat = "textchat"
    const val ParentDoor = "parent_door"
    const val ParentSettings = "parent_settings"
}
