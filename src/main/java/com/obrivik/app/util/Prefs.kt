package com.obrivik.app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Tiny SharedPreferences wrapper for the app's own small state: the logged-in
 * flag and email, the dismissed-update code, and the persistent device UUID
 * (obrivik_device cookie).
 */
object Prefs {
    private const val FILE = "obrivik_prefs"
    private const val K_LOGGED_IN = "logged_in"
    private const val K_EMAIL = "email"
    private const val K_DEVICE_UUID = "device_uuid"
    private const val K_DISMISSED_UPDATE = "dismissed_update"

    private lateinit var sp: SharedPreferences

    /**
     * Must run before any property is read or written, since sp is lateinit and throws until set.
     * Uses the application context so no Activity is retained.
     */
    fun init(ctx: Context) {
        sp = ctx.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    var loggedIn: Boolean
        get() = sp.getBoolean(K_LOGGED_IN, false)
        set(v) = sp.edit().putBoolean(K_LOGGED_IN, v).apply()

    var email: String
        get() = sp.getString(K_EMAIL, "") ?: ""
        set(v) = sp.edit().putString(K_EMAIL, v).apply()

    /** Build number of the update that was dismissed. */
    var dismissedUpdate: Int
        get() = sp.getInt(K_DISMISSED_UPDATE, 0)
        set(v) = sp.edit().putInt(K_DISMISSED_UPDATE, v).apply()

    /**
     * An empty or malformed value fails Session's UUID check and counts as absent.
     */
    var deviceUuid: String
        get() = sp.getString(K_DEVICE_UUID, "") ?: ""
        set(v) = sp.edit().putString(K_DEVICE_UUID, v).apply()

    /**
     * Keeps deviceUuid and dismissedUpdate, so the device identity survives logout.
     */
    fun clearLogin() { sp.edit().remove(K_LOGGED_IN).remove(K_EMAIL).apply() }
}
