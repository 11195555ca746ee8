/*
 * Launches the app once and checks what start-up sets up: WebView cookies accepted, an
 * obrivik_device cookie shaped like a 36-character UUID, a User-Agent carrying both version
 * markers, the v3.3 tag, and the home URL in the single tab WebView.
 */
package com.obrivik.app

import android.webkit.CookieManager
import android.widget.TextView
import com.obrivik.app.net.Api
import com.obrivik.app.util.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun launcherStartsMainActivityOnHome() {
        val activity = launch().get()
        assertTrue(CookieManager.getInstance().acceptCookie())
        assertTrue(Session.webCookies()["obrivik_device"]!!.matches(Regex("[0-9a-f-]{36}")))
        assertTrue(Session.ua.contains("ObrivikAndroidApp/3.3") && Session.ua.contains("ObrivikAndroidApp/1.0"))
        assertEquals("v3.3", activity.requireViewById<TextView>(R.id.versionTag).text.toString())
        assertEquals(Api.URL_APP_HOME, shadowOf(activity.tabWebViews().single()).lastLoadedUrl)
    }
}
