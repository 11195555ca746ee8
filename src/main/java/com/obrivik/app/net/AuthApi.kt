/*
 * Signs a user in, registers an account, or signs out by driving the website's HTML form pages
 * rather than a JSON API. Login and registration follow the same path: GET the form page, stop
 * early on a redirect, a non-200 status or a challenge page, scrape the hidden _token, POST the
 * form, and then decide the outcome from where the reply redirects. A local cookie map, the jar,
 * is passed through every get and post call and updated by absorb after each response, so the
 * session cookie and the scraped token stay paired. Automatic redirects are off because the
 * Location header is the success signal. Logout repeats the fetch-token-then-POST pattern on a
 * background thread.
 */
package com.obrivik.app.net

import com.obrivik.app.util.Session
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Lightweight auth over the web session (session cookie + hidden CSRF _token).
 * All form-encoded. Mirrors the website's login/register flows.
 */
object AuthApi {

    const val CHALLENGED_MSG =
        "নিরাপত্তা যাচাই প্রয়োজন — নিরাপদ লগইন পেজ খোলা হচ্ছে…"

    /**
     * Outcome of login or register. message carries user-facing text on failure and is empty on
     * success, while alreadyIn and challenged mark the two early exits taken before any POST.
     */
    class Result(
        val ok: Boolean,
        val message: String = "",
        val alreadyIn: Boolean = false,   // 3xx on the form page → already signed in
        val challenged: Boolean = false   // spam shield challenge page instead of the form
    )

    /**
     * Both plain and TLS redirect following are disabled so callers can read the 3xx status and
     * Location themselves. The client is built lazily on first use.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Joins the jar into one Cookie header value, so {a=1, b=2} becomes "a=1; b=2". An empty jar
     * yields an empty string.
     */
    private fun MutableMap<String, String>.cookieHeader(): String =
        entries.joinToString("; ") { "${it.key}=${it.value}" }

    /**
     * Keeps only the name=value part before the first ';' of each Set-Cookie, which drops
     * attributes such as Path or Expires. An empty or "deleted" value removes the cookie, so
     * "XSRF=; Path=/" deletes XSRF. The whole jar is then passed to Session.rememberDevice after
     * every response, even one with no Set-Cookie headers.
     */
    private fun Response.absorb(into: MutableMap<String, String>) {
        headers("Set-Cookie").forEach { raw ->
            val nv = raw.substringBefore(';').trim()
            if (nv.isEmpty() || !nv.contains('=')) return@forEach
            val name = nv.substringBefore('=').trim()
            val value = nv.substringAfter('=', "").trim()
            if (name.isEmpty()) return@forEach
            if (value.isEmpty() || value == "deleted") into.remove(name)
            else into[name] = value
        }
        Session.rememberDevice(into)
    }

    private fun get(url: String, jar: MutableMap<String, String>, referer: String? = null): Response {
        val b = Request.Builder().url(url)
            .header("User-Agent", Session.ua)
            .header("Accept", "text/html,application/xhtml+xml,application/xml")
            .header("Cookie", jar.cookieHeader())
        if (referer != null) b.header("Referer", referer)
        // execute is synchronous, so this blocks the calling thread. Every caller closes the
        // Response through use.
        return client.newCall(b.build()).execute()
    }

    private fun post(url: String, form: FormBody, jar: MutableMap<String, String>, referer: String): Response =
        client.newCall(
            Request.Builder().url(url).post(form)
                .header("User-Agent", Session.ua)
                .header("Referer", referer)
                .header("Cookie", jar.cookieHeader())
                .build()
        ).execute()

    // ── extraction ──────────────────────────────────────────────────────────
    private fun parseTokenInput(html: String): String? {
        // Two patterns cover either attribute order in the input tag, and the first match wins. A
        // value containing a quote character cannot match because of [^"']+.
        val pats = listOf(
            Regex("<input[^>]*name=[\"']_token[\"'][^>]*value=[\"']([^\"']+)[\"']"),
            Regex("<input[^>]*value=[\"']([^\"']+)[\"'][^>]*name=[\"']_token[\"']")
        )
        for (p in pats) { p.find(html)?.let { return it.groupValues[1] } }
        return null
    }

    private fun parseTokenMeta(html: String): String? {
        val pats = listOf(
            Regex("<meta[^>]*name=[\"']csrf-token[\"'][^>]*content=[\"']([^\"']+)[\"']"),
            Regex("<meta[^>]*content=[\"']([^\"']+)[\"'][^>]*name=[\"']csrf-token[\"']")
        )
        for (p in pats) { p.find(html)?.let { return it.groupValues[1] } }
        // Last resort is a script literal such as csrf: "abc123", which accepts only letters and
        // digits.
        Regex("csrf:\\s*[\"']([A-Za-z0-9]+)[\"']").find(html)?.let { return it.groupValues[1] }
        return null
    }

