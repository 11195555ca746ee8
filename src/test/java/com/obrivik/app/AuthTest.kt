/*
 * Drives the sign-in and registration screens and AuthApi against the site that AppTest starts,
 * and checks where each outcome leads: MainActivity with a cleared task, the site's message in
 * errorText, or the site's login page in a WebView. The login, logout and device-id tests also
 * check Session.webCookies and the values kept in Prefs. The site keeps its accounts for the whole
 * test JVM, so each test makes fresh addresses.
 */
package com.obrivik.app

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.obrivik.app.net.Api
import com.obrivik.app.net.AuthApi
import com.obrivik.app.ui.LoginActivity
import com.obrivik.app.ui.MainActivity
import com.obrivik.app.ui.RegisterActivity
import com.obrivik.app.util.Prefs
import com.obrivik.app.util.Session
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.SiteStub

class AuthTest : AppTest() {
    private var n = 0
    /**
     * nanoTime plus a counter keeps each address new, because the site and its accounts live for
     * the whole test JVM through AppTest's lazy companion.
     */
    private fun newEmail() = "student${System.nanoTime()}${n++}@obrivik.test"

    /**
     * Puts the account straight into the site's table, so login tests need no registration step.
     */
    private fun account(password: String = "secret-pass"): String =
        newEmail().also { site.accounts[it] = SiteStub.Account(password, "Student") }

