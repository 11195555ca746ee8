package com.obrivik.app.ui

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.obrivik.app.R
import com.obrivik.app.net.Api
import com.obrivik.app.net.AuthApi
import com.obrivik.app.util.Prefs
import com.obrivik.app.web.WebEvents
import com.obrivik.app.web.WebFactory

/** What LoginActivity and RegisterActivity share: running AuthApi and acting on its result. */
abstract class AuthActivity : AppCompatActivity(), WebEvents {

    /** Runs [call] off the main thread with [progress] showing, then handles its result here. */
    protected fun runAuth(progress: ProgressBar, errorText: TextView, email: String, call: () -> AuthApi.Result) {
        progress.visibility = View.VISIBLE
        errorText.text = ""
        Thread {
            val result = call()
            runOnUiThread {
                progress.visibility = View.GONE
                when {
                    result.ok || result.alreadyIn -> {
                        Prefs.email = email
                        openMain()
                    }
                    result.challenged -> {
                        Toast.makeText(this, result.message, Toast.LENGTH_LONG).show()
                        openWebLogin()
                    }
                    else -> errorText.text = result.message
                }
            }
        }.start()
    }

    /** The site's own login page inside the app, for a session the security challenge stops. */
    private fun openWebLogin() {
        val wv = WebFactory.create(this, this, allowAuthPages = true)
        setContentView(wv)
        wv.loadUrl(Api.BASE + "/login")
    }

    private fun openMain() {
        if (isFinishing) return
        Prefs.loggedIn = true
        startActivity(
            Intent(this, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    // ───── WebEvents of the in-app login page ─────

    /** Auth pages are allowed there, so the session never ends from it. */
    override fun onSessionEnded() {}

    /** A page other than login or register finished: the web login went through. */
    override fun onPageLoaded() {
        runOnUiThread { openMain() }
    }

    override fun onLoadFailed() {
        runOnUiThread { Toast.makeText(this, R.string.error_message, Toast.LENGTH_LONG).show() }
    }
}
