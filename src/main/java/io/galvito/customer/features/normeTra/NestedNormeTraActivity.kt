/*
 * Shows the second-level feedback options for a rating and first-level option chosen earlier, then
 * submits the rating with an optional comment. The launch helper writes the booking and flow data
 * into the Intent extras, and getters or lazy properties read them back. intents() merges a
 * one-time load request, submit clicks and adapter selections into one stream of NormeTraIntent.
 * render() applies each NormeTraViewState section to the form. After a successful submission an
 * auto-dismiss sheet appears. Where the flow then goes depends on the deep-link and business
 * flags.
 */
package io.galvito.customer.features.normeTra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import app.analytics.events.ActionFeedbackSubmitted
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.StatusFeedbackSubmittedEvent
import app.dispatch.EventDispatcher
import app.ext.hideKeyboard
import app.ext.hideRoot
import app.ext.readExtra
import app.ext.getStringExtraOrThrow
import app.ext.showRoot
import app.ext.showToast
import app.feedback4.FeedbackAdapter
import app.home.navigation.RootLaunchBuilder
import app.resources.Strings
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.state.BaseViewModel2
import app.state.ViewState2
import app.normeTra.NormeTraViewModel
import app.normeTra.NormeTraViewState
import app.ui.binding.ExpandableFormBinding
import app.ui.model.NestableFeedbackOptionUiModel
import app.ui.model.RatingOptionUiModel
import ui.sheets.RatingAutoDismissSheet
import androidx.appcompat.app.AppCompatActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.presentation.features.normeTra.NormeTraIntent
import javax.inject.Inject

class NestedNormeTraActivity : NestedNormeTraActivityBase() {

