/*
 * Builds every URL the app uses from one base address, which is read once when the object loads,
 * and classifies site paths. It checks for login, register and admin paths by prefix, and maps
 * site paths to the /app/ UI routes: exact table entries first, then the lesson pattern, then the
 * course pattern.
 */
package com.obrivik.app.net

import android.net.Uri

object Api {
    /** The site; the JVM system property obrivik.base points it at another one, such as a stand-in. */
    val BASE: String = System.getProperty("obrivik.base") ?: "https://learn.example"

    // Site URLs.
    val URL_COURSES = "$BASE/courses"
    val URL_MY_COURSES = "$BASE/my-courses"
    val URL_CERTIFICATES = "$BASE/certificates"
    val URL_PROFILE = "$BASE/profile"
    val URL_FORGOT = "$BASE/forgot-password"
    val URL_TERMS = "$BASE/pages/terms"

    // Site pages opened inside the app.
    val URL_ORDERS = "$BASE/orders"
    val URL_WISHLIST = "$BASE/wishlist"
    val URL_CART = "$BASE/cart"
    val URL_NOTIFICATIONS = "$BASE/notifications"
    val URL_CONTACT = "$BASE/contact"
    val URL_DEVICES = "$BASE/profile/devices"

    // /app/ UI routes.
    val URL_APP_HOME = "$BASE/app/home"
    val URL_APP_COURSES = "$BASE/app/courses"
    val URL_APP_CERTIFICATES = "$BASE/app/certificates"
    val URL_APP_ORDERS = "$BASE/app/orders"
    val URL_APP_WISHLIST = "$BASE/app/wishlist"
    val URL_APP_CONTACT = "$BASE/app/contact"
    val URL_APP_NOTIFICATIONS = "$BASE/app/notifications"
    val URL_APP_PROFILE = "$BASE/app/profile"
    val URL_APP_PROFILE_EDIT = "$BASE/app/profile-edit"

    val APK_URL = "$BASE/app/obrivik-app.apk"
    val VERSION_URL = "$BASE/app/version.json"

    /**
     * Locations starting with "http" are returned unchanged. Anything else is appended to BASE as
     * is, so a relative path needs its leading slash: "/cart" gives BASE + "/cart".
     */
    fun absUrl(location: String): String =
        if (location.startsWith("http")) location else BASE + location

    /**
     * Empty when BASE has no parseable host, and then every host comparison against it fails.
     */
    fun siteHost(): String = Uri.parse(BASE).host ?: ""

    /** True for the site's /login or /register pages. */
    fun isLoginOrRegister(url: String): Boolean {
        // A URL with no path, such as a bare host, is neither page.
        val path = Uri.parse(url).path ?: return false
        // The slash in the prefixes means "/login/reset" matches and "/loginhelp" does not.
        return path == "/login" || path == "/register" ||
            path.startsWith("/login/") || path.startsWith("/register/")
    }
    /** True for admin/instructor areas. */
    fun isAdminArea(url: String): Boolean {
        // Unlike isLoginOrRegister, this is plain prefix matching, so "/administrator" and
        // "/instructors" also count.
        val path = Uri.parse(url).path ?: return false
        return path.startsWith("/admin") || path.startsWith("/instructor")
    }

    // Site path → /app/ equivalent; null when there is none or the path is already under /app/.
    private val SITE_TO_APP_EXACT = mapOf(
        "/dashboard" to "/app/home",
        "/my-courses" to "/app/home",
        "/courses" to "/app/courses",
        "/profile" to "/app/profile-edit",
        "/certificates" to "/app/certificates",
        "/orders" to "/app/orders",
        "/wishlist" to "/app/wishlist",
        "/contact" to "/app/contact",
        "/notifications" to "/app/notifications"
    )
    /**
     * [^/]+ allows exactly one non-empty segment, so "/courses/" and "/courses/a/b" match neither
     * pattern.
     */
    private val RE_COURSE = Regex("^/courses/([^/]+)$")
    private val RE_LESSON = Regex("^/courses/([^/]+)/learn/([^/]+)$")
    fun appPathFor(path: String?): String? {
        // Paths already under /app/ return null, so the result never maps an app route onto
        // itself.
        if (path.isNullOrEmpty() || path.startsWith("/app/")) return null
        // The exact table is tried first, so "/courses" goes to "/app/courses" through the table.
        SITE_TO_APP_EXACT[path]?.let { return it }
        // Both patterns must match the whole path, so they never overlap. For example,
        // "/courses/intro/learn/3" becomes "/app/learn/intro/3" and "/courses/intro" becomes
        // "/app/courses/intro".
        RE_LESSON.matchEntire(path)?.let { return "/app/learn/${it.groupValues[1]}/${it.groupValues[2]}" }
        RE_COURSE.matchEntire(path)?.let { return "/app/courses/${it.groupValues[1]}" }
        return null
    }
}
