package com.obrivik.app

import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.obrivik.app.util.Prefs
import com.obrivik.app.util.Session

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
        // Persistent session cookies + persistent device cookie id.
        CookieManager.getInstance().setAcceptCookie(true)
        Session.ensureDeviceCookie()
        // WebView UA + app marker so the site can tell the app apart from a browser.
        val base = WebSettings.getDefaultUserAgent(this)
        Session.ua = "$base ${Session.UA_MARKER} ${Session.UA_LEGACY_MARKER}"
    }
}
