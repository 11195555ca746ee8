package com.obrivik.app.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/** Implemented by the activity to launch a file picker. */
interface FileChooserHost {
    /**
     * Return true only if the callback will later be invoked, with null to cancel; false makes the
     * WebView cancel the file input itself.
     */
    fun launchFileChooser(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams?): Boolean
}
