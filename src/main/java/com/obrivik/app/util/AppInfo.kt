/*
 * Reads this app's version code, version name and display label from the package manager on every
 * call, without caching; a missing version name becomes "?", and a failed label lookup returns a
 * fixed name.
 */
package com.obrivik.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** App metadata read from the package manager. */
object AppInfo {
    fun versionCode(ctx: Context): Long {
        val pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        // API 28 and later give the full Long code; older releases only have the deprecated int
        // field, which is widened to Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode
        else @Suppress("DEPRECATION") pi.versionCode.toLong()
    }
    fun versionName(ctx: Context): String =
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: "?"
    fun appLabel(ctx: Context): String = try {
        ctx.packageManager.getApplicationLabel(
            ctx.packageManager.getApplicationInfo(ctx.packageName, 0)
        ).toString()
    } catch (_: PackageManager.NameNotFoundException) { "Obrivik" }
}
