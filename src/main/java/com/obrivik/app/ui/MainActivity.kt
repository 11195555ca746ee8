/*
 * Runs a bottom-navigation shell in which each tab gets its own WebView, created on first
 * selection and then kept, shown or hidden, rather than rebuilt. The activity passes itself to
 * WebFactory as both arguments, and the web layer reports back to it through the WebEvents,
 * FileChooserHost and FullscreenHost callbacks: load results, progress, session end, file picking,
 * fullscreen video and immersive mode. Lifecycle callbacks pass pause, resume and destroy on to
 * every cached WebView. Back presses are resolved in a fixed order: leave fullscreen, leave
 * immersive mode, go back in history, return to the home tab, then exit on a second press within
 * two seconds.
 */
package com.obrivik.app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import com.obrivik.app.R
import com.obrivik.app.databinding.ActivityMainBinding
import com.obrivik.app.net.Api
import com.obrivik.app.net.UpdateManager
import com.obrivik.app.util.AppInfo
import com.obrivik.app.util.Prefs
import com.obrivik.app.web.FileChooserHost
import com.obrivik.app.web.FullscreenHost
import com.obrivik.app.web.WebEvents
import com.obrivik.app.web.WebFactory

class MainActivity : AppCompatActivity(), FileChooserHost, FullscreenHost, WebEvents {

    private lateinit var binding: ActivityMainBinding

    /**
     * Keyed by bottom-nav item id. Entries are added only by selectTab and are removed only all
     * together in onDestroy.
     */
    private val tabWebViews = mutableMapOf<Int, WebView>()
    private var currentTab = R.id.tab_home

    /**
     * Holds at most one outstanding request. Each stored callback is resolved exactly once, with a
     * result or with null, before it is dropped.
     */
    private var pendingFileCallback: ValueCallback<Array<Uri>>? = null

    private var fullscreenView: View? = null
    private var fullscreenCallback: WebChromeClient.CustomViewCallback? = null
    private var immersive = false
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Zero means no such
     * press yet.
     */
    private var lastBackAt = 0L

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The callback is cleared before it is invoked, so a new request made
     * during delivery is not wiped out. parseResult yields null when the picker is cancelled.
     */
    private val fileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val cb = pendingFileCallback
            pendingFileCallback = null
            cb?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.versionTag.text = "v" + AppInfo.versionName(this)

        binding.bottomNav.setOnItemSelectedListener { item ->
            selectTab(item.itemId)
            // Returning true lets the navigation bar mark the tapped item as selected.
            true
        }
        binding.errorOverlay.btnRetry.setOnClickListener { retryCurrent() }
        binding.versionTag.setOnClickListener { UpdateManager.checkNow(this) }

