package com.obrivik.app.web

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * Bridge exposed to the page as `window.ObrivikApp`. Lets the web video
 * player ask the host to switch immersive mode on or off.
 */
internal class AppBridge(private val host: FullscreenHost?) {
    /**
     * JavaScript interface calls arrive on a WebView background thread, so the host is called on
     * the main thread instead.
     */
    @JavascriptInterface
    fun fullscreen(on: Boolean) {
        Handler(Looper.getMainLooper()).post { host?.onImmersiveMode(on) }
    }
}
