/*
 * Opens a trip-rating link through the launch screen and rates the booking, against a server
 * seeded by TestRider. booking creates a signed-in rider's booking on t1, optionally already
 * completed, and seeds the operator's feedback options. openRating turns the nested rating flag
 * off, lets the launch screen route the link, and sets up the rating screen once its options list
 * has rows. The three tests cover picking an option, writing a comment on the next screen, and the
 * server refusing a trip that has not ended.
 */
package app.di.component

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.booking.details.rating.FeedbackActivity
import io.galvito.customer.features.booking.details.rating.SubmitFeedbackDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowToast

/**
 * Rating a trip, as the trip-feedback link opens the rating screen through the launch screen while
 * the nested rating flag is off: the rider picks one of the operator's feedback options and
 * submits, or goes on to write a comment; the server refuses a rating of a trip not yet ended.
 */
@RunWith(RobolectricTestRunner::class)
class TripRatingJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The signed-in rider's booking on t1; [ended]: the operator has closed the trip. */
    private fun booking(ended: Boolean): String {
        val token = rider.signUp()
        rider.addFixedTrip("t1")
        // One positive option and one negative option; the server stores the chosen id as
        // feedback_id.
        rider.post("_admin/rating_info", """{"booking_rating_positive_feedback":[{"id":"p1","text":"Clean bus"}],
            "booking_rating_negative_feedback":[{"id":"n1","text":"Late"}]}""")
        val id = rider.book("t1", token)
        // Marks the booking completed directly in the server's store. Without this the server
        // refuses the rating, as the last test shows.
        if (ended) rider.server.booking(id).put("status", "completed")
        // Sign-in comes last, after everything on the server is in place.
        rider.signInOnApp(token)
        return id
    }

    /** The rider opens the rating link of [bookingId]; the launch screen routes it: the rating screen, its options shown. */
    private fun openRating(bookingId: String): FeedbackActivity {
        // These are defaults only: the flag reads false unless a fetched value overrides it, so
        // the flat list of options is used.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("customer_app_nested_rating_tree_enabled" to false))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // captain_name travels in the link but is not checked here.
        val link = "galvito://trip_feedback?booking_id=$bookingId&captain_name=Sam"
        val launch = Robolectric.buildActivity(LaunchScreenActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, LaunchScreenActivity::class.java)).setup().get()
        var routed: Intent? = null
        idleUntil { shadowOf(launch).nextStartedActivity?.also { routed = it } != null }
        assertEquals(FeedbackActivity::class.java.name, routed?.component?.className)
        // The rating screen is set up only after its task reports it as the sole activity, as it
        // would once the launch screen has finished.
        aloneInTheAppsTask(FeedbackActivity::class.java)
        val rating = Robolectric.buildActivity(FeedbackActivity::class.java, routed).setup().get()
        val list = rating.requireViewById<RecyclerView>(R.id.feedbackRecyclerView)
        // The list is measured and laid out by hand on every poll. Without a layout pass a
        // RecyclerView adds no child views, so childCount would stay at 0.
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 1000); list.childCount > 0 }
        return rating
    }

    @Test
    fun theRiderRatesAnEndedTripWithAFeedbackOption() {
        val id = booking(ended = true)
        val rating = openRating(id)
        // The bar starts at 5, and that is the rating the server is expected to store below.
        assertEquals(5f, rating.requireViewById<RatingBar>(R.id.ratingbar).rating)

        // Child 0 is the first option shown; with a rating of 5 the server is expected to record
        // p1, the positive option.
        rating.requireViewById<RecyclerView>(R.id.feedbackRecyclerView).getChildAt(0).performClick()
        rating.requireViewById<View>(R.id.doneCallBtn).performClick()
        // The server sets rated once it has accepted the rating.
        idleUntil { rider.server.booking(id).optBoolean("rated") }

        assertEquals(5, rider.server.booking(id).getInt("rating"))
        assertEquals("p1", rider.server.booking(id).getString("feedback_id"))
        idleUntil { rating.isFinishing }
        assertTrue(rating.isFinishing)
    }

    @Test
    fun theRiderWritesAComment() {
        val id = booking(ended = true)
        val rating = openRating(id)
        val field = rating.requireViewById<View>(R.id.feedbackEditText)
        val now = SystemClock.uptimeMillis()
        // A lone ACTION_UP on the comment field, not a click, is what starts the details screen.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val next = shadowOf(rating).nextStartedActivity
        assertEquals(SubmitFeedbackDetailsActivity::class.java.name, next?.component?.className)

        val details = Robolectric.buildActivity(SubmitFeedbackDetailsActivity::class.java, next).setup().get()
        details.requireViewById<EditText>(R.id.feedback_edit_text).setText("The driver waited for me")
        details.requireViewById<View>(R.id.submit_button).performClick()
        idleUntil { details.isFinishing }

        assertEquals("The driver waited for me", rider.server.booking(id).getString("feedback_comment"))
        // The 5 from the rating screen is sent along with the comment.
        assertEquals(5, rider.server.booking(id).getInt("rating"))
    }

    @Test
    fun aTripNotYetEndedCannotBeRated() {
        val id = booking(ended = false)
        val rating = openRating(id)

        rating.requireViewById<View>(R.id.doneCallBtn).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(rating.getString(R.string.global_genericErrorWithRetry), ShadowToast.getTextOfLatestToast())
        // No rated flag is set, and the screen stays open so the rider can retry.
        assertFalse(rider.server.booking(id).optBoolean("rated"))
        assertFalse(rating.isFinishing)
    }
}

/** The device's task of the app holds [screen] alone, as once the launch screen that routed a link has finished. */
fun aloneInTheAppsTask(screen: Class<*>) {
    // Replaces the ActivityManager's app tasks with a single task whose info reports one activity,
    // with screen on top.
    val app = RuntimeEnvironment.getApplication()
    val task = ShadowAppTask.newInstance()
    Shadow.extract<ShadowAppTask>(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
        // With numActivities 1, the task reports screen as its only activity.
        numActivities = 1
        topActivity = ComponentName(app, screen)
    })
    // Replaces the whole task list, so any task set earlier is gone.
    shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
}
