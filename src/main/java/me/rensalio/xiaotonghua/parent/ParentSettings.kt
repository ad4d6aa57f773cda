/*
 * Holds the parent's two keys and the memory facts, and saves them to or loads them from a private
 * preferences file. The facts are stored as one JSON array string, so ["a","b"] round-trips
 * through save and load. connected needs both keys non-blank.
 */
package me.rensalio.xiaotonghua.parent

import android.content.Context
import org.json.JSONArray

/** What the parent sets: voice key, mind key and memory facts, kept in SharedPreferences. */
data class ParentSettings(
    val bailianKey: String = "",
    val apiKey: String = "",
    val memoryFacts: List<String> = emptyList(),
) {
    val connected: Boolean get() = bailianKey.isNotBlank() && apiKey.isNotBlank()

    fun save(context: Context) {
        prefs(context).edit()
            .putString("bailianKey", bailianKey)
            .putString("apiKey", apiKey)
            .putString("memoryFacts", JSONArray(memoryFacts).toString())
            .apply()
    }

    companion object {
        private fun prefs(context: Context) = context.getSharedPreferences("parent_settings", Context.MODE_PRIVATE)

        fun load(context: Context): ParentSettings {
            val prefs = prefs(context)
            // A missing entry reads as an empty array, which gives an empty fact list.
            val facts = JSONArray(prefs.getString("memoryFacts", "[]"))
            return ParentSettings(
                prefs.getString("bailianKey", "")!!,
                prefs.getString("apiKey", "")!!,
                List(facts.length()) { facts.getString(it) },
            )
        }
    }
}
