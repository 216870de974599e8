/*
 * Navigation helpers for the email step. One extension gives the app's injection component, and
 * two start functions open the next sign-up steps, passing the rider's number under
 * PHONE_NUMBER_KEY.
 */
package io.galvito.customer.features.auth.profile.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.di.component.ApplicationComponent
import io.galvito.customer.common.CustomerApp
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.customer.features.auth.profile.password.PasswordActivity
import core.common.presentation.ui.models.PhoneNumber

/** The application's component, which injects the email step. */
val CustomerApp.appComponent: ApplicationComponent get() = generatedComponent() as ApplicationComponent

/**
 * The city step after the email, with the rider's number and the country the sign-up steps
 * handed this step on.
 */
fun CityStepActivity.Companion.start(context: Activity, options: Bundle?, phone: PhoneNumber?) {
    // All extras this activity was started with are copied first. Putting the phone afterwards
    // therefore replaces any number already stored under that key.
    val intent = Intent(context, CityStepActivity::class.java).putExtras(context.intent)
    context.startActivity(intent.putExtra("PHONE_NUMBER_KEY", phone), options)
}

/** The password step after the email, with the rider's number. */
fun PasswordActivity.Companion.start(context: Activity, options: Bundle?, phone: PhoneNumber?) {
    context.startActivity(Intent(context, PasswordActivity::class.java).putExtra("PHONE_NUMBER_KEY", phone), options)
}
