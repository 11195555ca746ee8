/*
 * Checks the choices the home WebView's client makes for links and page events: which URLs leave
 * the app as an ACTION_VIEW intent, which are refused with a toast, which site paths are rewritten
 * and loaded by the client, and which the WebView loads itself. It also checks the session end on
 * the register page and that the app's style script reaches only finished pages of the site.
 */
package com.obrivik.app

import android.content.Intent
import com.obrivik.app.net.Api
import com.obrivik.app.ui.LoginActivity
import com.obrivik.app.util.Prefs
import com.obrivik.app.web.WebFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NavigationTest : AppTest() {
    @Test
    fun linksGoOutsideAreRefusedRemappedOrLoadedInPlace() {
        val wv = launch().get().tabWebViews().single()
        val client = shadowOf(wv).webViewClient
        // Each of these is handled (true) and handed out as an ACTION_VIEW intent carrying the
        // unchanged URL.
        for (url in listOf("mailto:help@obrivik.test", "https://wa.me/8801700000000", "https://youtu.be/x1")) {
            assertTrue(url, client.shouldOverrideUrlLoading(wv, Get(url)))
            val outside = nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, outside.action)
            assertEquals(url, outside.dataString)
        }

        // A site path under /instructor is handled with a toast; nothing is loaded or started.
        assertTrue(client.shouldOverrideUrlLoading(wv, Get(Api.BASE + "/instructor/courses")))
        assertEquals(app.getString(R.string.admin_area_blocked), ShadowToast.getTextOfLatestToast())

        // A course link is rewritten to its /app/ twin with the whole query string kept, and the
        // client loads it itself, hence true.
        assertTrue(client.shouldOverrideUrlLoading(wv, Get(Api.BASE + "/courses/kotlin?tab=reviews&p=2")))
        assertEquals(Api.BASE + "/app/courses/kotlin?tab=reviews&p=2", shadowOf(wv).lastLoadedUrl)
        // false lets the WebView load in place: a POST, a site path with no app twin, and a page
        // on another host.
        assertFalse(client.shouldOverrideUrlLoading(wv, Get(Api.BASE + "/courses", method = "POST")))
        assertFalse(client.shouldOverrideUrlLoading(wv, Get(Api.BASE + "/blog/news")))
        assertFalse(client.shouldOverrideUrlLoading(wv, Get("https://docs.example/guide")))
        assertNull(nextStarted())

        // A redirect that lands on the site's register page ends the session too.
        Prefs.loggedIn = true
        client.onPageStarted(wv, Api.BASE + "/register", null)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(Prefs.loggedIn)
    }

    @Test
    fun finishedSitePagesGetTheAppStylesOtherHostsDoNot() {
        val wv = launch().get().tabWebViews().single()
        val client = shadowOf(wv).webViewClient
        client.onPageFinished(wv, Api.URL_APP_COURSES)
        val script = shadowOf(wv).lastEvaluatedJavascript
        assertTrue(script.contains("createElement('style')"))
        assertTrue(script.contains("header,footer{display:none!important}"))
        assertTrue(script.contains(WebFactory.BG_COLOR))

        // On another host onPageFinished must evaluate nothing, so the last evaluated script stays
        // whatever onPageStarted left.
        client.onPageStarted(wv, "https://docs.example/guide", null)
        val started = shadowOf(wv).lastEvaluatedJavascript
        client.onPageFinished(wv, "https://docs.example/guide")
        assertEquals(started, shadowOf(wv).lastEvaluatedJavascript)
    }
}
