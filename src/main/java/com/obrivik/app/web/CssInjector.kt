package com.obrivik.app.web

import android.net.Uri
import android.webkit.WebView
import com.obrivik.app.net.Api

/** Fits the site's pages to the app's shell, which draws its own header and bottom navigation. */
object CssInjector {
    private const val STYLE_ID = "obrivik-app-css"
    private const val CSS = "header,footer{display:none!important}" +
        "html,body{background:${WebFactory.BG_COLOR}!important}"

    /** Adds the app's style element once per page, on the site's own pages only. */
    fun inject(view: WebView, url: String) {
        if (Uri.parse(url).host != Api.siteHost()) return
        view.evaluateJavascript(
            "(function(){if(document.getElementById('$STYLE_ID'))return;" +
                "var s=document.createElement('style');s.id='$STYLE_ID';s.textContent='$CSS';" +
                "(document.head||document.documentElement).appendChild(s);})()",
            null
        )
    }
}
