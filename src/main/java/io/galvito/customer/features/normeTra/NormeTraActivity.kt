/*
 * Shows the star-rating and feedback screen for one booking and passes the user's choices to the
 * injected NormeTraViewModel. Launch extras give the booking id, the starting star value, the
 * rating source and a business-flow flag. User actions become NormeTraIntent values, from a relay
 * and from submit-button clicks, and intents() merges them into one stream. render() consumes each
 * slice of NormeTraViewState to update the form. A successful submission, or an OK result from the
 * nested rating screen, sets RESULT_OK with the chosen rating and finishes.
 */
package io.galvito.customer.features.normeTra

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import app.dispatch.EventDispatcher
import app.ext.addKeyboardVisibilityListener
import app.ext.getStringExtraOrThrow
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.hideRoot
import app.ext.isTopActivity
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import app.feedback4.FeedbackAdapter
import app.home.navigation.RootLaunchBuilder
import app.resources.R
import app.state.BaseViewModel2
import app.state.ViewState2
import app.ui.binding.ReviewFormBinding
import app.ui.model.NestableFeedbackOptionUiModel
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import app.analytics.events.ActionFeedbackSubmitted
import app.analytics.events.ActionStarChangeEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenNormeTra
import app.analytics.events.StatusFeedbackSubmittedEvent
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import app.normeTra.RatingSectionViewState
import io.galvito.presentation.features.normeTra.NormeTraIntent
import app.normeTra.NormeTraViewModel
import app.normeTra.NormeTraViewModel.Companion.findRatingById
import app.normeTra.NormeTraViewState
import javax.inject.Inject
import ui.sheets.RatingAutoDismissSheet

class NormeTraActivity : NormeTraActivityBase() {

    @Inject
    lateinit var viewModel: NormeTraViewModel

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder

    private lateinit var feedbackItemsAdapter: FeedbackAdapter

    /**
     * Intents accepted in onCreate and in the adapter and rating-bar callbacks go through this
     * relay. Because a BehaviorRelay replays its latest value to a new subscriber, one intent
     * accepted before intents() is subscribed still arrives, but only the most recent one.
     */
    private val intentSubject = BehaviorRelay.create<NormeTraIntent>()

    /**
     * These three getters read the launching intent again on each access, while isBusinessFlow
     * below is read once and cached by lazy.
     */
    private val bookingId: String get() = intent.getStringExtraOrThrow(BOOKING_ID_KEY)
    /**
     * The float extra is truncated toward zero, so 4.7f becomes 4; a missing extra gives 5.
     */
    private val initialRating: Int get() = intent.getFloatExtra(RATING_KEY, 5.0f).toInt()
    /**
     * The cast fails with an exception if the extra is absent or is not a RatingSource.
     */
    private val screenSource: ScreenNormeTra.RatingSource get() = intent.getSerializableExtra(SCREEN_SOURCE_KEY) as ScreenNormeTra.RatingSource
    private val isBusinessFlow: Boolean by lazy { intent?.getBooleanExtra(IS_BUSINESS_FLOW_KEY, false) ?: false }

    /**
     * Assigned in setupListeners only when this activity is at the top of its task; otherwise it
     * stays null and back press does only the default handling.
     */
    private var backPressListener: (() -> Unit)? = null
    override fun createViewModel(): BaseViewModel2 = viewModel

    private val form: ReviewFormBinding get() = binding as ReviewFormBinding

    override fun createBinding(): ReviewFormBinding = ReviewFormBinding.inflate(layoutInflater)

