/*
 * Shows a bottom sheet for rating a finished ride: the ride's details, a star rating bar, feedback
 * tags grouped by category, a comment field and a submit button. Arguments are read in
 * onViewCreated. onResume asks for the feedback options through intentsStream until they have
 * loaded. When renderState receives them, the view model builds one tag section per star count,
 * and any rating already chosen is applied again. Changing the rating clears every tag selection
 * and shows the section for the new star count. Submit clicks become a SubmitNormeTra intent,
 * merged with the relay's intents. A successful submission starts an auto-dismiss, and onDismiss
 * reports whether the sheet closed itself.
 */
package app.feedback.nested

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import databinding.BottomSheetTripRatingBinding
import app.dispatch.EventDispatcher
import app.analytics.events.StatusFeedbackSubmittedEvent
import app.ext.formatDayAndTime as formatDateTime
import app.ext.gone
import app.ext.hideRoot
import app.ext.isRightToLeft as isRtl
import app.ext.showToast as showMessage
import app.ext.showRoot
import app.ext.visible
import io.reactivex.Observable
import io.galvito.presentation.features.normeTra.NormeTraIntent
import io.galvito.remote.api.models.requests.travel.FeedBackItem
import app.rating.RatingUiModel
import ratingoptions.RatingCategoryItemModel
import ratingoptions.TopicOption
import app.resources.DrawableIds
import app.resources.Strings
import app.normeTra.NormeTraViewModel
import app.normeTra.NormeTraViewState
import java.util.Locale

/**
 * The base fragment is given this sheet's view binding, its intent type and its view state type;
 * it calls intents() and renderState().
 */