    /**
     * Every role=alert match is tried before any class-based match, so an alert element wins even
     * if a red span appears earlier in the page. Each match is passed to clean, and the first one
     * it accepts is returned. Lazy captures stop at the first matching closing tag, so nested
     * markup can be cut short.
     */
    private fun parseError(html: String): String? {
        val patterns = listOf(
            Regex("<[^>]*role=[\"']alert[\"'][^>]*>(.{0,600}?)</(?:div|p|ul|section)>", RegexOption.DOT_MATCHES_ALL),
            Regex("<(?:p|div|span|li|strong)[^>]*class=[\"'][^\"']*(?:text-red|alert-danger|error|danger)[^\"']*[\"'][^>]*>(.{0,400}?)</(?:p|div|span|li|strong)>", RegexOption.DOT_MATCHES_ALL)
        )
        for (p in patterns) {
            for (m in p.findAll(html)) {
                val t = clean(m.groupValues[1])
                if (t != null) return t
            }
        }
        return null
    }

    /**
     * Strips tags, decodes a few entities and collapses whitespace. It then returns null for text
     * under 4 or over 400 characters, or text mentioning javascript, csrf or cookie, so parseError
     * moves on to the next match.
     */
    private fun clean(fragment: String): String? {
        var t = Regex("<[^>]*>").replace(fragment, " ")
        t = t.replace("&amp;", "&").replace("&#039;", "'").replace("&#39;", "'")
            .replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ")
        t = Regex("\\s+").replace(t, " ").trim()
        if (t.length < 4 || t.length > 400) return null
        val low = t.lowercase(Locale.ROOT)
        if (low.contains("javascript") || low.contains("csrf") || low.contains("cookie")) return null
        return t
    }

    /**
     * A null message means no error text was found and maps to a fixed generic message. Otherwise
     * the three known server phrases are checked in order, the first hit gets a short prefix, and
     * any other text passes through unchanged.
     */
    private fun decorate(msg: String?): String {
        if (msg == null) return "ইমেইল বা পাসওয়ার্ড সঠিক নয়। আবার চেষ্টা করুন।"
        var out = msg
        if (msg.contains("locked to another device", ignoreCase = true))
            out = "ডিভাইস লক সক্রিয় — $msg"
        else if (msg.contains("Too many failed", ignoreCase = true))
            out = "অনেকবার ভুল চেষ্টা হয়েছে — $msg"
        else if (msg.contains("deactivated", ignoreCase = true))
            out = "অ্যাকাউন্ট নিষ্ক্রিয় — $msg"
        return out
    }

    private fun isLoginPath(location: String): Boolean {
        // Api.absUrl resolves a relative Location before parsing. For example, "/login?x=1" gives
        // the path "/login" and matches, and so does any path that begins with /login.
        val p = android.net.Uri.parse(Api.absUrl(location)).path ?: return false
        return p == "/login" || p.startsWith("/login")
    }

    private fun isRegisterPath(location: String): Boolean {
        val p = android.net.Uri.parse(Api.absUrl(location)).path ?: return false
        return p == "/register" || p.startsWith("/register")
    }

    /**
     * altcha.php alone counts as a challenge only when the page has no exact name="_token"
     * attribute, so a real form that loads that script is not misread.
     */
    private fun isChallenge(html: String): Boolean =
        html.contains("altchaBox") ||
            html.contains("Security Check Required") ||
            (html.contains("altcha.php") && !html.contains("name=\"_token\""))