    /**
     * The screen view is tracked and the listeners are set up before LoadRatingComponents is sent,
     * so the rating bar's listener exists before the view model starts rendering.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenView()
        setupListeners()
        intentSubject.accept(NormeTraIntent.LoadRatingComponents(initialRating))
    }

    override fun render(state: ViewState2) {
        val viewState = state as NormeTraViewState
        val ratingSectionViewState = viewState.ratingSectionViewState
        val feedbackListItemsViewState = viewState.feedbackListItemsViewState
        val inputFieldVisibilityViewState = viewState.inputFieldVisibilityViewState
        val submitButtonViewState = viewState.submitButtonViewState
        val ratingSubmissionViewState = viewState.ratingSubmissionViewState

        // While the rating section loads, the included overlay is shown and the main group is
        // hidden; both flip back when loading ends.
        ratingSectionViewState.consume {
            onLoading {
                if (it) form.included.showRoot() else form.included.hideRoot()
                form.group.isVisible = !it
            }
            onSuccess { bindRatingSection(it) }
            onError {
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        feedbackListItemsViewState.consume {
            onSuccess {
                bindFeedbackItems(it)
            }
        }

        inputFieldVisibilityViewState.consume(true) {
            onSuccess {
                form.inputView.isVisible = it
            }
        }

        submitButtonViewState.consume(true) {
            onSuccess {
                form.button.isVisible = it.isVisible
                form.button.isEnabled = it.isEnabled
            }
        }

        // Submission loading toggles only the overlay and leaves the group visible. Success and
        // failure each dispatch a StatusFeedbackSubmittedEvent with the matching status.
        ratingSubmissionViewState.consume {
            onLoading {
                if (it) form.included.showRoot() else form.included.hideRoot()
            }
            onSuccess {
                showAutoDismissibleSheet()
                EventDispatcher.onFeedbackSubmitted(StatusFeedbackSubmittedEvent(bookingId, StatusFeedbackSubmittedEvent.FeedbackStatus.SUCCESS))
            }
            onError {
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
                EventDispatcher.onFeedbackSubmitted(StatusFeedbackSubmittedEvent(bookingId, StatusFeedbackSubmittedEvent.FeedbackStatus.FAILURE))
            }
        }
    }

    /**
     * The rating bar value is returned as an Int, so 3.5 stars comes back as 3 under RATING_KEY.
     */
    private fun setResultAndFinish() {
        Intent().apply {
            putExtra(RATING_KEY, form.ratingBar.rating.toInt())
        }.let {
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    private fun trackScreenView() =
        EventDispatcher.dispatchSelect(ScreenNormeTra(bookingId, screenSource, ScreenNormeTra.RatingType.NESTED))

    private fun sendRatingChanged(rating: Float) =
        EventDispatcher.actionStarChange(ActionStarChangeEvent(bookingId, rating.toInt()))

    private fun openNestedRatingScreen(feedbackItem: NestableFeedbackOptionUiModel) {
        // The nested screen needs the star option the user picked. The latest
        // RatingSectionViewState is looked up, and the method throws IllegalStateException if that
        // state has no payload.
        val payload = (latestViewState[RatingSectionViewState::class.java] as RatingSectionViewState).payload
            ?: throw IllegalStateException("RatingSectionViewState should have a payload by this time")
        val selectedOption = payload.ratingsList.findRatingById(payload.selectedStarRating)
        NestedNormeTraActivity.launch(
            this,
            bookingId,
            selectedOption,
            feedbackItem,
            isBusinessFlow,
            isTopActivity(),
            NESTED_TRIP_RATING_REQUEST_CODE
        )
    }

    /**
     * The adapter is created and attached only once, on the first list. Later lists are passed to
     * submitList on that same adapter.
     */
    private fun bindFeedbackItems(list: List<NestableFeedbackOptionUiModel>) {
        if (!::feedbackItemsAdapter.isInitialized) {
            feedbackItemsAdapter = FeedbackAdapter {
                // A leaf option becomes a selection intent right away. An option with children
                // opens the nested screen instead and sends no intent here.
                if (it.isLeafNode) {
                    intentSubject.accept(NormeTraIntent.SelectFeedbackItem(it, null))
                } else {
                    openNestedRatingScreen(it)
                }
            }
            form.list.adapter = feedbackItemsAdapter
        }
        feedbackItemsAdapter.submitList(list)
    }

    private fun bindRatingSection(payload: RatingSectionViewState.Payload) {
        form.run {
            ratingBar.rating = payload.selectedStarRating.toFloat()
            title.text = payload.subTitle
            // When emoji is null only the title is shown; otherwise it is appended after a space.
            subtitle.text = payload.emoji?.let { "${payload.title} $it" } ?: payload.title
        }
    }

    /**
     * The submit button's stream hides the keyboard and forwards an ActionFeedbackSubmitted event
     * with the star count and the adapter's summarized feedback id. Only after that does it emit
     * SubmitRating with the typed text, and the result is merged with intentSubject.
     */
    override fun intents(): Observable<NormeTraIntent> = Observable.merge(
        form.button.clicks()
            .doOnNext {
                hideKeyboard()
                EventDispatcher.forwardEvent(
                    ActionFeedbackSubmitted(
                        bookingId,
                        form.ratingBar.rating.toInt(),
                        feedbackItemsAdapter.summarizeFeedback()?.id,
                        null,
                    )
                )
            }
            .map { NormeTraIntent.SubmitRating(bookingId, form.editText.text?.toString(), null) },
        intentSubject,
    )

    /**
     * Default back handling runs first, then the optional listener starts the landing or home
     * screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        backPressListener?.invoke()
    }

    private fun setupListeners() {
        form.image.setOnClickListener {
            onBackPressed()
        }

        // Only changes made by the user are tracked and sent. Changing the stars also clears the
        // free-text field, so a comment written for the old rating is dropped.
        form.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                sendRatingChanged(rating)
                intentSubject.accept(NormeTraIntent.ChangeStarRating(rating.toInt()))
                form.editText.setText("")
            }
        }

        // When this activity is the top of its task, going back would leave no screen underneath.
        // The listener then opens BusinessLandingActivity in the business flow, or the home screen
        // as a logged-in root otherwise.
        if (isTopActivity()) {
            backPressListener = {
                if (isBusinessFlow) {
                    BusinessLandingActivity.start(this)
                } else {
                    homeScreenBuilder
                        .setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                        .withContext(this)
                        .startAsRoot()
                }
            }
        }

        // toggle the feedback list as the keyboard shows and hides
        addKeyboardVisibilityListener(
            binding.root,
            { form.list.gone() },
            { form.list.visible() }
        )
    }

    /**
     * The sheet's dismissal callback is what sets the result and finishes, so the screen closes
     * only after the sheet goes away.
     */
    private fun showAutoDismissibleSheet() =
        RatingAutoDismissSheet.newInstance(
            1500,
            1500
        ) {
            setResultAndFinish()
        }.show(
            supportFragmentManager,
            "AutoDismissibleBottomSheetDialog"
        )

    /**
     * An OK result from the nested screen also closes this screen with its own result, so the
     * whole rating flow ends at once. Any other request code or result goes to the default
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == NESTED_TRIP_RATING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResultAndFinish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Passed to NestedNormeTraActivity.launch and checked in onActivityResult to recognise
         * that screen's result.
         */
        private const val NESTED_TRIP_RATING_REQUEST_CODE = 10101

        private const val BOOKING_ID_KEY = "booking_id"
        private const val CAPTAIN_NAME_KEY = "captain_name"
        private const val RATING_KEY = "rating_value"
        private const val IS_BUSINESS_FLOW_KEY = "IS_BUSINESS_FLOW_KEY"
        private const val SCREEN_SOURCE_KEY = "SCREEN_SOURCE_KEY"

        /**
         * Puts every argument into the intent under the keys above; ratingValue is stored as a
         * Float and read back as an Int by initialRating.
         */
        fun start(
            context: Context,
            bookingId: String,
            captainName: String,
            ratingValue: Float,
            isBusinessFlow: Boolean,
            source: ScreenNormeTra.RatingSource,
        ) {
            val intent = Intent(context, NormeTraActivity::class.java).apply {
                putExtra(BOOKING_ID_KEY, bookingId)
                putExtra(CAPTAIN_NAME_KEY, captainName)
                putExtra(RATING_KEY, ratingValue)
                putExtra(IS_BUSINESS_FLOW_KEY, isBusinessFlow)
                putExtra(SCREEN_SOURCE_KEY, source)
            }
            context.startActivity(intent)
        }
    }
}
