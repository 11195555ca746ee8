/*
 * Runs the app's update check against the test's site, each test first setting the version fields
 * the site reports, then checks the offer dialog, the remembered dismissal, the download request
 * and the install intent that follow. fetch turns RemoteConfigRepo's callback into a blocking
 * call: the answer goes on a queue that is polled for up to 15 seconds, so a missing answer fails
 * on the !! instead of hanging the test. awaitDialog waits until the latest dialog is showing and
 * returns it.
 */
package com.obrivik.app

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obrivik.app.net.Api
import com.obrivik.app.net.RemoteConfig
import com.obrivik.app.net.RemoteConfigRepo
import com.obrivik.app.util.Prefs
import com.obrivik.app.util.Session
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class UpdateTest : AppTest() {
    /**
     * The latest dialog of any kind, cast to AlertDialog; null before any dialog has been shown.
     */
    private fun dialog(): AlertDialog? = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun awaitDialog(): AlertDialog {
        waitFor { dialog()?.isShowing == true }
        return dialog()!!
    }

    private fun fetch(): RemoteConfig? {
        val answer = LinkedBlockingQueue<Result<RemoteConfig?>>()
        RemoteConfigRepo.fetch { answer.put(Result.success(it)) }
        // The callback only ever puts a success, so getOrThrow just unwraps the config or null.
        return answer.poll(15, TimeUnit.SECONDS)!!.getOrThrow()
    }

    @Test
    fun startOffersNewerVersionLaterRemembersItForcedUpdateOffersExit() {
        // 40 is newer than the app's own code, so launch offers the update; the title carries the
        // version name, and the message is the notes, a blank line and the size hint.
        site.versionCode = 40
        site.versionName = "4.0"
        site.notes = "Faster lessons"
        val first = launch().get()
        val offer = awaitDialog()
        assertTrue(offer.requireViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.contains("4.0"))
        val message = offer.requireViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("Faster lessons\n\n" + app.getString(R.string.update_size_hint), message)
        assertTrue(shadowOf(offer).isCancelable)
        // Later is the negative button; it stores 40 as the dismissed version.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).tap()
        assertEquals(40, Prefs.dismissedUpdate)
        first.finish()

        // The next start stays quiet for the version put off.
        launch()
        // The sleep leaves the start-up check time to answer; the assertion then holds only that
        // no dialog other than the old offer is showing.
        Thread.sleep(1500)
        waitFor { true }
        assertFalse(dialog() !== offer && dialog()?.isShowing == true)

        // A forced update ignores the dismissed 40: the dialog shows again, can't be cancelled,
        // and its negative button becomes Exit, which finishes the activity.
        site.forceUpdate = true
        val forced = launch().get()
        val again = awaitDialog()
        assertFalse(shadowOf(again).isCancelable)
        assertEquals(app.getString(R.string.update_exit), again.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        again.getButton(AlertDialog.BUTTON_NEGATIVE).tap()
        assertTrue(forced.isFinishing)
    }

    @Test
    fun versionTagChecksByHand() {
        val activity = launch().get()
        val tag = activity.requireViewById<TextView>(R.id.versionTag)
        // 33 is reported up to date and 34 is offered, so the app's own version code is 33 in
        // these tests.
        site.versionCode = 33
        tag.tap()
        assertEquals(app.getString(R.string.update_checking), ShadowToast.getTextOfLatestToast())
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.update_up_to_date) }

        // With the site in maintenance the request fails, and the manual check reports that with
        // its failure toast.
        site.maintenance = true
        tag.tap()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.update_check_failed) }

        site.maintenance = false
        site.versionCode = 34
        tag.tap()
        val offer = awaitDialog()
        // A version put off with Later is still reported when checked by hand.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).tap()
        tag.tap()
        waitFor { dialog() !== offer && dialog()?.isShowing == true }
    }

    @Test
    fun updateNowDownloadsWithSiteCookiesAndInstallsOnCompletion() {
        // The APK request must carry these site cookies and the app User-Agent, and is saved in
        // the app's external Downloads folder under a name holding the version code, here
        // obrivik-update-41.apk.
        Session.installCookies(mapOf("obrivik_session" to "abc"))
        site.versionCode = 41
        launch()
        awaitDialog().getButton(AlertDialog.BUTTON_POSITIVE).tap()

        val dm = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = shadowOf(shadowOf(dm).getRequest(0))  // Robolectric counts downloads from 0
        assertEquals(Api.APK_URL, request.uri.toString())
        val headers = request.requestHeaders.associate { it.first to it.second }
        assertEquals(Session.ua, headers["User-Agent"])
        assertTrue(headers["Cookie"]!!.contains("obrivik_session=abc"))
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "obrivik-update-41.apk")
        assertEquals(apk.path, request.destination.path)

        // The file is written before the completion broadcast, whose id 0 is that of the first
        // request; the install intent then points at the file through the app's FileProvider under
        // its updates path.
        apk.writeBytes(byteArrayOf(1, 2, 3))
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        waitFor { true }
        val install = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.obrivik.app.fileprovider/updates/obrivik-update-41.apk", install.data.toString())

        // An apk served elsewhere gets no site cookies.
        site.apkUrl = "https://downloads.example/obrivik.apk"
        // Called directly with a freshly fetched config, so this download is the second request,
        // index 1.
        com.obrivik.app.net.UpdateManager.startDownload(app, fetch()!!)
        val offSite = shadowOf(shadowOf(dm).getRequest(1))
        assertNull(offSite.requestHeaders.firstOrNull { it.first == "Cookie" })
    }

    @Test
    fun contactLinksComeFromTheFetchedConfig() {
        // Contact links are built from the fetched config: the WhatsApp number keeps only its
        // digits and the Messenger name is put after m.me; an empty or blank value gives null.
        site.versionCode = 5
        site.whatsapp = "+880 1700 000000"
        site.messenger = "obrivik"
        val cfg = fetch()!!
        assertEquals("https://wa.me/8801700000000", cfg.whatsappUrl())
        assertEquals("https://m.me/obrivik", cfg.messengerUrl())
        site.whatsapp = ""
        site.messenger = " "
        assertNull(fetch()!!.whatsappUrl())
        assertNull(fetch()!!.messengerUrl())
    }

    @Test
    fun fetchGivesNullWhenTheSiteCannotBeRead() {
        // fetch gives null rather than an error for a body without versionCode, an error status,
        // and a site that can't be reached; the finally block restarts the site so the last fetch
        // and later tests can still reach it.
        site.versionCode = 0
        assertNull("body without versionCode", fetch())
        site.versionCode = 7
        site.maintenance = true
        assertNull("error status", fetch())
        site.maintenance = false
        site.stop()
        try {
            assertNull("unreachable", fetch())
        } finally {
            site.start()
        }
        assertEquals(7, fetch()!!.versionCode)
    }
}
