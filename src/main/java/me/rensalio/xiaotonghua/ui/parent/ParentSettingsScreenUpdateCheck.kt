package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.MutableState
import me.rensalio.xiaotonghua.update.AppUpdateChecker

object ParentSettingsScreenUpdateCheck {
    suspend fun checkForAppUpdate(
        updateCheckResult: MutableState<AppUpdateChecker.CheckResult?>,
        isCheckingUpdate: MutableState<Boolean>
    ) {
        val result = AppUpdateChecker.check(5)
        // The result is stored before the busy flag clears. If check throws, neither state is
        // written.
        updateCheckResult.value = result
        isCheckingUpdate.value = false
    }
}
