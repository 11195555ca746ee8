/*
 * Holds the remotely fetched update and contact settings. It turns the contact handles into chat
 * links, or into null when they are blank.
 */
package com.obrivik.app.net

data class RemoteConfig(
    val versionCode: Int,
    val versionName: String,
    val apkUrl: String,
    val whatsapp: String,
    val messenger: String,
    val notes: String,
    val forceUpdate: Boolean
) {
    fun whatsappUrl(): String? {
        // Only plus signs and spaces are removed, so "+12 34" becomes "1234" while dashes stay in.
        val n = whatsapp.trim().replace("+", "").replace(" ", "")
        return if (n.isNotEmpty()) "https://wa.me/$n" else null
    }

    fun messengerUrl(): String? {
        val s = messenger.trim()
        return if (s.isNotEmpty()) "https://m.me/$s" else null
    }
}