        // Opens the home tab directly, so the first WebView is created and loaded at startup.
        selectTab(R.id.tab_home)
        UpdateManager.checkAndPrompt(this)
    }

    override fun onResume() {
        super.onResume()
        tabWebViews.values.forEach { it.onResume() }
    }

    override fun onPause() {
        // The WebViews are paused before super, mirroring onResume, where they resume after it.
        tabWebViews.values.forEach { it.onPause() }
        super.onPause()
    }

    override fun onDestroy() {
        tabWebViews.values.forEach { wv ->
            wv.stopLoading()
            (wv.parent as? ViewGroup)?.removeView(wv)
            wv.destroy()
        }
        tabWebViews.clear()
        super.onDestroy()
    }

    /**
     * Any id other than the first three falls through to the profile URL.
     */
    private fun tabUrl(tabId: Int): String = when (tabId) {
        R.id.tab_home -> Api.URL_APP_HOME
        R.id.tab_courses -> Api.URL_APP_COURSES
        R.id.tab_notifications -> Api.URL_APP_NOTIFICATIONS
        else -> Api.URL_APP_PROFILE
    }

    private fun selectTab(tabId: Int) {
        currentTab = tabId
        hideOverlay()
        // Only the view of the selected tab stays visible. Views of other tabs keep their page and
        // history while hidden.
        tabWebViews.forEach { (id, wv) -> wv.isVisible = (id == tabId) }

        val wv = tabWebViews.getOrPut(tabId) { createTabWebView(tabId) }
        wv.isVisible = true
        // A load happens only when the view has no real page yet. For example, going Home, then
        // Courses, then Home again keeps Home's current page instead of reloading its start URL.
        if (wv.url.isNullOrBlank() || wv.url == "about:blank") {
            wv.loadUrl(tabUrl(tabId))
        }
    }

    private fun createTabWebView(tabId: Int): WebView {
        val wv = WebFactory.create(this, this)
        wv.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 puts the WebView at the bottom of the container's z-order, beneath any other
        // children already placed there.
        binding.webContainer.addView(wv, 0)
        return wv
    }

    private fun currentWebView(): WebView? = tabWebViews[currentTab]

    private fun retryCurrent() {
        hideOverlay()
        val wv = currentWebView()
        if (wv != null) {
            // A view that never loaded anything gets its start URL, because reload() would only
            // reload the blank page.
            if (wv.url.isNullOrBlank() || wv.url == "about:blank") wv.loadUrl(tabUrl(currentTab))
            else wv.reload()
        }
    }

    // ───── WebEvents ─────

    override fun onSessionEnded() {
        // Skips repeated session-end reports once the activity is already closing.
        if (isFinishing) return
        Prefs.clearLogin()
        startActivity(
            Intent(this, LoginActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    override fun onLoadFailed() {
        // The overlay change is posted to the UI thread, so callers on other threads may invoke
        // this.
        runOnUiThread { binding.errorOverlay.root.visibility = View.VISIBLE }
    }

    override fun onPageLoaded() {
        runOnUiThread { hideOverlay() }
        // This preference write runs on the calling thread, not inside the posted block.
        if (!Prefs.loggedIn) Prefs.loggedIn = true
    }

    private fun hideOverlay() {
        binding.errorOverlay.root.visibility = View.GONE
    }

    // ───── FileChooserHost ─────

    override fun launchFileChooser(
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams?
    ): Boolean {
        // An earlier unanswered request is resolved with null before it is replaced.
        pendingFileCallback?.onReceiveValue(null)
        pendingFileCallback = callback
        return try {
            // A null params or a failing launch ends in the catch, which drops the stored callback
            // and returns false.
            fileLauncher.launch(params!!.createIntent())
            true
        } catch (e: Exception) {
            pendingFileCallback = null
            false
        }
    }

    // ───── FullscreenHost ─────

    override fun showFullscreen(view: View, callback: WebChromeClient.CustomViewCallback) {
        // While a custom view is already shown, a second request is refused at once through its
        // own callback.
        if (fullscreenView != null) {
            callback.onCustomViewHidden()
            return
        }
        fullscreenView = view
        fullscreenCallback = callback
        binding.appHeader.visibility = View.GONE
        binding.bottomNav.visibility = View.GONE
        hideOverlay()
        // Added to the root layout, so the custom view covers the header, the tabs and the
        // navigation bar.
        binding.root.addView(
            view, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        val ic = WindowInsetsControllerCompat(window, window.decorView)
        ic.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        ic.hide(WindowInsetsCompat.Type.systemBars())
        // With decor fitting turned off, content draws edge to edge under the hidden system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun hideFullscreen() {
        // Does nothing when no custom view is shown.
        val view = fullscreenView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        fullscreenView = null
        fullscreenCallback?.onCustomViewHidden()
        fullscreenCallback = null
        binding.appHeader.visibility = View.VISIBLE
        binding.bottomNav.visibility = View.VISIBLE
        val ic = WindowInsetsControllerCompat(window, window.decorView)
        ic.show(WindowInsetsCompat.Type.systemBars())
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    override fun onWebProgress(newProgress: Int) {
        // The bar shows only between 1 and 99. Both 0 and 100 hide it, but the view keeps its
        // layout space.
        binding.progress.visibility = if (newProgress in 1..99) View.VISIBLE else View.INVISIBLE
        binding.progress.progress = newProgress
    }

    override fun onImmersiveMode(on: Boolean) {
        runOnUiThread {
            // Immersive requests are ignored while a custom view is fullscreen, so they cannot
            // restore the bars underneath it.
            if (fullscreenView != null) return@runOnUiThread
            immersive = on
            val barVisibility = if (on) View.GONE else View.VISIBLE
            binding.appHeader.visibility = barVisibility
            binding.bottomNav.visibility = barVisibility
            val ic = WindowInsetsControllerCompat(window, window.decorView)
            if (on) {
                ic.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                ic.hide(WindowInsetsCompat.Type.systemBars())
                WindowCompat.setDecorFitsSystemWindows(window, false)
            } else {
                ic.show(WindowInsetsCompat.Type.systemBars())
                WindowCompat.setDecorFitsSystemWindows(window, true)
            }
        }
    }

    // ───── Back handling ─────

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (fullscreenView != null) { hideFullscreen(); return }
        if (immersive) {
            // Asks the page to leave its own fullscreen state. The JavaScript try/catch and &&
            // check make this a no-op when the page defines no such hook.
            currentWebView()?.evaluateJavascript(
                "try{window.__obrivikFsExit&&window.__obrivikFsExit()}catch(e){}", null)
            onImmersiveMode(false)
            return
        }
        val wv = currentWebView()
        if (wv != null && wv.canGoBack() && wv.visibility == View.VISIBLE) {
            wv.goBack()
            return
        }
        if (currentTab != R.id.tab_home) {
            // Setting selectedItemId fires the item listener, which runs selectTab for home.
            binding.bottomNav.selectedItemId = R.id.tab_home
            return
        }
        val now = System.currentTimeMillis()
        // With a 2000 ms window: a press at 10000 shows the toast, a press at 11500 exits, and a
        // press at 12500 instead would show the toast again.
        if (now - lastBackAt < 2000) {
            super.onBackPressed()
        } else {
            lastBackAt = now
            Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show()
        }
    }
}
