/*
 * Drives MainActivity under Robolectric through its tab WebViews, feeding calls straight into each
 * view's shadow WebViewClient, WebChromeClient, download listener and page bridge, then reading
 * the views, toasts and started intents the activity answers with. Every test calls start() first,
 * because the view, home and select helpers all read the lateinit activity field it fills. Where
 * the activity's answer is posted rather than done in place, the tests call waitFor before
 * looking.
 */
package com.obrivik.app

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obrivik.app.net.Api
import com.obrivik.app.ui.MainActivity
import com.obrivik.app.util.Prefs
import com.obrivik.app.util.Session
import com.obrivik.app.web.AppBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Allows the deprecated activity.onBackPressed calls that the back test makes.
 */
@Suppress("DEPRECATION")
class MainScreenTest : AppTest() {
    private lateinit var activity: MainActivity
    private fun view(id: Int): View = activity.requireViewById(id)
    /**
     * Takes the home tab's WebView as the last of tabWebViews(), so these tests rely on home
     * staying last even after other tabs add their views.
     */
    private fun home(): WebView = activity.tabWebViews().last()
    private fun select(tab: Int) {
        activity.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
        // The always-true condition makes waitFor only a pause point after the selection, before
        // the test reads which view is shown.
        waitFor { true }
    }

    /**
     * Until this runs, every helper above throws, because activity is lateinit.
     */
    private fun start() { activity = launch().get() }

    @Test
    fun eachTabLoadsItsOwnPageOnceAndKeepsIt() {
        start()
        // One entry per bottom-bar tab, paired with the URL its WebView must show once the tab is
        // selected.
        val tabs = mapOf(R.id.tab_home to Api.URL_APP_HOME, R.id.tab_courses to Api.URL_APP_COURSES,
            R.id.tab_notifications to Api.URL_APP_NOTIFICATIONS, R.id.tab_profile to Api.URL_APP_PROFILE)
        val seen = tabs.map { (tab, url) ->
            select(tab)
            // single() also proves that exactly one tab WebView is visible at a time; it throws if
            // none or several are.
            val shown = activity.tabWebViews().single { it.visibility == View.VISIBLE }
            assertEquals(url, shown.url)
            // Built on the activity, whose window the page's select popups and script dialogs need.
            assertSame(activity, shown.context)
            shown
        }
        // Four distinct views: no tab shares another tab's WebView.
        assertEquals(4, seen.toSet().size)
        // The page a tab was left on is still there when it is selected again.
        seen[0].loadUrl(Api.BASE + "/app/courses/kotlin")
        select(R.id.tab_home)
        assertSame(seen[0], activity.tabWebViews().single { it.visibility == View.VISIBLE })
        assertEquals(Api.BASE + "/app/courses/kotlin", shadowOf(seen[0]).lastLoadedUrl)
    }

