/*
 * Shows the registration form. Its button sends the trimmed name, email and phone, the password as
 * typed, and the terms box to AuthApi.register through AuthActivity's runAuth.
 */
package com.obrivik.app.ui

import android.os.Bundle
import com.obrivik.app.databinding.ActivityRegisterBinding
import com.obrivik.app.net.AuthApi

/** Creates an account through AuthApi; the site validates, and its message is shown. */
class RegisterActivity : AuthActivity() {

    private lateinit var binding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnRegister.setOnClickListener {
            val name = binding.inputName.text.toString().trim()
            val email = binding.inputEmail.text.toString().trim()
            val phone = binding.inputPhone.text.toString().trim()
            val password = binding.inputPassword.text.toString()
            // The terms box is sent as it stands, with no check here; a refusal comes back as the
            // site's message in errorText.
            val terms = binding.checkTerms.isChecked
            runAuth(binding.progress, binding.errorText, email) {
                AuthApi.register(name, email, phone, password, terms)
            }
        }
    }
}
