package io.galvito.customer.features.normeTra

import K5.b_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import app.dispatch.EventDispatcher
import app.ext.addKeyboardVisibilityListener
import app.ext.getStringExtra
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
import app.state.BaseViewModel
import app.ui.binding.ReviewFormBinding
import app.ui.model.NestableFeedbackOptionUiModel
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import app.analytics.events.ActionFeedbackSubmitted
import app.analytics.events.ActionStarChangeEvent
import app.analytics.events.ScreenHomeLandingEvent
import io.galvito.customer.common.analytics.events.ScreenNormeTra
import app.analytics.events.StatusFeedbackSubmittedEvent
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.presentation.features.normeTra.RatingSectionViewState
import io.galvito.presentation.features.normeTra.NormeTraIntent
import app.normeTra.NormeTraViewModel
import app.normeTra.NormeTraViewState
import javax.inject.Inject
import ui.sheets.RatingAutoDismissSheet

class NormeTraActivity : NormeTraActivityBase() {

    @Inject
    lateinit var viewModel: NormeTraViewModel

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder

    private lateinit var feedbackItemsAdapter: FeedbackAdapter

    private val intentSubject = b_2.J<NormeTraIntent>()

    private val bookingId: String get() = getStringExtra(intent, BOOKING_ID_KEY)
    /**
     * The extra is written as a Float by start, so it must be read with getFloatExtra; toInt
     * truncates, e.g. 4.9f becomes 4. A missing extra defaults to 5.
     */
    private val initialRating: Int get() = intent.getFloatExtra(RATING_KEY, 5.0f).toInt()
    private val screenSource: ScreenNormeTra.Source get() = intent.getSerializableExtra(SCREEN_SOURCE_KEY) as ScreenNormeTra.Source
    private val isBusinessFlow: Boolean by lazy { intent?.getBooleanExtra(IS_BUSINESS_FLOW_KEY, false) ?: false }

    private var backPressListener: (() -> Unit)? = null
    override fun provideViewModel(): BaseViewModel<NormeTraViewState> = viewModel

