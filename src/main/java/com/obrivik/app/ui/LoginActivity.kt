/*
 * Shows the sign-in form. The login button hands AuthApi.login with the form's values to runAuth
 * from AuthActivity, which decides what happens next. The register button opens RegisterActivity
 * on top of this screen.
 */
package com.obrivik.app.ui

import android.content.Intent
import android.os.Bundle
import com.obrivik.app.databinding.ActivityLoginBinding
import com.obrivik.app.net.AuthApi

/** The app's way in: signs in through AuthApi; the site's web pages end the session here. */
class LoginActivity : AuthActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener {
            // Only the email is trimmed, and it is what runAuth stores in Prefs on success; the
            // password is sent exactly as typed.
            val email = binding.inputEmail.text.toString().trim()
            val password = binding.inputPassword.text.toString()
            val remember = binding.checkRemember.isChecked
            runAuth(binding.progress, binding.errorText, email) {
                AuthApi.login(email, password, remember)
            }
        }
        binding.btnRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }
}
