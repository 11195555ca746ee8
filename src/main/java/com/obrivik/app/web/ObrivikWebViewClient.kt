package com.obrivik.app.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.obrivik.app.R
import com.obrivik.app.net.Api

/**
 * Keeps navigation inside the WebView, and splits auth pages out via
 * [WebEvents]; app schemes, WhatsApp/Messenger and YouTube links go to
 * the Android system app that should handle them.
 */
class ObrivikWebViewClient(
    private val context: Context,
    private val events: WebEvents? = null,
    /** When true, login and register pages load INSIDE this client (no auth callbacks). */
    private val allowAuthPages: Boolean = false
) : WebViewClient() {

    /**
     * Read once when the client is built; a later change to the site host is not picked up.
     */
    private val siteHost = Api.siteHost()

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val url = uri.toString()
        // Scheme-less URIs are left to the WebView.
        val scheme = uri.scheme ?: return false

        // These schemes are handed to the system, so the WebView never tries to render them.
        when (scheme) {
            "mailto", "tel", "sms", "geo", "whatsapp", "intent", "market" ->
                return openExternal(url)
        }

        // Host-less URIs are left to the WebView.
        val host = uri.host ?: return false

        // WhatsApp / Messenger links
        if (host == "wa.me" || host == "api.whatsapp.com" || host == "m.me" ||
            host.endsWith(".m.me") || host.endsWith(".whatsapp.com")
        ) return openExternal(url)

        // YouTube links → external app
        if (host.contains("youtube.com") || host == "youtu.be") return openExternal(url)

        // Same site: remap app paths
        if (host == siteHost) {
            val path = uri.path ?: return false

            // Checked before the admin and remap rules, so an auth page ends the session even if
            // it also matches those.
            if (Api.isLoginOrRegister(url) && !allowAuthPages) {
                events?.onSessionEnded()
                return true
            }
            // SECURITY: the admin area is not loaded in this WebView.
            if (Api.isAdminArea(url)) {
                Toast.makeText(context, R.string.admin_area_blocked, Toast.LENGTH_SHORT).show()
                return true
            }

            // Only remap GET navigations so form posts keep their bodies.
            if (request.method == "GET") {
                // The remapped path keeps the original encoded query.
                Api.appPathFor(path)?.let { remapped ->
                    val target = Uri.parse(Api.BASE + remapped).buildUpon()
                        .encodedQuery(uri.encodedQuery)
                        .build()
                    view.loadUrl(target.toString())
                    // Returning true cancels the original navigation, so only the remapped URL
                    // loads.
                    return true
                }
            }
            return false // let the WebView load it
        }

        // Any other off-site link → let the WebView load it
        return false
    }

    /**
     * Returns false when no app can handle the URL, so the WebView tries to load it itself.
     */
    private fun openExternal(url: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Ask the page to leave its own fullscreen state before a new page starts.
        view.evaluateJavascript("try{window.__obrivikFsExit&&window.__obrivikFsExit()}catch(e){}", null)
        // Auth pages are allowed in this client; don't report the session as ended.
        if (allowAuthPages) return

        // Only https auth pages on the site's own host end the session.
        if (url.startsWith("https://") && Api.isLoginOrRegister(url)) {
            val host = Uri.parse(url).host
            if (host == siteHost) events?.onSessionEnded()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Runs after every finished page, because each new page loads without the injected styles.
        CssInjector.inject(view, url)
        // Auth pages are not reported as loaded.
        if (!Api.isLoginOrRegister(url)) events?.onPageLoaded()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Sub-resource errors are ignored; only a failed main page reports a load failure.
        if (request.isForMainFrame) events?.onLoadFailed()
    }
}
