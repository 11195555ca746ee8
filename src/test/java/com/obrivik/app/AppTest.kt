package com.obrivik.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.obrivik.app.net.Api
import com.obrivik.app.ui.MainActivity
import java.io.File
import java.net.URI
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.SiteStub

/** Tests run the app under Robolectric against the stand-in site at obrivik.base. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /** Started once for the test JVM, before any client of the app reads the trust store. */
        val site: SiteStub by lazy { SiteStub(URI(Api.BASE).port, File("target/site")) }
    }

    @Before
    fun resetSite() {
        site.versionCode = 1
        site.versionName = "1.0"
        site.notes = ""
        site.forceUpdate = false
        site.apkUrl = Api.APK_URL
        site.whatsapp = ""
        site.messenger = ""
        site.challenge = false
        site.maintenance = false
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** MainActivity from the launcher intent, as a device starts it. */
    fun launch(): ActivityController<MainActivity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    fun MainActivity.tabWebViews(): List<WebView> =
        requireViewById<ViewGroup>(R.id.webContainer).children.filterIsInstance<WebView>().toList()

    /** Runs the main looper until [done] holds: the app's network calls call back from other threads. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** A tap, and what it posts to the main thread. */
    fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}
