/*
 * Shows a screen where the user rates a booking, picks a feedback item and submits it, and logs
 * analytics along the way. intents() emits a request for feedback items first, then every submit
 * built by the done button; render() takes the resulting view states. Once the items load, the
 * rating bar switches between the positive and negative lists. A successful submit sets the result
 * and closes the screen. selectedFeedbackItem and submitButton hold the current choice, shared by
 * adapter clicks, rating changes and submission; bindRecyclerView must run in onCreate before any
 * rating change, because the listener uses feedbackAdapter.
 */
package io.galvito.customer.features.booking.details.rating

import io.reactivex.subjects.PublishSubject
import app.feedback3.FeedbackAdapter
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.Observable
import app.analytics.events.ActionPopupAppRatingCall
import app.analytics.events.AddRatingSuccessStatus
import app.analytics.events.OperationStatus
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenNormeTra
import app.ext.gone
import app.ext.isTopActivity
import app.ext.getStringExtraOrThrow as requireStringExtra
import app.ext.showToast
import app.ext.visible
import app.feedback.FeedbackViewModel
import app.feedback.FeedbackViewState2
import app.state.ViewState2
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.presentation.features.booking.details.rating.RatingIntent
import javax.inject.Inject
import app.ui.model.FeedbackItemUiModel
import app.home.navigation.RootLaunchBuilder
import resources.R

class FeedbackActivity : RatingFeedbackActivityBase() {

    /**
     * Each view is looked up on first access rather than at construction, so none is touched
     * before the layout exists.
     */
    private val ratingbar: RatingBar by lazy { findViewById(R.id.ratingbar) }
    private val ratingDescription: TextView by lazy { findViewById(R.id.ratingDescription) }
    private val feedbackTitle: TextView by lazy { findViewById(R.id.feedbackTitle) }
    private val titleText: TextView by lazy { findViewById(R.id.titleText) }
    private val progress_bar: View by lazy { findViewById(R.id.progress_bar) }
    private val group: View by lazy { findViewById(R.id.group) }
    private val feedbackEditText: View by lazy { findViewById(R.id.feedbackEditText) }
    private val doneCallBtn: View by lazy { findViewById(R.id.doneCallBtn) }
    private val back: View by lazy { findViewById(R.id.back) }
    private val feedbackRecyclerView: RecyclerView by lazy { findViewById(R.id.feedbackRecyclerView) }

    /**
     * Bridges done-button clicks into the stream returned by intents().
     */
    private val submitFeedbackSubject = PublishSubject.create<RatingIntent.SubmitFeedbackIntent>()

    /**
     * A getter, so the extra is read again on every access; onCreate takes one local copy for its
     * listeners.
     */
    private val bookingId: String get() = intent.requireStringExtra(BOOKING_ID_KEY)

    private val captainName: String get() = intent.requireStringExtra(CAPTAIN_NAME_KEY)

    /**
     * Falls back to 0f when the extra is absent; bindHeader puts it on the bar after the listener
     * is bound, so a 0 is raised to 1 by the listener.
     */
    private val ratingValue: Float get() = intent.getFloatExtra(RATING_VALUE_KEY, 0f)

    /**
     * Computed once; a null intent or a missing extra both give false.
     */
    private val isBusinessFlow by lazy { intent?.getBooleanExtra(IS_BUSINESS_FLOW_KEY, false) ?: false }

    private val screenSource: ScreenNormeTra.RatingSource
        get() = intent.getSerializableExtra(SCREEN_SOURCE_KEY) as ScreenNormeTra.RatingSource

    /**
     * Assigned in bindRecyclerView; the rating listener and render depend on it being set first.
     */
    private lateinit var feedbackAdapter: ListAdapter<FeedbackItemUiModel, *>

    /**
     * The button view of the selected row, kept so its selected look can be cleared when the
     * choice changes.
     */
    private var submitButton: Button? = null

