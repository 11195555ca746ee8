/*
 * Creates the WebView the app uses, with JavaScript and storage on, zoom off, mixed content
 * blocked, autoplay allowed and the Session.ua user agent. It then attaches the navigation client,
 * the chrome client, the download listener and the window.ObrivikApp bridge. The activity is
 * passed as the fullscreen host only if it implements FullscreenHost; otherwise null is passed.
 */
package com.obrivik.app.web

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.obrivik.app.util.Session

/** Builds the configured WebView. */
object WebFactory {

    // WebView background color.
    const val BG_COLOR = "#F7F5FB"

    @SuppressLint("SetJavaScriptEnabled")
    fun create(activity: Activity, events: WebEvents? = null, allowAuthPages: Boolean = false): WebView {
        // Built on the activity: select popups and script dialogs need its window.
        val wv = WebView(activity)
        with(wv.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(false)
            displayZoomControls = false
            builtInZoomControls = false
            mediaPlaybackRequiresUserGesture = false   // let videos autoplay
            // An https page cannot load http subresources in this view.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            cacheMode = WebSettings.LOAD_DEFAULT
            userAgentString = Session.ua
        }
        wv.setBackgroundColor(Color.parseColor(BG_COLOR))
        wv.isVerticalScrollBarEnabled = true
        wv.overScrollMode = View.OVER_SCROLL_NEVER

        // Third-party cookie acceptance is set per WebView, so every view this method creates
        // needs this call.
        CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true)

        // The allowAuthPages flag decides whether login and register pages load in this view or
        // report onSessionEnded through events.
        wv.webViewClient = ObrivikWebViewClient(
            activity.applicationContext,
            events = events,
            allowAuthPages = allowAuthPages
        )
        // With a null host, fullscreen video requests are answered with onCustomViewHidden and
        // bridge fullscreen calls do nothing.
        val host = activity as? FullscreenHost
        wv.webChromeClient = ObrivikChromeClient(activity, fullscreen = host)
        wv.setDownloadListener(Downloads.listener(activity.applicationContext))
        // The page calls this as window.ObrivikApp.
        wv.addJavascriptInterface(AppBridge(host), "ObrivikApp")

        return wv
    }
}