    // ── login ───────────────────────────────────────────────────────────────
    fun login(email: String, password: String, remember: Boolean): Result {
        // Starts from a copy of the device cookies so remembered device cookies go out with the
        // first request. Only the copy is changed.
        val jar = Session.deviceJar().toMutableMap()
        return try {
            get(Api.BASE + "/login", jar).use { pre ->
                pre.absorb(jar)
                // A redirect away from the form means existing cookies already authenticate, so it
                // returns success without posting.
                if (pre.code in 300..399) return Result(ok = true, alreadyIn = true)
                if (pre.code != 200) return Result(false, "সার্ভারে পৌঁছানো যায়নি (কোড ${pre.code})")
                // The body can be read only once, so it is kept in html for both the challenge
                // check and the token scrape.
                val html = pre.body?.string().orEmpty()
                if (isChallenge(html)) return Result(false, CHALLENGED_MSG, challenged = true)
                val token = parseTokenInput(html)
                    ?: return Result(false, "লগইন পেজ পড়া যায়নি — কিছুক্ষণ পর আবার চেষ্টা করুন")

                val form = FormBody.Builder().add("_token", token).add("email", email).add("password", password)
                if (remember) form.add("remember", "1")
                post(Api.BASE + "/login", form.build(), jar, Api.BASE + "/login").use { resp ->
                    resp.absorb(jar)
                    val location = resp.header("Location")
                    // With no Location, the server rendered the form again with errors inside this
                    // same response, which is handled by the last return.
                    if (location != null) {
                        // A redirect back to /login means failure. The message is shown on the
                        // next load of the form, so the page is fetched again with the updated
                        // jar.
                        if (isLoginPath(location)) {
                            // redirected back to login: read the error shown there
                            get(Api.BASE + "/login", jar).use { f ->
                                f.absorb(jar)
                                return Result(false, decorate(parseError(f.body?.string().orEmpty())))
                            }
                        }
                        // follow the redirect to pick up its cookies
                        get(Api.absUrl(location), jar).use { it.absorb(jar) }
                        Session.installCookies(jar)
                        return Result(true)
                    }
                    return Result(false, decorate(parseError(resp.body?.string().orEmpty())))
                }
            }
        } catch (e: Exception) {
            // Any exception from the requests or the parsing becomes the same connectivity
            // message.
            Result(false, "ইন্টারনেট সংযোগ পাওয়া যায়নি — সংযোগ চেক করে আবার চেষ্টা করুন")
        }
    }

    // ── register ────────────────────────────────────────────────────────────
    fun register(name: String, email: String, phone: String, password: String, terms: Boolean): Result {
        // Mirrors login, starting from a copy of the device cookies.
        val jar = Session.deviceJar().toMutableMap()
        return try {
            get(Api.BASE + "/register", jar).use { pre ->
                pre.absorb(jar)
                if (pre.code in 300..399) return Result(ok = true, alreadyIn = true)
                if (pre.code != 200) return Result(false, "সার্ভারে পৌঁছানো যায়নি (কোড ${pre.code})")
                val html = pre.body?.string().orEmpty()
                if (isChallenge(html)) return Result(false, CHALLENGED_MSG, challenged = true)
                val token = parseTokenInput(html)
                    ?: return Result(false, "রেজিস্ট্রেশন পেজ পড়া যায়নি — কিছুক্ষণ পর আবার চেষ্টা করুন")

                // The password is also sent as password_confirmation. phone is sent only when
                // non-blank and terms only when checked, so an unchecked box is simply absent from
                // the form.
                val form = FormBody.Builder().add("_token", token)
                    .add("name", name).add("email", email)
                    .add("password", password).add("password_confirmation", password)
                if (phone.isNotBlank()) form.add("phone", phone)
                if (terms) form.add("terms", "1")

                post(Api.BASE + "/register", form.build(), jar, Api.BASE + "/register").use { resp ->
                    resp.absorb(jar)
                    val location = resp.header("Location")
                    if (location != null) {
                        // A redirect to either the register or the login page is a failure, and
                        // the error is then read from the register page.
                        if (isRegisterPath(location) || isLoginPath(location)) {
                            get(Api.BASE + "/register", jar).use { f ->
                                f.absorb(jar)
                                return Result(false, decorate(parseError(f.body?.string().orEmpty())))
                            }
                        }
                        get(Api.absUrl(location), jar).use { it.absorb(jar) }
                        Session.installCookies(jar)
                        return Result(true)
                    }
                    return Result(false, decorate(parseError(resp.body?.string().orEmpty())))
                }
            }
        } catch (e: Exception) {
            Result(false, "ইন্টারনেট সংযোগ পাওয়া যায়নি — সংযোগ চেক করে আবার চেষ্টা করুন")
        }
    }

    // ── logout ──────────────────────────────────────────────────────────────
    fun logout(done: () -> Unit) {
        // Best effort: POST /logout with a fresh CSRF; never block sign-out on it.
        Thread {
            try {
                // Starts from the current web session cookies, because logging out needs the
                // signed-in session rather than the device cookies.
                val jar = Session.webCookies().toMutableMap()
                get(Api.BASE + "/", jar).use { r ->
                    r.absorb(jar)
                    val html = r.body?.string().orEmpty()
                    // The meta csrf-token is tried first, then the hidden input. With neither
                    // present, the POST is skipped.
                    val token = parseTokenMeta(html) ?: parseTokenInput(html)
                    if (token != null) {
                        post(Api.BASE + "/logout",
                            FormBody.Builder().add("_token", token).build(),
                            jar, Api.BASE + "/").use { it.absorb(jar) }
                    }
                }
            } catch (_: Exception) { }
            // Runs whether or not the request succeeded or threw, and done is passed on as the
            // callback of clearSession.
            Session.clearSession { done() }
        }.start()
    }
}
