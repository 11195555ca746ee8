package com.obrivik.app.web

/** Fired by [ObrivikWebViewClient] so the host can react to the web session. */
interface WebEvents {
    /**
     * Fired when a site login or register page is reached while auth pages are not allowed.
     */
    fun onSessionEnded()
    fun onPageLoaded()
    fun onLoadFailed()
}
