/*
 * Compares a remotely fetched config with the installed version code and asks the user through a
 * dialog. When the user accepts, it downloads the newer APK with the system DownloadManager and
 * opens the package installer once that download completes. Automatic and manual checks both go
 * through showDialog, and accepting calls startDownload, which registers a one-shot completion
 * receiver. The singleton holds one receiver and one download id at a time; isDownloading reads
 * that id, and markInactive is the only call that resets it.
 */
package com.obrivik.app.net

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obrivik.app.R
import com.obrivik.app.util.AppInfo
import com.obrivik.app.util.Prefs
import com.obrivik.app.util.Session
import java.io.File

/**
 * Downloads the release APK via DownloadManager and opens the installer.
 */
object UpdateManager {
    /**
     * At most one completion receiver is kept; registering a new one first unregisters the
     * previous one.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * -1 means no download, and isDownloading treats any value above zero as active.
     */
    private var activeDownloadId = -1L

    fun checkAndPrompt(activity: Activity) {
        // The activity is checked again inside the callback, because it can finish while the fetch
        // is pending.
        if (activity.isFinishing || activity.isDestroyed) return
        // The result is handled on the UI thread, and in this automatic path a null config is
        // silently ignored.
        RemoteConfigRepo.fetch { cfg ->
            activity.runOnUiThread {
                if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                if (cfg == null) return@runOnUiThread
                // Only a strictly higher remote version code prompts; an equal or lower one stays
                // quiet.
                if (cfg.versionCode > AppInfo.versionCode(activity)) {
                    showDialog(activity, cfg)
                }
            }
        }
    }

