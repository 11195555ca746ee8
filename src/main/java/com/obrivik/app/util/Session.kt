package com.obrivik.app.util

import android.webkit.CookieManager
import com.obrivik.app.net.Api

/**
 * Cookie-jar bridge to the WebView CookieManager. Installs session cookies
 * (notably the long-lived `remember_web_*` token) into the WebView.
 *
 * Also owns the persistent device identity cookie (`obrivik_device`): a per-
 * install UUID that is kept across logout.
 */
object Session {
    /** User-agent markers. */
    const val UA_MARKER = "ObrivikAndroidApp/3.3"
    const val UA_LEGACY_MARKER = "ObrivikAndroidApp/1.0"

    /** Current user-agent string. */
    @Volatile var ua: String = "$UA_MARKER $UA_LEGACY_MARKER"

    private const val DEVICE_COOKIE = "obrivik_device"
    /**
     * 2,628,000 s is about 30.4 days.
     */
    private const val DEVICE_COOKIE_MAX_AGE = 2_628_000 // seconds
    /**
     * Checks only for length 36 and hex-or-dash characters, not where the dashes sit.
     */
    private val UUID_RE = Regex("^[0-9a-fA-F-]{36}$")

    /** Install the given cookies into the WebView for the site origin. */
    fun installCookies(jar: Map<String, String>) {
        val cm = CookieManager.getInstance()
        jar.forEach { (name, value) ->
            val header = "$name=$value; Path=/; Secure"
            cm.setCookie(Api.BASE, header)
        }
        // Pushes the new cookies to persistent storage.
        cm.flush()
    }

    /** Cookies currently held by the WebView for the site origin. */
    fun webCookies(): Map<String, String> {
        // getCookie returns null when the origin holds no cookies.
        val raw = CookieManager.getInstance().getCookie(Api.BASE) ?: return emptyMap()
        return raw.split(";").mapNotNull { pair ->
            val t = pair.trim()
            if (t.isEmpty()) null
            else {
                // "a=b=c" parses as a → "b=c", and a bare "a" maps to an empty value. A repeated
                // name keeps its last value.
                val k = t.substringBefore('=').trim()
                val v = t.substringAfter('=', "").trim()
                if (k.isNotEmpty()) k to v else null
            }
        }.toMap()
    }

    fun hasRememberCookie(): Boolean =
        webCookies().keys.any { it.startsWith("remember_web") }

    /** Render the current jar as a single Cookie header string. */
    fun cookieString(): String =
        webCookies().entries.joinToString("; ") { "${it.key}=${it.value}" }

    /**
     * Remove all cookies (device logout) while preserving the obrivik_device
     * identity cookie, which is re-installed after the removal. The callback
     * runs after the cookies are removed and restored.
     */
    fun clearSession(done: () -> Unit = {}) {
        val cm = CookieManager.getInstance()
        // Read before removal, since removeAllCookies also deletes this cookie.
        val device = webCookies()[DEVICE_COOKIE]
        // CookieManager mutations are async; callback-chaining guarantees the
        // preserved device cookie is written after the removal completes.
        cm.removeAllCookies {
            if (!device.isNullOrEmpty())
                cm.setCookie(
                    Api.BASE,
                    "$DEVICE_COOKIE=$device; Path=/; Max-Age=$DEVICE_COOKIE_MAX_AGE"
                )
            cm.flush()
            done()
        }
    }

    /**
     * Ensure the WebView's obrivik_device cookie exists; if it vanished,
     * restore the previous value from Prefs before falling back to a new id.
     */
    fun ensureDeviceCookie() {
        try {
            val cm = CookieManager.getInstance()
            val current = webCookies()[DEVICE_COOKIE].orEmpty()
            // A valid WebView value wins and is copied into Prefs so it can be restored later.
            if (UUID_RE.matches(current)) {
                Prefs.deviceUuid = current
                return
            }
            if (UUID_RE.matches(Prefs.deviceUuid)) {
                cm.setCookie(
                    Api.BASE,
                    "$DEVICE_COOKIE=${Prefs.deviceUuid}; Path=/; " +
                        "Max-Age=$DEVICE_COOKIE_MAX_AGE; Secure"
                )
                cm.flush()
                return
            }
            // Only reached when neither the jar nor Prefs holds a valid UUID.
            val uuid = java.util.UUID.randomUUID().toString()
            Prefs.deviceUuid = uuid
            cm.setCookie(
                Api.BASE,
                "$DEVICE_COOKIE=$uuid; Path=/; Max-Age=$DEVICE_COOKIE_MAX_AGE; Secure"
            )
            cm.flush()
        } catch (_: Exception) {}
    }

    /** The obrivik_device UUID currently in the WebView jar (or cached). */
    fun deviceJar(): Map<String, String> {
        // Runs first so the lookup below finds the cookie. Prefs is the fallback when the jar
        // still lacks it.
        ensureDeviceCookie()
        val v = webCookies()[DEVICE_COOKIE]
            ?: Prefs.deviceUuid.takeIf { UUID_RE.matches(it) }
            ?: ""
        return if (v.isEmpty()) emptyMap() else mapOf(DEVICE_COOKIE to v)
    }

    /** Capture a device-cookie UUID from a cookie jar into Prefs. */
    fun rememberDevice(jar: Map<String, String>) {
        val d = jar[DEVICE_COOKIE] ?: return
        // Skips invalid values and writes Prefs only when the id has changed.
        if (UUID_RE.matches(d) && d != Prefs.deviceUuid) Prefs.deviceUuid = d
    }
}