    companion object Launcher {

        private const val EXTRAS_KEY_BOOKING_ID = "booking_id"

        private const val CURRENT_RATING_KEY = "CURRENT_RATING_KEY"

        private const val CURRENT_FEEDBACK_OPTION_KEY = "CURRENT_FEEDBACK_OPTION_KEY"

        private const val IS_DEEP_LINK_FLOW_KEY = "IS_DEEP_LINK_FLOW_KEY"

        private const val IS_BUSINESS_FLOW_KEY = "IS_BUSINESS_FLOW_KEY"

        /**
         * Puts every argument into the Intent under the companion keys and starts the screen for a
         * result. The caller can match requestCode when this screen finishes with RESULT_OK on the
         * non-deep-link path.
         */
        fun launch(
            context: AppCompatActivity,
            bookingId: String,
            currentRating: RatingOptionUiModel,
            currentFeedbackOption: NestableFeedbackOptionUiModel,

            isBusinessFlow: Boolean,
            isDeepLinkFlow: Boolean,
            requestCode: Int
        ) {

            val intent = Intent(context, NestedNormeTraActivity::class.java).apply {
                putExtra(EXTRAS_KEY_BOOKING_ID, bookingId)
                putExtra(CURRENT_RATING_KEY, currentRating)
                putExtra(CURRENT_FEEDBACK_OPTION_KEY, currentFeedbackOption)
                putExtra(IS_DEEP_LINK_FLOW_KEY, isDeepLinkFlow)
                putExtra(IS_BUSINESS_FLOW_KEY, isBusinessFlow)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    @Inject lateinit var viewModel: NormeTraViewModel
    @Inject lateinit var homeScreenBuilder: RootLaunchBuilder
    private lateinit var feedbackItemsAdapter: FeedbackAdapter

    /**
     * Computed once, on first access. It falls back to false if the intent is null or the extra is
     * missing. isDeepLinkFlow below is read again from the intent on every access instead.
     */
    private val isBusinessFlow: Boolean by lazy { intent?.getBooleanExtra(IS_BUSINESS_FLOW_KEY, false) ?: false }

    override fun createViewModel(): BaseViewModel2 = viewModel

    /**
     * The cast holds because createBinding returns an ExpandableFormBinding.
     */
    private val form: ExpandableFormBinding get() = binding as ExpandableFormBinding

    /**
     * Carries option selections from the adapter callback into the stream built by intents(). A
     * PublishRelay keeps nothing, so a value accepted while nothing is subscribed is lost.
     */
    private val intentsSubject = PublishRelay.create<NormeTraIntent>()

    override fun createBinding(): ExpandableFormBinding {
        return ExpandableFormBinding.inflate(layoutInflater, null, false)
    }

    override fun intents(): Observable<NormeTraIntent> {
        // On each click the keyboard is hidden first. An analytics event then records the rating,
        // the first-level option id and the adapter's summarized second-level option, which may be
        // null. Only after that does the click become a SubmitRating intent.
        val submitClicksStream = RxView.clicks(form.submitButton).map { Unit }
                .doOnNext {
                    hideKeyboard()
                    EventDispatcher.forwardEvent(ActionFeedbackSubmitted(
                        bookingId = bookingId,
                        ratingValue = currentRating.ratingValue,
                        feedbackLevelOneOption = currentFeedbackOption.id,
                        feedbackLevelTwoOption = feedbackItemsAdapter.summarizeFeedback()?.id
                    ))
                }
                .map {
                    // feedbackComment is null when the edit field's text is null. The parent
                    // option is passed along so the submission keeps its first-level context.
                    NormeTraIntent.SubmitRating(
                        bookingId = bookingId,
                        feedbackComment = form.editField.text?.toString(),
                        parentFeedbackOption = currentFeedbackOption
                    )
                }

        // Emits a single load request per subscription, using the current rating and the
        // first-level option id from the extras.
        val intentsStream = Observable.just(NormeTraIntent.LoadNestedFeedbackOfRatingOption(currentRating, currentFeedbackOption.id))

        // Submit clicks, the initial load and item selections are interleaved in whatever order
        // they occur.
        return Observable.merge(submitClicksStream, intentsStream, intentsSubject)
    }

    override fun render(state: ViewState2) {
        val viewState = state as NormeTraViewState
        // A successful list result goes to showFeedbackItems, which creates the adapter if needed.
        viewState.feedbackListItemsViewState.consume {
            onSuccess(::showFeedbackItems)
        }

        viewState.inputFieldVisibilityViewState.consume(true) {
            onSuccess { form.inputField.isVisible = it }
        }

        viewState.submitButtonViewState.consume(true) {
            onSuccess {
                form.submitButton.isVisible = it.isVisible
                form.submitButton.isEnabled = it.isEnabled
            }
        }

        viewState.ratingSubmissionViewState.consume {
            // The footer is shown while loading is true and hidden again when it turns false.
            onLoading { loading ->
                if (loading)
                    form.footerBinding.showRoot()
                else
                    form.footerBinding.hideRoot()
            }
            // On success the sheet is shown and a SUCCESS status event is sent for this booking.
            onSuccess {
                showAutoDismissSheet()
                EventDispatcher.onFeedbackSubmitted(
                    StatusFeedbackSubmittedEvent(
                        bookingId = bookingId,
                        status = StatusFeedbackSubmittedEvent.FeedbackStatus.SUCCESS
                    )
                )
            }
            // A null failure message falls back to the generic retry string. A FAILURE status
            // event is sent either way.
            onFailure { message ->
                showToast(message ?: getString(Strings.global_genericErrorWithRetry))
                EventDispatcher.onFeedbackSubmitted(
                    StatusFeedbackSubmittedEvent(
                        bookingId = bookingId,
                        status = StatusFeedbackSubmittedEvent.FeedbackStatus.FAILURE
                    )
                )
            }
        }
    }

    private fun setupClickListeners() {
        form.headerImage.setOnClickListener { onBackPressed() }
    }

    private fun showFeedbackItems(items: List<NestableFeedbackOptionUiModel>) {
        // The adapter is created and attached on the first list only, so its click callback and
        // the list view are wired once. Later lists only go through submitList.
        if (!::feedbackItemsAdapter.isInitialized) {
            feedbackItemsAdapter = FeedbackAdapter { item ->
                intentsSubject.accept(NormeTraIntent.SelectFeedbackItem(item, currentFeedbackOption.id))
            }
            form.optionsList.adapter = feedbackItemsAdapter
        }
        feedbackItemsAdapter.submitList(items)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupClickListeners()
    }

    private fun showAutoDismissSheet() {
        // navigateAfterSubmit is passed as the sheet's trailing callback rather than called here.
        RatingAutoDismissSheet.newInstance(1500, 1500) {
            navigateAfterSubmit()
        }.show(supportFragmentManager, "AutoDismissibleBottomSheetDialog")
    }

    private fun navigateAfterSubmit() {
        // In the deep-link flow a new root screen is started: business landing when isBusinessFlow
        // is true, otherwise the logged-in home. For example, deep link true and business false
        // leads to startAsRoot on the home builder. Outside the deep-link flow, RESULT_OK goes
        // back to the launcher and the screen finishes.
        if (isDeepLinkFlow) {
            if (isBusinessFlow)
                BusinessLandingActivity.start(this)
            else
                homeScreenBuilder.setSource(ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
                    .withContext(this)
                    .startAsRoot()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * These getters read the intent again on each access rather than caching the value.
     */
    private val bookingId: String get() = intent.getStringExtraOrThrow(EXTRAS_KEY_BOOKING_ID)

    private val currentRating: RatingOptionUiModel get() = intent.readExtra(CURRENT_RATING_KEY)

    private val currentFeedbackOption: NestableFeedbackOptionUiModel get() = intent.readExtra(CURRENT_FEEDBACK_OPTION_KEY)

    /**
     * A missing flag counts as false, so navigation falls back to returning a result.
     */
    private val isDeepLinkFlow: Boolean get() = intent.getBooleanExtra(IS_DEEP_LINK_FLOW_KEY, false)
}