    /** Manual check — always reports the result when possible. */
    fun checkNow(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        Toast.makeText(activity, R.string.update_checking, Toast.LENGTH_SHORT).show()
        RemoteConfigRepo.fetch { cfg ->
            activity.runOnUiThread {
                if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                // Unlike checkAndPrompt, a null config is reported to the user.
                if (cfg == null) {
                    Toast.makeText(activity, R.string.update_check_failed, Toast.LENGTH_LONG).show()
                    return@runOnUiThread
                }
                if (cfg.versionCode > AppInfo.versionCode(activity)) {
                    // manual = true bypasses the remembered "later" choice, so a manual check
                    // always shows the dialog.
                    showDialog(activity, cfg, manual = true)
                } else {
                    Toast.makeText(activity, R.string.update_up_to_date, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun showDialog(activity: Activity, cfg: RemoteConfig, manual: Boolean = false) {
        if (activity.isFinishing || activity.isDestroyed) return
        // A version the user put off with "later" is not offered again automatically unless it is
        // forced. For example, with dismissedUpdate 42, a non-forced remote 42 returns here, while
        // a remote 43 is shown.
        if (!manual && !cfg.forceUpdate && cfg.versionCode == Prefs.dismissedUpdate) return

        val msg = buildString {
            // Notes, when present, come first and are separated from the size hint by a blank
            // line.
            if (cfg.notes.isNotBlank()) append(cfg.notes.trim()).append("\n\n")
            append(activity.getString(R.string.update_size_hint))
        }

        // A forced update cannot be dismissed by back or by an outside tap; the user must pick one
        // of the two buttons.
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.update_available_title, cfg.versionName))
            .setMessage(msg)
            .setCancelable(!cfg.forceUpdate)
            .setPositiveButton(R.string.update_now) { d, _ ->
                d.dismiss()
                // Cleared so that an earlier "later" choice no longer suppresses automatic
                // prompts.
                Prefs.dismissedUpdate = 0
                startDownload(activity, cfg)
            }

        // Forced updates offer exit instead of "later", and finishAffinity closes this task's
        // activities.
        if (cfg.forceUpdate) {
            builder.setNegativeButton(R.string.update_exit) { _, _ ->
                activity.finishAffinity()
            }
        } else {
            builder.setNegativeButton(R.string.update_later) { d, _ ->
                Prefs.dismissedUpdate = cfg.versionCode
                d.dismiss()
            }
        }
        builder.show()
    }

    fun startDownload(context: Context, cfg: RemoteConfig) {
        try {
            // The application context is used for the download, the toasts and the receiver, so
            // they do not depend on the calling activity.
            val appCtx = context.applicationContext
            // Runs before activeDownloadId is replaced, so old files are deleted only when no
            // download is currently marked active.
            cleanupOldUpdates(appCtx)

            // The receiver later looks for exactly this name in the app's external Downloads
            // folder.
            val fileName = "obrivik-update-${cfg.versionCode}.apk"
            val dm = appCtx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val apkUri = Uri.parse(cfg.apkUrl)
            // The file goes to the app-specific external Downloads folder, which the receiver and
            // cleanupOldUpdates both scan, and the request carries the WebView user agent from
            // Session.
            val req = DownloadManager.Request(apkUri)
                .setTitle("${appCtx.getString(R.string.app_name)} ${cfg.versionName}")
                .setDescription(appCtx.getString(R.string.update_downloading))
                .setMimeType("application/vnd.android.package-archive")
                .addRequestHeader("User-Agent", Session.ua)
                .setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                .setDestinationInExternalFilesDir(
                    appCtx, Environment.DIRECTORY_DOWNLOADS, fileName
                )

            // Forward session cookies with the download request when it goes to the site itself.
            val cookie = Session.cookieString()
            // Cookies go only over https to the exact host of BASE, so an apkUrl on any other host
            // gets none.
            if (cookie.isNotBlank() && isSiteUri(apkUri)) req.addRequestHeader("Cookie", cookie)

            // This id stays set after completion until markInactive is called.
            activeDownloadId = dm.enqueue(req)
            // The receiver captures this id and file name, so completions of other downloads are
            // ignored.
            registerCompleteReceiver(appCtx, activeDownloadId, fileName)
            Toast.makeText(appCtx, R.string.update_started, Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
            // Any exception while preparing, queueing or registering ends in this single toast.
            Toast.makeText(
                context,
                context.getString(R.string.update_start_failed),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun isSiteUri(uri: Uri): Boolean {
        // A URI with no host never counts as the site.
        val host = uri.host ?: return false
        return "https".equals(uri.scheme, ignoreCase = true) &&
            host.equals(Api.siteHost(), ignoreCase = true)
    }

    private fun registerCompleteReceiver(appCtx: Context, id: Long, fileName: String) {
        // Replaces any receiver left from an earlier download, so only the newest id is watched.
        unregisterReceiver(appCtx)
        val r = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE != intent.action) return
                // Broadcasts carrying another download's id pass through untouched, and the
                // receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                try {
                    val file = File(c.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    // The installer opens only for an existing, non-empty file; otherwise the
                    // receiver just unregisters without a message.
                    if (file.exists() && file.length() > 0) {
                        // The authority is the package name plus ".fileprovider", and it must
                        // match a provider declared for the app.
                        val uri = FileProvider.getUriForFile(
                            c, "${c.packageName}.fileprovider", file
                        )
                        // NEW_TASK is required because c is not an activity here, and the read
                        // grant lets the installer open the content URI.
                        c.startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setDataAndType(uri, "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        Toast.makeText(c, R.string.update_install_hint, Toast.LENGTH_LONG).show()
                    }
                } catch (_: Exception) {
                    Toast.makeText(c, R.string.update_install_open_failed, Toast.LENGTH_LONG).show()
                }
                // Reached after success or failure, so each registration handles at most one
                // matching completion.
                unregisterReceiver(c)
            }
        }
        receiver = r
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it, while the system's download
        // broadcast still arrives.
        ContextCompat.registerReceiver(
            appCtx, r, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregisterReceiver(c: Context) {
        receiver?.let {
            try {
                // Failures such as an already unregistered receiver are ignored, and the field is
                // cleared either way.
                c.unregisterReceiver(it)
            } catch (_: Exception) {
            }
        }
        receiver = null
    }

    fun cleanupOldUpdates(c: Context) {
        try {
            // Without an external files directory there is nothing to clean, and any file error is
            // swallowed below.
            val dir = c.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return
            val keep = "obrivik-update-${activeDownloadId}.apk"
            dir.listFiles()?.forEach { f ->
                if (f.isFile && f.name.startsWith("obrivik-update-") && f.name.endsWith(".apk")) {
                    // Old update files are only removed while no download is active.
                    if (f.name != keep && activeDownloadId <= 0) f.delete()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Goes false only after markInactive; a finished download still counts as active until then.
     */
    fun isDownloading(): Boolean = activeDownloadId > 0
    fun markInactive() { activeDownloadId = -1L }
}
