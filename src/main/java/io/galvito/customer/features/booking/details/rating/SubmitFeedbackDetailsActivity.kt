/*
 * Screen where the user adds a written comment to a booking rating and submits it. The overrides
 * give the base class its view model, an intent stream and a render step for each ViewState2. The
 * booking id, feedback id and rating are read from the launching Intent in onCreate. A submit tap
 * emits a SubmitFeedbackIntent through the subject. render locks the inputs while the request is
 * in flight, returns the rating and closes on success, or unlocks the inputs on error.
 */
package io.galvito.customer.features.booking.details.rating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.ext.getStringExtraOrThrow as requireString
import app.ext.showToast
import io.galvito.customer.common.widget.inputviews.ExpandableEditText
import io.galvito.customer.common.widget.inputviews.ExpandableInputView
import io.galvito.presentation.features.booking.details.rating.details.SubmitFeedbackIntent
import javax.inject.Inject
import io.reactivex.Observable
import app.resources.LayoutIds
import resources.ViewIds
import io.reactivex.subjects.PublishSubject
import app.state.ViewState2
import app.feedback2.SubmitFeedbackViewModel
import app.feedback2.SubmitFeedbackViewState

class SubmitFeedbackDetailsActivity : SubmitFeedbackDetailsActivityBase() {

    @Inject
    lateinit var viewModel: SubmitFeedbackViewModel

    private val intentSubject = PublishSubject.create<SubmitFeedbackIntent>()
    /**
     * Copied from the rating_id extra in onCreate, so it is -1 when that extra was never put. It
     * is both sent with the intent and returned as the result.
     */
    private var ratingValue = 0

    private val bookingId: String
        get() = intent.requireString(EXTRA_BOOKING_ID)

    private val feedbackId: String?
        get() = intent.getStringExtra(EXTRA_FEEDBACK_ID)

    /**
     * Defaults to -1 when the launcher omitted EXTRA_RATING_ID.
     */
    private val ratingId: Int

        get() = intent.getIntExtra(EXTRA_RATING_ID, -1)

    override fun createViewModel(): SubmitFeedbackViewModel = viewModel

    override fun intents(): Observable<SubmitFeedbackIntent> {
        return intentSubject
    }

    /**
     * The inFlight branch wins over success and error, and the error branch re-enables the
     * inputs.
     */
    override fun render(viewState: ViewState2) {
        // A view state of any other ViewState2 type makes this cast throw.
        viewState as SubmitFeedbackViewState
        val inFlight = viewState.inFlight
        val success = viewState.success

        // There is no else branch, so a state that is not in flight, not successful and has no
        // error leaves the views as they are.
        when {
            inFlight -> {
                findViewById<ExpandableEditText>(ViewIds.feedback_edit_text).isEnabled = false
                findViewById<Button>(ViewIds.submit_button).isEnabled = false
            }

            success -> {
                showToast("Your feedback has been sent")

                // The caller reads the submitted rating back under RESULT_EXTRA_RATING_VALUE.
                val data = Intent().apply {
                    putExtra(RESULT_EXTRA_RATING_VALUE, ratingValue)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }

            // if there's an error
            viewState.error != null -> {
                showToast("Something went wrong, please try again")
                findViewById<ExpandableEditText>(ViewIds.feedback_edit_text).isEnabled = true
                findViewById<Button>(ViewIds.submit_button).isEnabled = true
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are read once into locals, so the click listener below reuses the same ids for
        // every submit.
        ratingValue = ratingId
        val bookingId = bookingId
        val feedbackId = feedbackId

        super.onCreate(savedInstanceState)

        findViewById<Button>(ViewIds.submit_button).apply {
            setOnClickListener {
                // The comment text is read at tap time. A PublishSubject drops values emitted
                // before anything subscribes.
                intentSubject.onNext(SubmitFeedbackIntent(
                    bookingId = bookingId,
                    feedbackId = feedbackId,
                    rating = ratingValue,
                    feedbackComment = this@SubmitFeedbackDetailsActivity.findViewById<ExpandableEditText>(ViewIds.feedback_edit_text).text.toString()
                ))
            }
        }

        findViewById<ExpandableInputView>(ViewIds.expandable_input_view).expandNoAnimation()
    }

    companion object {

        private const val EXTRA_BOOKING_ID = "booking_id"
        private const val EXTRA_FEEDBACK_ID = "feedback_id"
        private const val EXTRA_RATING_ID = "rating_id"
        const val RESULT_EXTRA_RATING_VALUE = "rating_value"

        fun start(context: AppCompatActivity, bookingId: String, ratingId: Int, feedbackId: String?) {
            context.startActivity(Intent(context, SubmitFeedbackDetailsActivity::class.java).apply {
                putExtra(EXTRA_BOOKING_ID, bookingId)
                putExtra(EXTRA_RATING_ID, ratingId)
                putExtra(EXTRA_FEEDBACK_ID, feedbackId)
                // With FORWARD_RESULT, the setResult in render reaches whoever awaits a result
                // from the launching activity, not that activity itself.
                flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            })

        }

    }

    override fun getLayoutResId(): Int = LayoutIds.activity_submit_feedback_details
}
