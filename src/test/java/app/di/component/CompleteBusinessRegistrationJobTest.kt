/*
 * Drives a business rider's registration from start to finish against the test server. TestRider
 * signs the rider up and in. The landing and trips screens are built from the intents the app
 * itself starts, and each later screen is built from the intent its predecessor queued. The trips
 * screen's for-result intent is kept, so the form's result can be handed back to it at the end.
 * Every step waits on visible state with idleUntil instead of assuming timing, and the profile is
 * read back from the server to check what the form sent.
 */
package app.di.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog.multiaction.AlertBottomSheet
import app.ui.model.SavedPlaceUiModel
import gender.sheet.GenderBottomSheet
import io.galvito.customer.R
import io.galvito.customer.features.business.completeBusinessRegistration.CompleteRegistrationActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.business.listBusinessBookings.BusinessBookingsActivity
import io.galvito.customer.features.places.add.AddSavedPlacesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A business rider who has not completed their company's registration opens their business trips:
 * the screen asks them to complete it; the form shows their name and company, takes a work email,
 * a gender and a home address (picked on the add-place screen), and the server holds the profile;
 * back on the trips, the list shows.
 */
@RunWith(RobolectricTestRunner::class)
class CompleteBusinessRegistrationJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    @Test
    fun aBusinessRiderCompletesTheirRegistration() {
        val token = rider.signUpBusinessRider()
        rider.signInOnApp(token)
        val landing = Robolectric.buildActivity(BusinessLandingActivity::class.java, launchApp()).setup().get()
        // Drains every intent the landing queued on launch, so the next intent read from it is the
        // one BusinessBookingsActivity.start issues.
        while (shadowOf(landing).nextStartedActivity != null) Unit
        BusinessBookingsActivity.start(landing)
        val trips = Robolectric.buildActivity(BusinessBookingsActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        val onboarding = trips.requireViewById<View>(R.id.business_welcome_onboard_layout)
        idleUntil { onboarding.visibility == View.VISIBLE }
        assertEquals(trips.getString(R.string.please_complete_your_registration_details_text, "Acme"),
            trips.requireViewById<TextView>(R.id.complete_registration_details_tv).text.toString())

        trips.requireViewById<View>(R.id.complete_registration_btn).performClick()
        // The whole for-result intent is kept, so the form's result can later be delivered to the
        // trips screen under this same request.
        val formIntent = shadowOf(trips).nextStartedActivityForResult
        val form = Robolectric.buildActivity(CompleteRegistrationActivity::class.java, formIntent.intent).setup().get()
        val company = form.requireViewById<EditText>(R.id.form_expandable_edit)
        // The company field is filled asynchronously from the rider's account. Waiting for "Acme"
        // therefore also confirms the form has finished loading before anything is clicked.
        idleUntil { company.text.toString() == "Acme" }

        // Sent without a work email, the form says so under the email field.
        form.requireViewById<View>(R.id.form_continue_button).performClick()
        val emailError = form.requireViewById<View>(R.id.form_caption)
        idleUntil { emailError.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, emailError.visibility)
        form.requireViewById<EditText>(R.id.form_input).setText("sara@acme.example")
        // Tapping the gender value opens a GenderBottomSheet. The sheet's view exists only after
        // its fragment transaction runs, hence the wait below.
        form.requireViewById<View>(R.id.form_value).performClick()
        var sheet: GenderBottomSheet? = null
        // The also stores the found sheet while the condition checks its view, so the loop both
        // waits for the sheet and captures it.
        idleUntil { form.supportFragmentManager.fragments.filterIsInstance<GenderBottomSheet>().firstOrNull()?.also { sheet = it }?.view != null }
        sheet!!.requireView().findViewById<View>(R.id.femaleOption).performClick()
        assertEquals(form.getString(R.string.i25b_gender_female), form.requireViewById<TextView>(R.id.form_value).text.toString())

        form.requireViewById<View>(R.id.form_action).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        // The address action must open the add-place screen for a result. The test then answers in
        // its place instead of running that screen.
        assertEquals(AddSavedPlacesActivity::class.java.name, picker.intent.component?.className)
        val home = SavedPlaceUiModel("p1", 30.05, 31.23, null, "12 Nile St", SavedPlaceUiModel.SavedPlaceTag.LOCATION)
        // The picked place travels in the "place" extra with RESULT_OK. Its address, "12 Nile St",
        // is what the server must later hold.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("place", home))

        form.requireViewById<View>(R.id.form_continue_button).performClick()
        var done: AlertBottomSheet? = null
        // The AlertBottomSheet appears only after the form is submitted, so by then the profile
        // has been sent and can be read back.
        idleUntil { form.supportFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.also { done = it }?.view != null }
        val profile = rider.get("user/v2/me", token).getJSONObject("corporate_user_profile")
        assertEquals("sara@acme.example", profile.getString("email"))
        assertEquals("12 Nile St", profile.getJSONObject("home_address").getString("address"))
        assertEquals(true, profile.getBoolean("is_complete"))

        // The sheet's third button closes the form with RESULT_OK, as checked on the next line.
        done!!.requireView().findViewById<View>(R.id.thirdButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // Delivers that OK result through the trips screen's original request. The trips screen
        // then swaps its onboarding for the bookings list.
        shadowOf(trips).receiveResult(formIntent.intent, Activity.RESULT_OK, null)
        val list = trips.requireViewById<View>(R.id.list_business_bookings_layout)
        idleUntil { list.visibility == View.VISIBLE }
        assertEquals(View.GONE, onboarding.visibility)
    }
}
