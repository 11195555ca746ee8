package com.obrivik.app

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obrivik.app.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app in its host, Robolectric, against the site at obrivik.base, as a device does:
 * App, then MainActivity from the launcher intent; then prints what the screen holds.
 * Run only by name (README), never by the test command.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The update check answers from another thread.
        val end = System.currentTimeMillis() + 5_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val nav = activity.requireViewById<BottomNavigationView>(R.id.bottomNav)
        val web = activity.requireViewById<android.view.ViewGroup>(R.id.webContainer).getChildAt(0) as WebView
        val dialog = ShadowDialog.getLatestDialog()
        println("Header:        " + activity.requireViewById<TextView>(R.id.versionTag).text)
        println("Tab:           " + nav.menu.findItem(nav.selectedItemId).title + "  " + shadowOf(web).lastLoadedUrl)
        println("Update dialog: " + (dialog?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text ?: "none"))
    }
}
