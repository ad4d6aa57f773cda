/*
 * Runs one update check from a coroutine and writes the outcome into two Compose states.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.MutableState
import me.rensalio.xiaotonghua.BuildConfig
import me.rensalio.xiaotonghua.update.AppUpdateChecker

object ParentSettingsScreenUpdateCheck {
    suspend fun checkForAppUpdate(
        updateCheckResult: MutableState<AppUpdateChecker.CheckResult?>,
        isCheckingUpdate: MutableState<Boolean>
    ) {
        // The result is stored before the busy flag is cleared, so it is already set once
        // isCheckingUpdate reads false.
        updateCheckResult.value = AppUpdateChecker.check(BuildConfig.VERSION_CODE)
        // If check throws, this line is never reached.
        isCheckingUpdate.value = false
    }
}