    private fun login(email: String, password: String, remember: Boolean = false): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.requireViewById<EditText>(R.id.inputEmail).setText(email)
        activity.requireViewById<EditText>(R.id.inputPassword).setText(password)
        activity.requireViewById<CheckBox>(R.id.checkRemember).isChecked = remember
        // The tap idles the main looper, but runAuth's worker thread answers later, so
        // awaitOutcome still has to poll.
        activity.requireViewById<TextView>(R.id.btnLogin).tap()
        awaitOutcome(activity)
        return activity
    }

    /**
     * Ends on any of runAuth's three outcomes: an activity start is queued, error text is shown,
     * or the content is replaced by the login WebView. Peek leaves the start queued for
     * nextStarted. The safe calls cover the WebView case, where errorText is no longer in the view
     * tree.
     */
    private fun awaitOutcome(activity: android.app.Activity) = waitFor {
        shadowOf(app).peekNextStartedActivity() != null ||
            activity.findViewById<TextView>(R.id.errorText)?.text?.isNotEmpty() == true ||
            shadowOf(activity).contentView is WebView
    }

    private fun assertOpensMain() {
        val main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The flags must equal exactly this pair, so MainActivity replaces the whole task and Back
        // does not return to the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertTrue(Prefs.loggedIn)
    }

    @Test
    fun loginInstallsTheSiteSessionThatTheTabsThenUse() {
        val email = account()
        login(email, "secret-pass", remember = true)
        assertOpensMain()
        assertEquals(email, Prefs.email)
        val cookies = Session.webCookies()
        assertTrue(cookies.containsKey("obrivik_session"))
        assertTrue(Session.hasRememberCookie())
        // The device id went with the login.
        assertEquals(Prefs.deviceUuid, site.accounts[email]!!.device)

        // A tab that reaches the site's login page ends the session.
        val main = launch().get()
        val tab = main.tabWebViews().single()
        // True means the tab's client takes over the navigation instead of loading /login. The
        // next lines check that it went back to LoginActivity and cleared loggedIn and the saved
        // email.
        assertTrue(shadowOf(tab).webViewClient.shouldOverrideUrlLoading(tab, Get(Api.BASE + "/login")))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(Prefs.loggedIn)
        assertEquals("", Prefs.email)
    }

    @Test
    fun wrongPasswordShowsTheSiteMessage() {
        val activity = login(account(), "not-the-password")
        assertEquals("These credentials do not match our records.",
            activity.requireViewById<TextView>(R.id.errorText).text.toString())
        assertNull(nextStarted())
    }

    @Test
    fun securityChallengeOpensTheSiteLoginPageInTheApp() {
        site.challenge = true
        val activity = login(account(), "secret-pass")
        // The toast and the switch of content view both come from runAuth's challenged branch.
        assertEquals(AuthApi.CHALLENGED_MSG, ShadowToast.getTextOfLatestToast())
        val web = shadowOf(activity).contentView as WebView
        assertEquals(Api.BASE + "/login", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // Auth pages load inside this WebView; a page past them means the web login went through.
        assertFalse(client.shouldOverrideUrlLoading(web, Get(Api.BASE + "/login")))
        // Finishing the login page itself must not count as success: nothing is started yet.
        client.onPageFinished(web, Api.BASE + "/login")
        assertNull(nextStarted())
        client.onPageFinished(web, Api.BASE + "/dashboard")
        // An always-true condition just idles the main looper once, so whatever the page-finished
        // callback posted runs first.
        waitFor { true }
        assertOpensMain()
    }

    private fun register(name: String, email: String, password: String, terms: Boolean): RegisterActivity {
        // Goes through LoginActivity's register button, so the test uses the very intent the app
        // builds.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<TextView>(R.id.btnRegister).tap()
        val intent = nextStarted()!!
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        activity.requireViewById<EditText>(R.id.inputName).setText(name)
        activity.requireViewById<EditText>(R.id.inputEmail).setText(email)
        activity.requireViewById<EditText>(R.id.inputPhone).setText("01700000000")
        activity.requireViewById<EditText>(R.id.inputPassword).setText(password)
        activity.requireViewById<CheckBox>(R.id.checkTerms).isChecked = terms
        activity.requireViewById<TextView>(R.id.btnRegister).tap()
        awaitOutcome(activity)
        return activity
    }

    @Test
    fun registrationTheSiteAcceptsSignsIn() {
        val email = newEmail()
        register("New Student", email, "long-password", terms = true)
        assertOpensMain()
        assertEquals("New Student", site.accounts[email]!!.name)
        assertEquals(Prefs.deviceUuid, site.accounts[email]!!.device)
    }

    @Test
    fun refusedRegistrationShowsTheSiteMessage() {
        val activity = register("New Student", newEmail(), "long-password", terms = false)
        assertEquals("The terms field must be accepted.",
            activity.requireViewById<TextView>(R.id.errorText).text.toString())
        assertNull(nextStarted())
    }

    @Test
    fun logoutSignsOutOnTheSiteAndKeepsOnlyTheDevice() {
        val email = account()
        assertTrue(AuthApi.login(email, "secret-pass", true).ok)
        val signedIn = Session.webCookies()
        val done = CountDownLatch(1)
        AuthApi.logout { done.countDown() }
        assertTrue(done.await(15, TimeUnit.SECONDS))
        assertEquals(setOf("obrivik_device"), Session.webCookies().keys)
        assertEquals(signedIn["obrivik_device"], Session.webCookies()["obrivik_device"])
        // The old session and remember cookies no longer sign anyone in.
        Session.installCookies(signedIn)
        // With a wrong password ok cannot come true, so only a still-valid old session could make
        // alreadyIn true.
        assertFalse(AuthApi.login(email, "wrong", false).alreadyIn)
    }

    @Test
    fun deviceIdSurvivesLogoutAndComesBackFromPrefs() {
        // The same id must show up in Session's device jar, in Prefs, in the WebView cookies after
        // clearSession, and again after ensureDeviceCookie rebuilds it from Prefs.
        val id = Session.deviceJar()["obrivik_device"]!!
        assertEquals(id, Prefs.deviceUuid)
        Session.clearSession()
        assertEquals(id, Session.webCookies()["obrivik_device"])
        CookieManager.getInstance().removeAllCookies(null)
        Session.ensureDeviceCookie()
        assertEquals(id, Session.webCookies()["obrivik_device"])
        // Only when neither the WebView nor Prefs holds a valid id is a new one made.
        CookieManager.getInstance().removeAllCookies(null)
        // ensureDeviceCookie must then make a fresh id, 36 characters of lowercase hex and dashes,
        // and write it back to Prefs.
        Prefs.deviceUuid = "not-a-uuid"
        Session.ensureDeviceCookie()
        val fresh = Session.webCookies()["obrivik_device"]!!
        assertNotEquals(id, fresh)
        assertTrue(fresh.matches(Regex("[0-9a-f-]{36}")))
        assertEquals(fresh, Prefs.deviceUuid)
    }
}
