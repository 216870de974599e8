/*
 * Injects the name step through the Hilt-generated activity component. The first time the context
 * becomes available, inject() casts that component to NameActivityInjector and injects the
 * NameActivity that ComponentProvider returns. The file also holds the social-provider step rule
 * and a PasswordActivity starter.
 */
package io.galvito.customer.features.auth.profile.name

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.state.Named
import app.state.ViewState2
import app.ui.model.SocialLoginProvider
import base.BaseActivity
import components.ComponentProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import events.AuthStep
import io.galvito.customer.features.auth.profile.password.PasswordActivity
import models.PhoneNumberUiModel

/**
 * Base of the name step; injects once when the context becomes available, as the other steps'
 * bases do.
 */
abstract class BaseNameActivity<B : ViewBinding, I : Named, S : ViewState2> : BaseActivity<B, I, S>(),
    GeneratedComponentManager<Any> {

    /**
     * Created on the first generatedComponent() call, which inject() makes.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * Makes inject() run only once, even if a subclass also calls it.
     */
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as NameActivityInjector).inject(ComponentProvider.get<NameActivity>(this))
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}

/** A rider signing up with a social account goes on to give their phone number. */
fun SocialLoginProvider.authStepFor(): AuthStep = AuthStep.PHONE

/** The password step after the name, started from a step of the older form. */
fun PasswordActivity.Companion.start(context: Activity, options: Bundle?, phone: PhoneNumberUiModel) {
    // Writes the same key string that PasswordActivity's own start() uses, because that constant
    // is private there.
    val intent = Intent(context, PasswordActivity::class.java).apply {
        putExtra("PHONE_NUMBER_KEY", phone)
    }
    context.startActivity(intent, options)
}