    /**
     * A network error with code -2, WebViewClient.ERROR_HOST_LOOKUP, fed to onReceivedError below.
     */
    private val failure = object : WebResourceError() {
        override fun getErrorCode() = -2
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    @Test
    fun mainFrameErrorShowsOverlayRetryReloadsFinishedPageHidesIt() {
        start()
        val wv = home()
        val client = shadowOf(wv).webViewClient
        val overlay = view(R.id.errorOverlay)
        // An error on a sub-resource (mainFrame = false) must leave the overlay hidden; only a
        // main-frame error shows it.
        client.onReceivedError(wv, Get(Api.BASE + "/style.css", mainFrame = false), failure)
        assertEquals(View.GONE, overlay.visibility)
        client.onReceivedError(wv, Get(Api.URL_APP_HOME), failure)
        assertEquals(View.VISIBLE, overlay.visibility)
        // Retry hides the overlay and reloads the current page exactly once, as the shadow's
        // reloadInvocations counts.
        view(R.id.btnRetry).tap()
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(1, shadowOf(wv).reloadInvocations)

        // A page that never loaded gets the tab's URL instead.
        wv.loadUrl("about:blank")
        // about:blank counts as a page that never loaded, so the retry after this error loads the
        // home tab's URL instead of reloading.
        client.onReceivedError(wv, Get("about:blank"), failure)
        view(R.id.btnRetry).tap()
        assertEquals(Api.URL_APP_HOME, shadowOf(wv).lastLoadedUrl)

        client.onReceivedError(wv, Get(Api.URL_APP_HOME), failure)
        // Errors alone never set loggedIn; finishing the home page is what sets it, together with
        // hiding the overlay, once posted work has run.
        assertFalse(Prefs.loggedIn)
        client.onPageFinished(wv, Api.URL_APP_HOME)
        waitFor { true }
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(Prefs.loggedIn)
    }

    @Test
    fun progressBarShowsWhileThePageLoads() {
        start()
        val chrome = shadowOf(home()).webChromeClient
        // Progress 1 shows the bar and 100 hides it with INVISIBLE, which keeps its layout space;
        // a later 0 leaves it hidden, so 0 is not taken as a load starting.
        chrome.onProgressChanged(home(), 1)
        assertEquals(View.VISIBLE, view(R.id.progress).visibility)
        chrome.onProgressChanged(home(), 100)
        assertEquals(View.INVISIBLE, view(R.id.progress).visibility)
        chrome.onProgressChanged(home(), 0)
        assertEquals(View.INVISIBLE, view(R.id.progress).visibility)
    }

    @Test
    fun backLeavesFullscreenThenImmersiveThenPageThenTabThenExits() {
        start()
        var hidden = 0
        val video = View(activity)
        // The lambda is the custom view's hide callback; hidden counts how often the activity
        // calls it.
        shadowOf(home()).webChromeClient.onShowCustomView(video) { hidden++ }
        assertEquals(View.GONE, view(R.id.appHeader).visibility)
        assertEquals(View.GONE, view(R.id.bottomNav).visibility)
        // A shared rootView shows the video was added to the activity's own window.
        assertSame(view(R.id.appHeader).rootView, video.rootView)
        // Fullscreen video is the first layer: back detaches the video, calls the callback once
        // and brings the header back.
        activity.onBackPressed()
        assertNull(video.parent)
        assertEquals(1, hidden)
        assertEquals(View.VISIBLE, view(R.id.appHeader).visibility)

        (shadowOf(home()).getJavascriptInterface("ObrivikApp") as AppBridge).fullscreen(true)
        waitFor { true }
        assertEquals(View.GONE, view(R.id.appHeader).visibility)
        assertEquals(View.GONE, view(R.id.bottomNav).visibility)
        activity.onBackPressed()
        // Back in immersive mode tells the page through a script naming __obrivikFsExit and brings
        // the bars back, without leaving the page.
        assertTrue(shadowOf(home()).lastEvaluatedJavascript.contains("__obrivikFsExit"))
        assertEquals(View.VISIBLE, view(R.id.bottomNav).visibility)

        // With two history entries, back moves the WebView back to the home URL rather than
        // changing tab.
        shadowOf(home()).pushEntryToHistory(Api.URL_APP_HOME)
        shadowOf(home()).pushEntryToHistory(Api.BASE + "/app/courses/kotlin")
        activity.onBackPressed()
        assertEquals(Api.URL_APP_HOME, home().url)

        // On another tab with nothing to go back to, back selects the home tab and shows its
        // WebView.
        select(R.id.tab_courses)
        activity.onBackPressed()
        waitFor { true }
        assertEquals(R.id.tab_home, activity.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
        assertEquals(View.VISIBLE, home().visibility)

        // On home with nothing left to leave, the first back only shows a toast, and the second
        // finishes the activity.
        activity.onBackPressed()
        assertEquals(app.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageLeavesImmersiveModeThroughTheBridge() {
        start()
        val bridge = shadowOf(home()).getJavascriptInterface("ObrivikApp") as AppBridge
        bridge.fullscreen(true)
        waitFor { true }
        assertEquals(View.GONE, view(R.id.appHeader).visibility)
        bridge.fullscreen(false)
        waitFor { true }
        assertEquals(View.VISIBLE, view(R.id.appHeader).visibility)
        assertEquals(View.VISIBLE, view(R.id.bottomNav).visibility)
    }

    @Test
    fun fileInputOpensThePickerAndAnswersThePageOnce() {
        start()
        val answers = mutableListOf<Array<Uri>?>()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        val page = ValueCallback<Array<Uri>> { answers.add(it) }
        val chrome = shadowOf(home()).webChromeClient
        // Returning true tells the WebView the app took the file request; the started intent
        // carries ACTION_GET_CONTENT, the action createIntent gives here.
        assertTrue(chrome.onShowFileChooser(home(), page, params))
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val picked = Uri.parse("content://media/external/images/1")
        // A RESULT_OK with data reaches the page's callback as an array holding the one picked
        // Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf(picked), answers.single()!!.toList())

        // A second chooser on the same callback is answered with null on cancel, so each chooser
        // gets exactly one answer and a new one can still open.
        assertTrue(chrome.onShowFileChooser(home(), page, params))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(2, answers.size)
        assertNull(answers[1])
    }

    @Test
    fun downloadLinkGoesToDownloadManagerWithThePageCookies() {
        start()
        // Cookies installed through Session must ride along on the DownloadManager request,
        // together with the app's User-Agent.
        Session.installCookies(mapOf("obrivik_session" to "s1"))
        val url = Api.BASE + "/files/notes.pdf"
        shadowOf(home()).downloadListener.onDownloadStart(url, "", "attachment; filename=notes.pdf", "application/pdf", 10)
        val dm = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Index 0 is the first request this test's DownloadManager received.
        val request = shadowOf(shadowOf(dm).getRequest(0))
        assertEquals(url, request.uri.toString())
        val headers = request.requestHeaders.associate { it.first to it.second }
        assertEquals(Session.ua, headers["User-Agent"])
        assertTrue(headers["Cookie"]!!.contains("obrivik_session=s1"))
        assertEquals(app.getString(R.string.download_started), ShadowToast.getTextOfLatestToast())
    }
}
