package app.di.component

import android.os.Looper
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.Button
import android.widget.TextView
import android.widget.TimePicker
import app.booking.landing.BookingLandingViewModel
import app.search.widget.SearchWidgetViewStatePayload
import app.searchtime.SearchTimePickerFragment
import app.ui.DatePickerFragment
import app.ui.TimePickerFragment
import app.ui.model.DateTimeUiModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.home.widgets.search.SearchWidgetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The time picker of the home search: a signed-in rider on the home screen taps the search's time,
 * picks an hour or a day and searches from it; where the city offers marketplace rides the time opens
 * a day picker that starts today, and the search takes the picked day. The older landing, the
 * launcher's default, offers its time button only while the time-intent flag is on.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTimePickerJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The home screen's controller, to take the rider away from the app and back. */
    private var homeController: ActivityController<HomeScreenActivity>? = null

    /** The home screen, from the launcher while the new-home flag is on, with its search's time picker open. */
    private fun openPicker(): Pair<HomeScreenActivity, SearchTimePickerFragment> {
        rider.signInOnApp(rider.signUp())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true))
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().also { homeController = it }.get()
        var search: SearchWidgetFragment? = null
        idleUntil {
            search = home.supportFragmentManager.fragments.filterIsInstance<SearchWidgetFragment>().firstOrNull()
            search?.view != null && search!!.binding.priceView.hasOnClickListeners()
        }
        search!!.binding.priceView.performClick()
        var picker: SearchTimePickerFragment? = null
        idleUntil {
            picker = search!!.childFragmentManager.findFragmentByTag(SearchTimePickerFragment::class.java.simpleName) as? SearchTimePickerFragment
            picker?.view?.findViewById<TextView>(R.id.trip_status_text)?.text?.isNotEmpty() == true
        }
        return home to picker!!
    }

    /** Taps the sheet's time and returns the hour picker it opens. */
    private fun openHours(picker: SearchTimePickerFragment): TimePickerFragment {
        picker.requireView().findViewById<TextView>(R.id.trip_status_text).performClick()
        var hours: TimePickerFragment? = null
        idleUntil {
            hours = picker.childFragmentManager.findFragmentByTag("time_picker") as? TimePickerFragment
            hours?.view != null
        }
        return hours!!
    }

    /** Confirms the picker and returns the date and time the search screen is started with. */
    private fun search(home: HomeScreenActivity, sheet: View): Pair<DateTimeUiModel, DateTimeUiModel> {
        while (shadowOf(home).nextStartedActivity != null) Unit
        sheet.findViewById<Button>(R.id.details_button).performClick()
        var next: Intent? = null
        idleUntil { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        assertEquals(AutoCompleteActivity::class.java.name, next?.component?.className)
        return next!!.getParcelableExtra<DateTimeUiModel>("PRE_SELECTED_DATE")!! to
            next!!.getParcelableExtra<DateTimeUiModel>("PRE_SELECTED_TIME")!!
    }

    @Test
    fun theRiderPicksAnHourOnTheHomeSearchAndSearchesFromIt() {
        val (home, picker) = openPicker()
        val sheet = picker.requireView()
        val hours = openHours(picker)
        val clock: View = hours.requireView()
        clock.findViewById<TimePicker>(R.id.timePicker).apply { hour = 21; minute = 0 }
        clock.findViewById<Button>(R.id.secondaryButton).performClick()
        idleUntil { hours.view == null }

        val time = search(home, sheet).second
        assertEquals(21, time.localDate.hourOfDay)
        assertEquals(0, time.localDate.minuteOfHour)
    }

    @Test
    fun theRiderLeavesTheAppWithTheHourPickerOpenAndTheHourStillCounts() {
        val (home, picker) = openPicker()
        val sheet = picker.requireView()
        val hours = openHours(picker)
        // The rider switches to another app and comes back before confirming the hour.
        homeController!!.pause().stop().restart().resume()
        // Twelve hours from now, so the hour the search would take by itself differs from it.
        val hour = (DateTime.now().hourOfDay + 12) % 24
        hours.requireView().findViewById<TimePicker>(R.id.timePicker).apply { this.hour = hour; minute = 0 }
        hours.requireView().findViewById<Button>(R.id.secondaryButton).performClick()
        idleUntil { hours.view == null }

        assertEquals(hour, search(home, sheet).second.localDate.hourOfDay)
    }

    @Test
    fun theRiderPicksADayAheadAndSearchesOnIt() {
        val (home, picker) = openPicker()
        val sheet = picker.requireView()
        sheet.findViewById<TextView>(R.id.summary_time_text).performClick()
        var days: DatePickerFragment? = null
        idleUntil {
            days = picker.childFragmentManager.findFragmentByTag(DatePickerFragment::class.java.simpleName) as? DatePickerFragment
            days?.dialog?.isShowing == true
        }
        val day = DateTime.now(DateTimeZone.forOffsetMillis(7_200_000)).plusDays(2)
        days!!.requireDialog().findViewById<DatePicker>(R.id.date_picker).updateDate(day.year, day.monthOfYear - 1, day.dayOfMonth)
        days!!.requireDialog().findViewById<Button>(R.id.second_button).performClick()
        idleUntil { days!!.dialog == null }

        val date = search(home, sheet).first
        assertEquals(day.dayOfMonth, date.localDate.dayOfMonth)
        assertEquals(day.monthOfYear, date.localDate.monthOfYear)
    }

    /** The home search of a city with marketplace rides on: its time opens a day picker that starts today, and the search opens on the picked day. */
    @Test
    fun theMarketplaceDayPickerStartsTodayAndTheSearchTakesThePickedDay() {
        val token = rider.signUp()
        val city = rider.get("user/v2/city/cai/configurations", token).getJSONObject("city_configurations")
        city.getJSONObject("feature_flags").getJSONObject("travel_aggregator_rides").put("enabled", true)
        rider.post("_admin/cities", city.toString())
        rider.signInOnApp(token)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_new_home_screen_enabled" to true))
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
        var search: SearchWidgetFragment? = null
        idleUntil {
            search = home.supportFragmentManager.fragments.filterIsInstance<SearchWidgetFragment>().firstOrNull()
            (search?.viewModel?.stateSubject?.value?.payload as? SearchWidgetViewStatePayload)?.isTravelAggregatorRidesEnabled == true
        }
        shadowOf(Looper.getMainLooper()).idle()
        search!!.binding.priceView.performClick()
        var days: DatePickerFragment? = null
        idleUntil {
            days = search!!.childFragmentManager.findFragmentByTag(DatePickerFragment::class.java.simpleName) as? DatePickerFragment
            days?.dialog?.isShowing == true
        }
        val picker = days!!.requireDialog().findViewById<DatePicker>(R.id.date_picker)
        assertEquals(LocalDate.now(), LocalDate(picker.minDate))
        val day = DateTime.now().plusDays(2)
        picker.updateDate(day.year, day.monthOfYear - 1, day.dayOfMonth)
        while (shadowOf(home).nextStartedActivity != null) Unit
        days!!.requireDialog().findViewById<Button>(R.id.second_button).performClick()
        var next: Intent? = null
        idleUntil { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        assertEquals(day.toLocalDate(), next?.getParcelableExtra<DateTimeUiModel>("PRE_SELECTED_DATE")?.localDate?.toLocalDate())
    }

    @Test
    fun theLandingShowsItsTimeButtonOnlyWhileTheTimeIntentFlagIsOn() {
        rider.signInOnApp(rider.signUp())
        val off = Robolectric.buildActivity(BookingLandingActivity::class.java, launchApp()).setup().get()
        val flags = (off.viewModel as BookingLandingViewModel).stateSubject
        idleUntil { flags.value!!.featureFlagsViewState.payload != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, flags.value!!.featureFlagsViewState.payload!!.isTimeIntentEnabled)
        assertEquals(View.GONE, off.binding.timeIntentButton.visibility)

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_homescreen_time_intent_enabled" to true))
        val on = Robolectric.buildActivity(BookingLandingActivity::class.java, launchApp()).setup().get()
        idleUntil { on.binding.timeIntentButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, on.binding.timeIntentButton.visibility)
    }
}