class NormeTraBottomSheet :
    BaseMviFragment<BottomSheetTripRatingBinding, NormeTraIntent, NormeTraViewState>() {

    companion object {
        /**
         * Bundle keys written in newInstance and read back in onViewCreated.
         */
        const val ARG_RATING_UI_MODEL = "ratingUiModel"
        const val ARG_RATING_COUNT = "ratingCount"

        /**
         * The dismiss callback is kept only in a field, not in the arguments bundle. Only the
         * rating count and the ride model survive in the arguments.
         */
        fun newInstance(
            ratingCount: Int,
            ratingUiModel: RatingUiModel,
            onDismiss: ((autoDismited: Boolean) -> Unit)?
        ): NormeTraBottomSheet {
            val fragment = NormeTraBottomSheet()
            fragment.dismissCallback = onDismiss
            NormeTraBottomSheet()
            fragment.arguments = Bundle().apply {
                putInt(ARG_RATING_COUNT, ratingCount)
                putParcelable(ARG_RATING_UI_MODEL, ratingUiModel)
            }
            return fragment
        }
    }

    override fun getBindingInflater() = BottomSheetTripRatingBinding::inflate
    override fun getViewModelState(): NormeTraViewModel = viewModel

    override fun isHandlingBackPress(): Boolean {
        return true
    }

    override fun isBottomSheetExpandable(): Boolean {
        return true
    }

    /**
     * The star value last chosen or passed in; 0 means none. setUpRideOptionsData uses it to apply
     * the rating again once the options arrive.
     */
    private var ratingCount: Float = 0f
    /**
     * Set to true only by scheduleAutoDismiss, and passed to the dismiss callback in onDismiss, so
     * a close by the user reports false.
     */
    private var autoDismissed: Boolean = false
    /**
     * Stays false until the options content has been rendered, so onResume keeps requesting the
     * options until then.
     */
    private var optionsLoaded = false
    /**
     * The whole-star value sent on submit; it stays 0 until applyRating matches one of its five
     * branches.
     */
    private var selectedRating = 0

    private var dismissCallback: ((Boolean) -> Unit)? = null
    /**
     * Carries intents raised by the fragment itself, such as the options request, into the stream
     * returned by intents().
     */
    private val intentsStream: PublishRelay<NormeTraIntent> = PublishRelay.create<NormeTraIntent>()

    lateinit var ratingUIModel: RatingUiModel
    private lateinit var normeTraOptionsAdapter: FeedbackTagAdapter

    lateinit var viewModel: NormeTraViewModel

    /**
     * A click yields a SubmitNormeTra intent only when the ride has an id; otherwise flatMap maps
     * it to an empty stream and the click emits nothing.
     */
    override fun intents(): Observable<NormeTraIntent> {
        val submitClicksStream = binding.submitBtn.clicks()
            .doOnNext { acknowledgeSubmit(it) }
            .flatMap { click ->
                buildSubmitRating(click)?.let { Observable.just(it) }
                    ?: Observable.empty<NormeTraIntent.SubmitNormeTra>()
            }
        return Observable.merge(
            listOf(intentsStream, submitClicksStream)
        )
    }

    private fun acknowledgeSubmit(it: Unit) {

    }

    /**
     * The feedback items go through a set, so items that are equal under equals are sent once. The
     * comment is sent as null when the field has no text.
     */
    private fun buildSubmitRating(it: Unit): NormeTraIntent.SubmitNormeTra? {
        return ratingUIModel.rideId?.let { rideId ->
            NormeTraIntent.SubmitNormeTra(
                rideId, viewModel.feedbackItems.filterIsInstance<FeedBackItem>().toSet().toList(),
                selectedRating, binding.etComment.text?.toString()
            )
        }
    }

    /**
     * All three sub-states toggle the same loadingLayout, so whichever one reports loading last
     * decides whether it is shown.
     */
    override fun renderState(viewState: NormeTraViewState) {
        val submitViewState = viewState.ratingSectionViewState
        val feedbackListViewState = viewState.feedbackListItemsViewState
        val inputFieldVisibility = viewState.inputFieldVisibilityViewState
        val submitButtonViewState = viewState.submitButtonViewState
        val ratingSubmissionState = viewState.ratingSubmissionViewState
        val fetchNormeTraOptionsViewState = viewState.normeTraOptionViewState

        submitButtonViewState.consume(true) {
            showContent {
                binding.submitBtn.apply {
                    visibility = if (it.visible) View.VISIBLE else View.GONE
                    isEnabled = it.enabled
                }
            }
            showLoading {
                if (it) binding.loadingLayout.showRoot() else binding.loadingLayout.hideRoot()
            }
            showError {
                showMessage(it ?: getString(Strings.global_genericErrorWithRetry))
            }
        }

        ratingSubmissionState.consume {
            showLoading {
                if (it) binding.loadingLayout.showRoot() else binding.loadingLayout.hideRoot()
            }
            showContent {
                // On a successful submission the sheet starts its own auto-dismiss and dispatches
                // a success feedback event.
                scheduleAutoDismiss()
                EventDispatcher.onFeedbackSubmitted(
                    StatusFeedbackSubmittedEvent(
                        "",
                        status = StatusFeedbackSubmittedEvent.FeedbackStatus.SUCCESS
                    )
                )
            }
            showError { showMessage(it ?: getString(Strings.global_genericErrorWithRetry)) }
        }

        /* rating options section */
        fetchNormeTraOptionsViewState.consume {
            showLoading {
                if (it) binding.loadingLayout.showRoot() else binding.loadingLayout.hideRoot()
            }
            showContent {
                setUpRideOptionsData(it)
            }
            showError { showMessage(it ?: getString(Strings.global_genericErrorWithRetry)) }
        }
    }

    /**
     * optionsLoaded is set first, so a later onResume does not request the options again.
     */
    private fun setUpRideOptionsData(normeTraList: List<ratingoptions.NormeTraOption>) {
        optionsLoaded = true

        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER

        // The list must be on the view model before buildRatingSections runs, because applyRating
        // reads ratingSections.
        viewModel.normeTraList = normeTraList
        viewModel.buildRatingSections()

        // The flex layout places the tags in rows, centred on each line.
        binding.feedbackList.layoutManager = layoutManager

        setupOptionsList()
        // re-apply a rating that was chosen before the options arrived
        if (ratingCount > 0f) applyRating(ratingCount)
    }

    private fun setupOptionsList() {

        // Only a category with a non-empty topic list opens the nested sheet; a tap on any other
        // category does nothing here.
        normeTraOptionsAdapter = FeedbackTagAdapter { nestedRatingCategoryItemModel ->
            when {
                nestedRatingCategoryItemModel.topics != null &&
                        nestedRatingCategoryItemModel.topics?.isNotEmpty() == true -> {
                    val nestedSheet = NestedFeedbackSheet.newInstance(
                        title = nestedRatingCategoryItemModel.categoryTitle,
                        nestedFeedBackList = nestedRatingCategoryItemModel.topics,
                        object : NestedFeedbackSheet.SelectionListener {
                            override fun onItemSelected(items: List<TopicOption>) {
                                // A selected topic adds a category and topic item. An unselected
                                // one removes every item whose topic equals its slug, whatever its
                                // category.
                                for (item in items) {
                                    if (item.selected) {
                                        viewModel.feedbackItems.add(
                                            FeedBackItem(
                                                category = nestedRatingCategoryItemModel.categorySlug,
                                                topic = item.slug
                                            )
                                        )
                                    } else {
                                        val toRemove = viewModel.feedbackItems.filter { topic ->
                                            (topic as FeedBackItem).topic == item.slug
                                        }
                                        toRemove?.let {
                                            viewModel.feedbackItems.removeAll(toRemove)
                                        }
                                    }
                                }
                                // The category is flagged from whether the returned list is
                                // non-empty, not from each topic's selected flag; the whole
                                // adapter is then redrawn.
                                nestedRatingCategoryItemModel.selected = items.isNotEmpty()
                                normeTraOptionsAdapter.notifyDataSetChanged()
                            }

                        }
                    )
                    nestedSheet.show(
                        childFragmentManager,
                        "NESTED_FEED_BACK_BOTTOM_SHEET"
                    )
                }
            }
        }


        binding.feedbackList.adapter = normeTraOptionsAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are unwrapped with !!, so the sheet must be built through newInstance or
        // it throws here.
        ratingCount = arguments?.getInt(ARG_RATING_COUNT)!!.toFloat()

        ratingUIModel = arguments!!.getParcelable(ARG_RATING_UI_MODEL)!!

        // A ride category carried by the model is passed to the view model as the preselected
        // option.
        ratingUIModel.rideCategory?.let {
            viewModel.updateSelectedOption(it)
        }

        bindTripDetails()
        bindListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissCallback?.invoke(autoDismissed)
    }

    private fun bindTripDetails() {
        binding.firstLabel.text = getString(Strings.normeTra_title, ratingUIModel.placeName)

        //Captain name and vehicle
        binding.thirdLabel.text = ratingUIModel.captainName
        // For example, a vehicle name "Sedan" and number "AB 123" give "Sedan - AB 123".
        binding.fourthLabel.text = ratingUIModel.vehicleName +
                " - " + ratingUIModel.vehicleNum

        // With no ride date the text is set to null, which leaves the label empty.
        binding.tvDateTime.text = ratingUIModel.rideDate?.let {
            it.formatDateTime(binding.tvDateTime.context)
        }

        // Both images are centre-cropped and then cut to a circle.
        Glide.with(this).load(ratingUIModel.captainImageUrl)
            .apply(RequestOptions().centerCrop())
            .apply(RequestOptions().transform(CircleCrop()))
            .into(binding.profileImage)

        Glide.with(this).load(ratingUIModel.vehicleImageUrl)
            .apply(RequestOptions().centerCrop())
            .apply(RequestOptions().transform(CircleCrop()))
            .into(binding.badgeImage)

        // In right-to-left locales both images are mirrored around their vertical axis.
        if (Locale.getDefault().isRtl()) {
            binding.badgeImage.rotationY = 180f
            binding.profileImage.rotationY = 180f
        }
    }

    private fun bindListeners() {
        binding.avatarImage.setOnClickListener { onCloseClicked(it) }
        // The fromUser flag is not checked, so changes made from code also pass through
        // onRatingChanged.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(ratingBar, rating, fromUser)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        ratingCount = rating
        applyRating(rating)
    }

    /**
     * If the first section is empty, the sections have not been built yet, so the options are
     * requested instead. For example, if the user picks 2 stars first, ratingCount becomes 2 and
     * an options intent is sent. When the content renders, applyRating(2f) runs again and shows
     * ratingSections[1].
     */
    private fun applyRating(rating: Float) {
        if (viewModel.ratingSections[0].size > 0) {
            viewModel.ratingSections.forEach { ratingCategoryList ->
                ratingCategoryList.forEach { ratingCategoryItemModel ->
                    ratingCategoryItemModel.selected = false
                    ratingCategoryItemModel.topics.forEach {
                        it.selected = false
                    }
                }
            }

            // Every flag and every collected item is reset, so tags chosen under an earlier star
            // count are not carried into the new one.
            viewModel.feedbackItems.clear()

            binding.submitBtn.isEnabled = true
            // Star count n shows ratingSections[n - 1]. Counts 1 to 3 use the low-rating subtitle
            // and 4 to 5 the high one. A value such as 2.5 matches no branch, so the list and
            // selectedRating keep their earlier values while the selections above are still
            // cleared.
            when (rating) {
                1.0F -> {
                    selectedRating = 1
                    binding.ratingValueSubtitle.text = resources.getText(Strings.normeTra_lowRatingSubtitle)
                    binding.ratingBar.progressDrawable =
                        resources.getDrawable(DrawableIds.ratingBar_oneStar)
                    normeTraOptionsAdapter.submitList(viewModel.ratingSections[0])
                }
                2.0F -> {
                    selectedRating = 2
                    binding.ratingValueSubtitle.text = resources.getText(Strings.normeTra_lowRatingSubtitle)
                    binding.ratingBar.progressDrawable =
                        resources.getDrawable(DrawableIds.ratingBar_twoStars)
                    normeTraOptionsAdapter.submitList(viewModel.ratingSections[1])
                }
                3.0F -> {
                    selectedRating = 3
                    binding.ratingValueSubtitle.text = resources.getText(Strings.normeTra_lowRatingSubtitle)
                    binding.ratingBar.progressDrawable =
                        resources.getDrawable(DrawableIds.ratingBar_threeStars)
                    normeTraOptionsAdapter.submitList(viewModel.ratingSections[2])
                }
                4.0F -> {
                    selectedRating = 4
                    binding.ratingValueSubtitle.text = resources.getText(Strings.normeTra_highRatingSubtitle)
                    binding.ratingBar.progressDrawable =
                        resources.getDrawable(DrawableIds.ratingBar_fourStars)
                    normeTraOptionsAdapter.submitList(viewModel.ratingSections[3])
                }
                5.0F -> {
                    selectedRating = 5
                    binding.ratingValueSubtitle.text = resources.getText(Strings.normeTra_highRatingSubtitle)
                    binding.ratingBar.progressDrawable =
                        resources.getDrawable(DrawableIds.ratingBar_fiveStars)
                    normeTraOptionsAdapter.submitList(viewModel.ratingSections[4])
                }
            }

            // The comment field is also emptied on every rating change.
            binding.etComment.setText("")
        } else {
            intentsStream.accept(NormeTraIntent.NormeTraOptions)
        }
        // Runs in both branches, so the rating views appear even while the options are still
        // loading.
        showContentViews()
    }

    private fun showContentViews() {
        binding.ratingBar.visible()
        binding.commentTitle.visible()
        binding.etComment.visible()
        binding.submitBtn.visible()
        binding.feedbackList.visible()
        binding.ratingValueSubtitle.visible()
        // The date label is hidden once the rating content is shown.
        binding.tvDateTime.gone()
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }

    private fun scheduleAutoDismiss() {
        // The flag is set before the thank-you sheet is shown, so the later
        // dismissAllowingStateLoss reports an automatic close to the callback.
        autoDismissed = true

        // The thank-you sheet waits 1500 ms, then animates for a further 1500 ms, then runs the
        // block that dismisses this sheet, allowing state loss as the app may be in the background.
        val autoDismissibleBottomSheetDialog = ui.sheets.RatingAutoDismissSheet.newInstance(
            1500,
            1500
        ) {
            dismissAllowingStateLoss()
        }
        autoDismissibleBottomSheetDialog.show(
            childFragmentManager,
            "AutoDismissibleBottomSheetDialog"
        )
    }

    override fun onResume() {
        super.onResume()
        // If loading fails, optionsLoaded stays false, so the next resume sends the request again.
        if (!optionsLoaded) {
            intentsStream.accept(NormeTraIntent.NormeTraOptions) // request feedback options
        }
    }

}