    private var selectedFeedbackItem: FeedbackItemUiModel? = null

    /**
     * Stays null unless onCreate finds this activity on top, so back then only finishes.
     */
    private var backPressedCallback: (() -> Unit)? = null

    private fun bindRatingBarListener(
        positiveFeedbackList: List<FeedbackItemUiModel>,
        negativeFeedbackList: List<FeedbackItemUiModel>
    ) {
        // For 3.5 stars, toInt gives 3, so the label is "average", yet 3.5 > 3f shows the positive
        // list. For 4.0 the label is "good" and the list is also positive.
        ratingbar.setOnRatingBarChangeListener { _, rating, _ ->
            // A rating below one star is not allowed
            if (rating < 1) ratingbar.rating = 1F
            else {
                ratingDescription.text =
                    when (rating.toInt()) {
                        1 -> getString(R.string.rating_terrible)
                        2 -> getString(R.string.rating_bad)
                        3 -> getString(R.string.rating_average)
                        4 -> getString(R.string.rating_good)
                        else -> getString(R.string.rating_excellent)
                    }

                if (rating > 3f) {
                    feedbackTitle.text = getString(R.string.feedback_positive_title)
                    clearSelectionIfNotIn(positiveFeedbackList)
                    feedbackAdapter.submitList(positiveFeedbackList)
                } else {
                    feedbackTitle.text = getString(R.string.feedback_negative_title)
                    clearSelectionIfNotIn(negativeFeedbackList)
                    feedbackAdapter.submitList(negativeFeedbackList)
                }
            }
        }
    }

    /**
     * Membership uses equals, so a selection kept across a list switch stays only if an equal item
     * exists in the new list.
     */
    private fun clearSelectionIfNotIn(list: List<FeedbackItemUiModel>) {
        if (selectedFeedbackItem != null && selectedFeedbackItem !in list) {
            submitButton?.isSelected = false
            submitButton = null
            selectedFeedbackItem = null
        }
    }

    private fun trackScreenView() {
        EventDispatcher.dispatchSelect(ScreenNormeTra(bookingId, screenSource, ScreenNormeTra.RatingType.FLAT))
    }

    private fun bindHeader() {
        titleText.text = getString(R.string.feedback_captain_title, captainName)
        ratingbar.rating = ratingValue
    }

