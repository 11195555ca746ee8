/*
 * Checks the plain rules of Api, the private parsers of AuthApi and Session's reading of WebView
 * cookies, with no activity launched. The auth helper looks an AuthApi method up by name alone,
 * makes it accessible and invokes it on the AuthApi object, casting the result to the type the
 * caller names. Each test feeds fixed inputs and compares the exact outputs, so the examples here
 * double as the rules' specification.
 */
package com.obrivik.app

import android.webkit.CookieManager
import com.obrivik.app.net.Api
import com.obrivik.app.net.AuthApi
import com.obrivik.app.util.Session
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the jobs rest on. AuthApi's are private, so they are reached by name. */
class RulesTest : AppTest() {
    private fun <T> auth(name: String, vararg args: Any?): T {
        // single() throws if AuthApi declares no method or several methods with this name, so an
        // overload of a tested method would break the lookup.
        val m = AuthApi::class.java.declaredMethods.single { it.name == name }
        m.isAccessible = true
        // T is erased, so a wrong type argument fails only where the caller uses the value, not
        // here.
        @Suppress("UNCHECKED_CAST")
        return m.invoke(AuthApi, *args) as T
    }

    @Test
    fun sitePathsMapToTheirAppTwins() {
        // /dashboard and /profile map to named app pages, a course's learn path keeps its lesson
        // part, and a plain course maps under /app/courses.
        assertEquals("/app/home", Api.appPathFor("/dashboard"))
        assertEquals("/app/profile-edit", Api.appPathFor("/profile"))
        assertEquals("/app/learn/kotlin/intro", Api.appPathFor("/courses/kotlin/learn/intro"))
        assertEquals("/app/courses/kotlin", Api.appPathFor("/courses/kotlin"))
        // null means there is no twin: paths already under /app/, course subpages other than
        // learn, and null input.
        assertNull(Api.appPathFor("/app/courses"))
        assertNull(Api.appPathFor("/courses/kotlin/reviews"))
        assertNull(Api.appPathFor(null))
    }

    @Test
    fun authAndAdminPagesAreToldByTheirPath() {
        // Only /login or /register count, alone or followed by '/', with any query ignored;
        // /login-help and /app/login do not match.
        assertTrue(Api.isLoginOrRegister(Api.BASE + "/login?next=/app/home"))
        assertTrue(Api.isLoginOrRegister(Api.BASE + "/register/verify"))
        assertFalse(Api.isLoginOrRegister(Api.BASE + "/login-help"))
        assertFalse(Api.isLoginOrRegister(Api.BASE + "/app/login"))
        // /admin and /instructor count only at the start of the path; the same word under /app/ is
        // not an admin area.
        assertTrue(Api.isAdminArea(Api.BASE + "/admin"))
        assertTrue(Api.isAdminArea(Api.BASE + "/instructor/courses/3"))
        assertFalse(Api.isAdminArea(Api.BASE + "/app/admin"))
    }

    @Test
    fun absorbKeepsSetCookiesAndDropsExpiredOnes() {
        val response = Response.Builder().request(Request.Builder().url(Api.BASE).build())
            .protocol(Protocol.HTTP_1_1).code(302).message("Found")
            .addHeader("Set-Cookie", "obrivik_session=new; Path=/; Secure")
            .addHeader("Set-Cookie", "remember_web_1=deleted; Max-Age=0")
            .addHeader("Set-Cookie", "xsrf=; Path=/")
            .addHeader("Set-Cookie", "HttpOnly")
            .addHeader("Set-Cookie", "=nameless")
            .addHeader("Set-Cookie", "token=a=b")
            .build()
        val jar = mutableMapOf("obrivik_session" to "old", "remember_web_1" to "r", "xsrf" to "x")
        auth<Unit>("absorb", response, jar)
        // absorb edits the jar in place: obrivik_session's new value replaces the old,
        // remember_web_1 with Max-Age=0 and xsrf with an empty value are removed, HttpOnly alone
        // has no '=' and =nameless has no name so both are skipped, and token keeps all after its
        // first '=', giving a=b.
        assertEquals(mapOf("obrivik_session" to "new", "token" to "a=b"), jar)
    }

    @Test
    fun siteMessagesGetTheirPrefixOrTheGenericText() {
        // decorate puts a fixed prefix in front of three kinds of site message recognised by their
        // wording, returns other messages unchanged, and gives a fixed generic text for null.
        assertTrue(auth<String>("decorate", "This account is locked to another device.").startsWith("ডিভাইস লক সক্রিয় — This"))
        assertTrue(auth<String>("decorate", "Too many failed attempts.").startsWith("অনেকবার ভুল চেষ্টা হয়েছে — "))
        assertTrue(auth<String>("decorate", "Your account is deactivated.").startsWith("অ্যাকাউন্ট নিষ্ক্রিয় — "))
        assertEquals("The email has already been taken.", auth<String>("decorate", "The email has already been taken."))
        assertEquals("ইমেইল বা পাসওয়ার্ড সঠিক নয়। আবার চেষ্টা করুন।", auth<String>("decorate", null))
    }

    @Test
    fun formsGiveTheirTokenAndError() {
        // The _token is found in a hidden input whatever the order or quote style of its
        // attributes; an input with another name gives null.
        assertEquals("t1", auth<String?>("parseTokenInput", "<input type=\"hidden\" name=\"_token\" value=\"t1\">"))
        assertEquals("t2", auth<String?>("parseTokenInput", "<input value='t2' type='hidden' name='_token'>"))
        assertNull(auth<String?>("parseTokenInput", "<input name=\"email\" value=\"a\">"))
        // The csrf-token meta is read in either attribute order, and a page with no such meta
        // still gives the csrf value written in a script.
        assertEquals("m1", auth<String?>("parseTokenMeta", "<meta name=\"csrf-token\" content=\"m1\">"))
        assertEquals("m2", auth<String?>("parseTokenMeta", "<meta content=\"m2\" name=\"csrf-token\">"))
        assertEquals("s3", auth<String?>("parseTokenMeta", "<script>window.App={csrf: 's3'}</script>"))
        // The error is the text of a role=alert list item or of a text-red-600 element, with
        // entities decoded; a p with class error is passed over, and an alert holding only ok
        // gives null.
        assertEquals("Wrong password &", auth<String?>("parseError",
            "<div role=\"alert\"><ul><li>Wrong password &amp;</li></ul></div>"))
        assertEquals("Account not found", auth<String?>("parseError",
            "<p class=\"text-sm error\">Please enable cookies</p><span class=\"text-red-600\">Account not found</span>"))
        assertNull(auth<String?>("parseError", "<div role=\"alert\">ok</div>"))
    }

    @Test
    fun webCookiesSplitOnTheFirstEquals() {
        // A value holding '=' is split only at the first '=', a cookie with no '=' is kept with an
        // empty value, and cookieString writes the pair back whole.
        CookieManager.getInstance().setCookie(Api.BASE, "pair=a=b")
        CookieManager.getInstance().setCookie(Api.BASE, "flag")
        val cookies = Session.webCookies()
        assertEquals("a=b", cookies["pair"])
        assertEquals("", cookies["flag"])
        assertTrue(Session.cookieString().contains("pair=a=b"))
    }
}
