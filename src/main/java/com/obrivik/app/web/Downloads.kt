/*
 * Builds a DownloadListener that hands each WebView download to the system DownloadManager. For
 * each download it guesses a file name and reuses the WebView's cookies for that URL, so the
 * server sees the same session. It saves the file into the public Downloads folder and shows a
 * toast when the download is queued or when any exception is thrown.
 */
package com.obrivik.app.web

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import com.obrivik.app.R
import com.obrivik.app.util.Session

object Downloads {
    fun listener(context: Context): DownloadListener {
        // Only the application context is captured by the lambda, so the returned listener does
        // not keep the activity alive.
        val appContext = context.applicationContext
        return DownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
            try {
                val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
                val cookie = CookieManager.getInstance().getCookie(url)
                val request = DownloadManager.Request(Uri.parse(url)).apply {
                    setMimeType(mimeType)
                    setTitle(fileName)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    // When the page gives a blank user agent, Session.ua is used instead, and the
                    // Cookie header is sent only if the WebView holds a cookie for this URL.
                    addRequestHeader("User-Agent", userAgent.ifBlank { Session.ua })
                    if (!cookie.isNullOrBlank()) addRequestHeader("Cookie", cookie)
                }
                val dm = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dm.enqueue(request)
                Toast.makeText(appContext, appContext.getString(R.string.download_started), Toast.LENGTH_SHORT).show()
            } catch (_: Exception) {
                Toast.makeText(appContext, appContext.getString(R.string.download_failed), Toast.LENGTH_LONG).show()
            }
        }
    }
}
