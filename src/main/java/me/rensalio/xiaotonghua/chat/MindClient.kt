/*
 * Sends the system prompt and the whole chat history to a chat-completions endpoint and returns
 * the text of the first choice. The call runs on the IO dispatcher, so callers may start it from a
 * main-thread scope. Any network, HTTP or JSON error is thrown to the caller.
 */
package me.rensalio.xiaotonghua.chat

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** Client of the mind service: an OpenAI-style chat-completions call. */
object MindClient {
    private const val MODEL = "qwen-plus"

    /** Sends the prompt and the conversation with apiKey as bearer token; throws when the call fails. */
    suspend fun reply(url: String, apiKey: String, systemPrompt: String, bubbles: List<TextChatBubble>): String =
        withContext(Dispatchers.IO) {
            val messages = JSONArray().put(JSONObject().put("role", "system").put("content", systemPrompt))
            bubbles.forEach {
                // Child bubbles become user turns and the other bubbles become assistant turns, so
                // [child "hi", reply "hello"] is sent as system, user, assistant.
                messages.put(JSONObject().put("role", if (it.fromChild) "user" else "assistant").put("content", it.text))
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Authorization", "Bearer $apiKey")
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use {
                it.write(JSONObject().put("model", MODEL).put("messages", messages).toString().toByteArray())
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            JSONObject(body).getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content")
        }
}
