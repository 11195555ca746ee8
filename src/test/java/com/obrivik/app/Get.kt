package com.obrivik.app

import android.net.Uri
import android.webkit.WebResourceRequest

/** A main-frame navigation request, as a WebView hands one to its client. */
class Get(url: String, private val method: String = "GET", private val mainFrame: Boolean = true) : WebResourceRequest {
    private val uri = Uri.parse(url)
    override fun getUrl(): Uri = uri
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = method
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