    override fun createBinding(): ReviewFormBinding = ReviewFormBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenView()
        setupListeners()
        // Loading is requested with the rating from the launching screen so the first render
        // matches the stars already chosen.
        intentSubject.accept(NormeTraIntent.LoadRatingComponents(initialRating))
    }

    override fun renderViewState(viewState: NormeTraViewState) {
        val ratingSectionViewState = viewState.ratingSectionViewState
        val feedbackListItemsViewState = viewState.feedbackListItemsViewState
        val inputFieldVisibilityViewState = viewState.inputFieldVisibilityViewState
        val submitButtonViewState = viewState.submitButtonViewState
        val ratingSubmissionViewState = viewState.ratingSubmissionViewState

        ratingSectionViewState.consume {
            onLoading {
                if (it) binding.loadingLayout.showRoot() else binding.loadingLayout.hideRoot()
                // Screen content is hidden while loading and shown once loading ends, whether with
                // payload or error.
                binding.screenComponents.isVisible = !it
            }
            onPayload { bindRatingSection(it) }
            onError {
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }

        feedbackListItemsViewState.consume {
            onPayload {
                bindFeedbackItems(it)
            }
        }

        // Visibility and button states are consumed with true so they are re-applied on every
        // render, not just once.
        inputFieldVisibilityViewState.consume(true) {
            onPayload {
                binding.expandableCommentInputLayout.isVisible = it
            }
        }

        submitButtonViewState.consume(true) {
            onPayload {
                binding.submitBtn.isVisible = it.visible
                binding.submitBtn.isEnabled = it.enabled
            }
        }

        ratingSubmissionViewState.consume {
            onLoading {
                if (it) binding.loadingLayout.showRoot() else binding.loadingLayout.hideRoot()
            }
            onPayload {
                // Success shows the sheet first; the sheet's dismissal is what sets the result and
                // finishes the activity.
                showAutoDismissibleSheet()
                EventDispatcher.forwardEvent(StatusFeedbackSubmittedEvent(bookingId, StatusFeedbackSubmittedEvent.Status.SUCCESS))
            }
            onError {
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
                EventDispatcher.forwardEvent(StatusFeedbackSubmittedEvent(bookingId, StatusFeedbackSubmittedEvent.Status.FAILURE))
            }
        }
    }

    private fun setResultAndFinish() {
        Intent().apply {
            // The result extra is an Int even though start passes the rating in as a Float under
            // the same key, so readers of the result must use getIntExtra.
            putExtra(RATING_KEY, binding.ratingBar.rating.toInt())
        }.let {
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    private fun trackScreenView() =
        EventDispatcher.dispatchSelect(ScreenNormeTra(bookingId, screenSource, ScreenNormeTra.Type.NESTED))

    private fun sendRatingChanged(rating: Float) =
        EventDispatcher.actionStarChange(ActionStarChangeEvent(bookingId, rating.toInt()))

    private fun openNestedRatingScreen(feedbackItem: NestableFeedbackOptionUiModel) {
        // Only feedback items rendered after a rating payload arrived can reach this, so a missing
        // payload means the state was never loaded and is treated as a programming error.
        val payload = (getLatestViewState().get(RatingSectionViewState::class.java) as RatingSectionViewState).data
            ?: throw IllegalStateException("RatingSectionViewState should have a payload by this time")
        val selectedOption = NormeTraViewModel.ratingOptionOf(payload.emoji, payload.selectedStarRating)
        NestedNormeTraActivity.start(
            this,
            bookingId,
            selectedOption,
            feedbackItem,
            isBusinessFlow,
            isTopActivity(),
            NESTED_TRIP_RATING_REQUEST_CODE
        )
    }

    private fun bindFeedbackItems(list: List<NestableFeedbackOptionUiModel>) {
        // The adapter is created once and reused; later emissions only submit a new list so the
        // click handler and list position survive re-renders.
        if (!::feedbackItemsAdapter.isInitialized) {
            feedbackItemsAdapter = FeedbackAdapter {
                // Leaf options are selected in place; options with children open a nested screen
                // that reports back through onActivityResult.
                if (it.isLeafNode()) {
                    intentSubject.accept(NormeTraIntent.SelectFeedbackItem(it))
                } else {
                    openNestedRatingScreen(it)
                }
            }
            binding.feedbackList.adapter = feedbackItemsAdapter
        }
        feedbackItemsAdapter.submitList(list)
    }

    private fun bindRatingSection(payload: RatingSectionViewState.Payload) {
        binding.run {
            ratingBar.rating = payload.selectedStarRating
            title.text = payload.subTitle
            // When ratingsList is null only the title is shown; otherwise it is appended after a
            // space.
            subtitle.text = payload.ratingsList?.let { "${payload.title} $it" } ?: payload.title
        }
    }

    /**
     * Submit clicks and programmatic intents share one stream; the analytics event is sent before
     * mapping so it records the rating and summary at the moment of the click.
     */
    override fun intents(): Observable<NormeTraIntent> = Observable.merge(
        binding.submitBtn.clicks()
            .doOnNext {
                hideKeyboard()
                EventDispatcher.forwardEvent(
                    ActionFeedbackSubmitted(
                        bookingId,
                        binding.ratingBar.rating.toInt(),
                        feedbackItemsAdapter.summarizeFeedback()?.id,
                    )
                )
            }
            .map { NormeTraIntent.SubmitRating(bookingId, binding.editText.text?.toString()) },
        intentSubject,
    )

    override fun onBackPressed() {
        // The listener runs after the activity has already started finishing, so the landing
        // screen is opened on top of an activity that is going away.
        super.onBackPressed()
        backPressListener?.invoke()
    }

    private fun setupListeners() {
        binding.image.setOnClickListener {
            onBackPressed()
        }

        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                sendRatingChanged(rating)
                intentSubject.accept(NormeTraIntent.ChangeStarRating(rating.toInt()))
                // The comment is cleared on every star change because the feedback options shown
                // depend on the selected rating.
                binding.editText.setText("")
            }
        }

        // Only when this is the top activity is there nothing to return to on back, so a landing
        // screen is launched; otherwise back simply returns to the previous screen.
        if (isTopActivity()) {
            backPressListener = {
                if (isBusinessFlow) {
                    BusinessLandingActivity.start(this)
                } else {
                    homeScreenBuilder
                        .source(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                        .context(this)
                        .startAsRoot()
                }
            }
        }

        // toggle the feedback list as the keyboard shows and hides
        addKeyboardVisibilityListener(
            binding.root,
            { binding.feedbackList.gone() },
            { binding.feedbackList.visible() }
        )
    }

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful nested rating finishes this screen too, passing the current star value
        // back; any other result is left to the default handling.
        if (requestCode == NESTED_TRIP_RATING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResultAndFinish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val NESTED_TRIP_RATING_REQUEST_CODE = 10101

        private const val BOOKING_ID_KEY = "booking_id"
        private const val CAPTAIN_NAME_KEY = "captain_name"
        private const val RATING_KEY = "rating_value"
        private const val IS_BUSINESS_FLOW_KEY = "IS_BUSINESS_FLOW_KEY"
        private const val SCREEN_SOURCE_KEY = "SCREEN_SOURCE_KEY"

        fun start(
            context: Context,
            bookingId: String,
            captainName: String,
            ratingValue: Float,
            isBusinessFlow: Boolean,
            source: ScreenNormeTra.Source,
        ) {
            val intent = Intent(context, NormeTraActivity::class.java).apply {
                putExtra(BOOKING_ID_KEY, bookingId)
                // The captain name is stored but never read by this activity.
                putExtra(CAPTAIN_NAME_KEY, captainName)
                putExtra(RATING_KEY, ratingValue)
                putExtra(IS_BUSINESS_FLOW_KEY, isBusinessFlow)
                putExtra(SCREEN_SOURCE_KEY, source)
            }
            context.startActivity(intent)
        }
    }
}
