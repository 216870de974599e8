/*
 * Drives the trip rating screen end to end against the test rider's server. openRating seeds a
 * completed booking and a rating tree, sends the feedback link through the launch screen, and
 * builds the rating screen from the intent it starts. It keeps that screen's controller in a field
 * so a test can move it through its lifecycle, so openRating must run before that field is read.
 * options lays the list out again on each call so its rows exist to be tapped. Each test checks
 * the result on the server's booking record or on the screen's views.
 */
package app.di.component

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.normeTra.NormeTraActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Rating a trip with the operator's rating tree, as the trip-feedback link opens it through the
 * launch screen while the nested rating flag is on: the rider picks an option, writes a comment and
 * submits; after a low rating the submit button shows only once an option is chosen.
 */
@RunWith(RobolectricTestRunner::class)
class NormeTraJobTest {

    private val rider = TestRider()
    /**
     * Set only by openRating; a test that reads it first gets an
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: ActivityController<NormeTraActivity>

    @After
    fun tearDown() = rider.stop()

    /** The rider's ended trip, rated through the link: the rating screen with the options of five stars shown. */
    private fun openRating(): Pair<String, NormeTraActivity> {
        // The flag is set as a default before the screen is built, so the launch screen's routing
        // can see it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_nested_rating_tree_enabled" to true))
        val token = rider.signUp()
        rider.addFixedTrip("t1")
        // Each rating carries a single leaf option, so the first row of the list is always that
        // rating's only option. The screen opens on rating 5, as the first test asserts.
        rider.post("_admin/rating_info", """{"ratings":[
            {"rating":2,"title":"Bad","subtitle":"What went wrong?","emoji":null,"feedback_options":[
              {"id":"late","title":"Late bus","order":1,"is_leaf_node":true,"feedback_options":null}]},
            {"rating":5,"title":"Excellent","subtitle":"What did you like?","emoji":null,"feedback_options":[
              {"id":"clean","title":"Clean bus","order":1,"is_leaf_node":true,"feedback_options":null}]}]}""")
        val id = rider.book("t1", token)
        // Marks the booking completed straight on the server record, so the link points at an
        // ended trip without running one.
        rider.server.booking(id).put("status", "completed")
        rider.signInOnApp(token)

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val link = "galvito://trip_feedback?booking_id=$id&captain_name=Sam"
        val launch = Robolectric.buildActivity(LaunchScreenActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, LaunchScreenActivity::class.java)).setup().get()
        var routed: Intent? = null
        // Robolectric records the intent the launch screen starts but does not launch it. The test
        // captures that intent and builds the rating screen from it itself.
        idleUntil { shadowOf(launch).nextStartedActivity?.also { routed = it } != null }
        assertEquals(NormeTraActivity::class.java.name, routed?.component?.className)
        aloneInTheAppsTask(NormeTraActivity::class.java)
        screen = Robolectric.buildActivity(NormeTraActivity::class.java, routed).setup()
        val rating = screen.get()
        idleUntil { options(rating).childCount > 0 }
        return id to rating
    }

    /**
     * Without a measure and layout the RecyclerView binds no rows under Robolectric, and
     * childCount stays 0.
     */
    private fun options(rating: NormeTraActivity) = rating.requireViewById<RecyclerView>(R.id.reviewFormList)
        .apply { measure(0, 0); layout(0, 0, 1000, 1000) }

    @Test
    fun theRiderPicksAnOptionCommentsAndSubmits() {
        val (id, rating) = openRating()
        assertEquals(5f, rating.requireViewById<RatingBar>(R.id.reviewFormRatingBar).rating)
        assertEquals("Excellent", rating.requireViewById<TextView>(R.id.reviewFormSubtitle).text.toString())

        // With rating 5 shown, this row is "Clean bus".
        options(rating).getChildAt(0).performClick()
        rating.requireViewById<EditText>(R.id.reviewFormEditText).setText("Very clean")
        rating.requireViewById<View>(R.id.reviewFormButton).performClick()
        idleUntil { rider.server.booking(id).optBoolean("rated") }

        assertEquals(5, rider.server.booking(id).getInt("rating"))
        assertEquals("Very clean", rider.server.booking(id).getString("feedback_comment"))
        // Advances the main looper's clock by 4 seconds, so the delayed close after the thank-you
        // step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(rating.isFinishing)
    }

    @Test
    fun theScreenClosesAfterTheThanksWhenTheRiderLeftTheAppMeanwhile() {
        val (_, rating) = openRating()
        options(rating).getChildAt(0).performClick()
        rating.requireViewById<View>(R.id.reviewFormButton).performClick()
        // One task at a time, so the thank-you sheet is caught before it closes itself.
        val main = shadowOf(Looper.getMainLooper())
        // Runs one main-looper task at a time, for at most 10 seconds of wall time. It stops as
        // soon as the sheet has a view, and sleeps 10 ms while the looper is idle so that
        // background work can post.
        val deadline = System.currentTimeMillis() + 10_000
        while (rating.supportFragmentManager.findFragmentByTag("AutoDismissibleBottomSheetDialog")?.view == null && System.currentTimeMillis() < deadline)
            if (main.isIdle) Thread.sleep(10) else main.runOneTask()

        // The rider sends the app to the background while the sheet is still up.
        screen.pause().saveInstanceState(Bundle()).stop()
        // The 4 seconds pass while the screen is stopped, so the sheet's delay runs out with the
        // rider away.
        main.idleFor(Duration.ofSeconds(4))
        assertTrue(rating.isFinishing)
    }

    @Test
    fun afterALowRatingSubmitShowsOnlyOnceAnOptionIsChosen() {
        val (_, rating) = openRating()
        val bar = rating.requireViewById<RatingBar>(R.id.reviewFormRatingBar)
        // Taps at 39% of the bar's inner width. With five stars, each star covers 20%, so 39%
        // falls on the second star. For an inner width of 1000, x is paddingLeft + 390, and the
        // bar reads 2.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.39f
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 10 ms apart, make a tap the bar handles like a
        // finger.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1f, 0))
        val button = rating.requireViewById<View>(R.id.reviewFormButton)
        idleUntil { bar.rating == 2f && button.visibility != View.VISIBLE }
        assertEquals(View.GONE, button.visibility)

        // With rating 2 shown, this row is "Late bus".
        options(rating).getChildAt(0).performClick()
        idleUntil { button.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, button.visibility)
    }
}
