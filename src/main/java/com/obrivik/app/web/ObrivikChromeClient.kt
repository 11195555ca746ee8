package com.obrivik.app.web

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Wires <input type="file"> to the host's picker, fullscreen video and load progress to the host. */
class ObrivikChromeClient(
    private val activity: Activity,
    private val fullscreen: FullscreenHost? = null
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Activities that don't implement FileChooserHost get false, so the file input is
        // cancelled.
        val host = activity as? FileChooserHost ?: return false
        return host.launchFileChooser(filePathCallback, fileChooserParams)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Progress is dropped when there is no host.
        fullscreen?.onWebProgress(newProgress)
    }

    // Fullscreen video (e.g. YouTube iframe requesting element fullscreen) would
    // otherwise be denied and do nothing. Hand it to the host to go edge-to-edge.
    // Without the host we must still call onCustomViewHidden(), otherwise
    // the WebView stays stuck in the requesting state.
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (fullscreen != null) {
            fullscreen.showFullscreen(view, callback)
        } else {
            callback.onCustomViewHidden()
        }
    }

    /**
     * Without a host nothing was shown, so there is nothing to hide.
     */
    override fun onHideCustomView() { fullscreen?.hideFullscreen() }
}
