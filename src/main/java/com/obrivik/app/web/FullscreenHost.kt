package com.obrivik.app.web

import android.view.View
import android.webkit.WebChromeClient

/**
 * Lets the web chrome client (video playback) tell the host activity to go
 * edge-to-edge. Mirrors the enter/exit-fullscreen callbacks a WebView gives
 * via onShowCustomView / onHideCustomView.
 */
interface FullscreenHost {
    /** Immersive (edge-to-edge) toggle — e.g. when a web video goes fullscreen. */
    fun onImmersiveMode(on: Boolean) {}

    /** The page is reporting load progress (0..100). */
    fun onWebProgress(newProgress: Int)
    /**
     * The host must keep the callback and call onCustomViewHidden when leaving fullscreen.
     */
    fun showFullscreen(view: View, callback: WebChromeClient.CustomViewCallback)
    /**
     * Called when the page leaves fullscreen.
     */
    fun hideFullscreen()
}
