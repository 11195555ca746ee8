package com.obrivik.app.net

import com.obrivik.app.util.Session
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Reads the site's version.json, the app's remote config. */
object RemoteConfigRepo {
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Calls back on a background thread: null when the site can't be read, answers with a status
     * other than 2xx, or sends a body without versionCode.
     */
    fun fetch(callback: (RemoteConfig?) -> Unit) {
        Thread {
            val cfg = try {
                val req = Request.Builder().url(Api.VERSION_URL).header("User-Agent", Session.ua).build()
                client.newCall(req).execute().use { resp ->
                    val json = if (resp.isSuccessful) JSONObject(resp.body?.string().orEmpty()) else null
                    if (json == null || !json.has("versionCode")) null
                    else RemoteConfig(
                        versionCode = json.getInt("versionCode"),
                        versionName = json.optString("versionName", ""),
                        apkUrl = json.optString("apkUrl", Api.APK_URL),
                        whatsapp = json.optString("whatsapp", ""),
                        messenger = json.optString("messenger", ""),
                        notes = json.optString("notes", ""),
                        forceUpdate = json.optBoolean("forceUpdate", false)
                    )
                }
            } catch (_: Exception) {
                null
            }
            callback(cfg)
        }.start()
    }
}
