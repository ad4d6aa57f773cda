/*
 * Starts the app and shows one of three screens chosen by a single route value: the text chat by
 * default, the parent door, or the parent settings. The door leads on to settings only through
 * onUnlocked. The settings are loaded once from preferences and handed to both the chat and the
 * settings screen. Each change made on the settings screen replaces the in-memory copy and is
 * saved, so the chat picks up new keys and facts when the route returns to it.
 */
package me.rensalio.xiaotonghua

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import me.rensalio.xiaotonghua.parent.ParentSettings
import me.rensalio.xiaotonghua.ui.chat.TextChatScreen
import me.rensalio.xiaotonghua.ui.navigation.Routes
import me.rensalio.xiaotonghua.ui.parent.ParentDoorScreen
import me.rensalio.xiaotonghua.ui.parent.ParentSettingsScreen
import me.rensalio.xiaotonghua.update.AppUpdateChecker

/** The launcher: one route state over the text chat, the parent door and the parent settings. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent, so the update checker has its service address before any screen
        // can start a check.
        AppUpdateChecker.serviceUrl = getString(R.string.update_service_url)
        setContent {
            // rememberSaveable keeps the route when the activity is recreated, while settings use
            // plain remember and are read again from preferences.
            var route by rememberSaveable { mutableStateOf(Routes.TextChat) }
            var settings by remember { mutableStateOf(ParentSettings.load(this)) }
            when (route) {
                Routes.ParentDoor -> ParentDoorScreen(
                    onUnlocked = { route = Routes.ParentSettings },
                    onCancel = { route = Routes.TextChat },
                )
                Routes.ParentSettings -> ParentSettingsScreen(
                    settings,
                    onChange = {
                        settings = it
                        it.save(this)
                    },
                    onBack = { route = Routes.TextChat },
                )
                else -> TextChatScreen(settings, onParent = { route = Routes.ParentDoor })
            }
        }
    }
}
