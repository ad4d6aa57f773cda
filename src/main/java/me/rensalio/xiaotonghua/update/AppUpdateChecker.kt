/*
 * Fetches a JSON document from serviceUrl on the IO dispatcher and turns it into one of three
 * results. It reports whether a higher version code is offered, that none is, or that the check
 * failed. Callers must set serviceUrl before calling check.
 */
package me.rensalio.xiaotonghua.update

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Asks the update service for the latest version: {"versionCode": Int, "versionName": String}. */
object AppUpdateChecker {
    /**
     * Each outcome is its own type, so a when over CheckResult can cover all three without an else
     * branch.
     */
    sealed class CheckResult {
        data object UpToDate : CheckResult()
        data class Available(val versionName: String) : CheckResult()
        data object Failed : CheckResult()
    }

    /** Set from the update_service_url resource at start. */
    var serviceUrl: String = ""

    /** Compares the served version code with versionCode; a network or parse failure is Failed. */
    suspend fun check(versionCode: Int): CheckResult = withContext(Dispatchers.IO) {
        try {
            // readText blocks while it downloads, which is why the whole body runs inside
            // withContext(Dispatchers.IO).
            val latest = JSONObject(URL(serviceUrl).readText())
            // Only a strictly greater code counts as newer. With an installed versionCode of 5, a
            // served 6 gives Available and a served 5 or 4 gives UpToDate.
            if (latest.getInt("versionCode") > versionCode) {
                CheckResult.Available(latest.getString("versionName"))
            } else {
                CheckResult.UpToDate
            }
        } catch (e: Exception) {
            CheckResult.Failed
        }
    }
}