    /**
     * SUCCESS is logged when the launched review flow completes, whether or not a review was
     * given; FAILURE only when the review request itself fails.
     */
    private fun requestInAppReview() {
        val manager: ReviewManager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                val reviewInfo = it.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    EventDispatcher.dispatchFrame(ActionPopupAppRatingCall(OperationStatus.SUCCESS))
                }
            } else EventDispatcher.dispatchFrame(ActionPopupAppRatingCall(OperationStatus.FAILURE))
        }
    }

    override fun intents(): Observable<RatingIntent> {
        // Loading the feedback items is always the first intent, ahead of any submission.
        val initialIntent = Observable.just<RatingIntent>(RatingIntent.GetFeedbackItems)
        return Observable.merge(initialIntent, submitFeedbackSubject)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * super finishes the screen first; the callback then opens the business landing or the home
     * root, if it was set.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        backPressedCallback?.invoke()
    }

    /**
     * Both states use the same progress/group toggle, so either one loading hides the form.
     */
    override fun render(viewState: ViewState2) = (viewState as FeedbackViewState2).run {
        getFeedbackViewState.consume {
            onLoading { isLoading ->
                if (isLoading) {
                    progress_bar.visible()
                    group.gone()
                } else {
                    progress_bar.gone()
                    group.visible()
                }
            }
            // Binding the listener before the header lets the initial rating pick the label and
            // list.
            onSuccess { bindRatingBarListener(it.positiveFeedback, it.negativeFeedback); bindHeader() }
            onError { showToast(it ?: getString(R.string.global_genericErrorWithRetry)) }
        }

        submitFeedbackViewState.consume {
            onLoading { isLoading ->
                if (isLoading) {
                    progress_bar.visible()
                    group.gone()
                } else {
                    progress_bar.gone()
                    group.visible()
                }
            }
            onSuccess {
                // The result holds the rating as an Int under the same key that carried a Float
                // in, and onBackPressed may also open the landing screen.
                EventDispatcher.addRatingSuccess(AddRatingSuccessStatus(it.rating))
                if (it.showInAppStoreReview) requestInAppReview()
                val intent = Intent().apply { putExtra(RATING_VALUE_KEY, ratingbar.rating.toInt()) }
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            onError { showToast(it ?: getString(R.string.global_genericErrorWithRetry)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackScreenView()
        EventDispatcher.onAddRideRatingPopupScreen()

        // The callback is set only when isTopActivity() is true, so back from a deeper screen just
        // returns.
        if (isTopActivity()) {
            backPressedCallback = {
                if (isBusinessFlow) BusinessLandingActivity.start(this)
                else homeScreenBuilder
                    .setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                    .withContext(this)
                    .startAsRoot()
            }
        }

        val bookingId = bookingId

        bindRecyclerView()

        // On finger lift the user moves to the detail screen with the current rating and
        // selection, and this screen finishes. Returning true consumes every touch event, so the
        // view's own touch handling never runs.
        feedbackEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                SubmitFeedbackDetailsActivity.start(
                    context = this,
                    bookingId = bookingId,
                    ratingId = ratingbar.rating.toInt(),
                    feedbackId = selectedFeedbackItem?.id
                )
                finish()
            }
            return@setOnTouchListener true
        }

        // The feedback id is null when nothing is selected; the rating is truncated to an Int.
        doneCallBtn.setOnClickListener {
            submitFeedbackSubject.onNext(
                RatingIntent.SubmitFeedbackIntent(
                    bookingId,
                    ratingbar.rating.toInt(),
                    selectedFeedbackItem?.id
                )
            )
        }

        back.setOnClickListener { onBackPressed() }
    }

    private fun bindRecyclerView() {
        // A click clears the previous button's selected state before marking the new row's button,
        // so at most one appears selected.
        feedbackAdapter = FeedbackAdapter { item, view ->
            submitButton?.isSelected = false
            selectedFeedbackItem = item
            submitButton = view.findViewById(R.id.feedbackButton)
            submitButton!!.isSelected = true
        }
        feedbackRecyclerView.adapter = feedbackAdapter
    }

    /**
     * Returns the injected instance, so injection must have happened before this is called.
     */
    override fun createViewModel(): FeedbackViewModel {
        return viewModel
    }

    companion object {
        private const val CAPTAIN_NAME_KEY = "captain_name"
        private const val RATING_VALUE_KEY = "rating_value"
        private const val BOOKING_ID_KEY = "booking_id"
        private const val IS_BUSINESS_FLOW_KEY = "IS_BUSINESS_FLOW_KEY"
        private const val SCREEN_SOURCE_KEY = "SCREEN_SOURCE_KEY"

        /**
         * Builds the intent with all extras this screen reads and starts it.
         */
        fun launch(
            context: Context,
            bookingId: String,
            captainName: String,
            ratingValue: Float,
            isBusinessFlow: Boolean,
            source: ScreenNormeTra.RatingSource
        ) {

            Intent(context, FeedbackActivity::class.java).apply {
                putExtra(BOOKING_ID_KEY, bookingId)
                putExtra(CAPTAIN_NAME_KEY, captainName)
                putExtra(RATING_VALUE_KEY, ratingValue)
                putExtra(IS_BUSINESS_FLOW_KEY, isBusinessFlow)
                putExtra(SCREEN_SOURCE_KEY, source)
            }.run(context::startActivity)
        }
    }

    @Inject
    lateinit var viewModel: FeedbackViewModel

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder
}
