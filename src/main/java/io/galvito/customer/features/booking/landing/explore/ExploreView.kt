/*
 * Presents an explore bottom sheet that lists featured events and a footer card for requesting a
 * private bus, rendering ExploreViewState and emitting ExploreIntent values through a subject.
 * initialize must run first: it creates the BottomSheetBehavior that collapseSheet, expandSheet
 * and the touch handler dereference with !!, and it stores the location and bounds that later
 * screens receive. Sheet slide offsets drive the fade and scale of the header views. Expansion
 * logs an analytics event once per collapse-then-expand cycle. Picking an event opens the drop-off
 * station selector and then collapses the sheet after a short delay.
 */
package io.galvito.customer.features.booking.landing.explore

import app.events3.EventAdapter
import app.analytics.events.ActionExploreMore
import app.analytics.events.ActionExploreScreen
import app.analytics.events.ActionExploreSelect
import app.analytics.events.ActionSelectEventStationDropoff
import app.analytics.events.ExploreEntryPoint
import app.analytics.events.ScreenAutoCompleteEvent
import analytics.TripCategory
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.animation.InterpolatorHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.content.ContextCompat as DrawableLoader
import app.ui.binding.FragmentShimmerListBinding
import app.explore.state.ExploreViewModel
import app.explore.state.ExploreViewState
import app.ext.gone
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showSnackbar
import app.ext.visible
import com.bumptech.glide.Glide as ImageLoader
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity.Companion.SearchType
import io.galvito.customer.features.booking.eventstations.SelectEventStationActivity
import io.galvito.customer.features.booking.landing.events.ListEventsActivity
import io.galvito.presentation.features.booking.explore.ExploreIntent
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.model.BoundsUiModel
import app.ui.model.EventItem
import app.ui.model.LocationUiModel
import app.ui.model.StationSelectionType
import app.state.ViewState2
import app.explore.state.ExplorePayload
import app.state.ViewStateModel
import io.reactivex.Observable
import resources.R
import io.reactivex.subjects.PublishSubject as ActionSubject
import app.dispatch.EventDispatcher

class ExploreView(context: Context, attributeSet: AttributeSet?) : ExploreViewBase(context, attributeSet), ViewStateModel {

    /**
     * Returned by createViewModel, so it must be assigned before that is called or the lateinit
     * access throws.
     */
    lateinit var viewModel: ExploreViewModel
    var binding: FragmentShimmerListBinding
    
    /**
     * Distance in pixels below the resting position where the content starts its slide-in
     * animation.
     */
    private val translationDistance = context.resources.getDimension(R.dimen.height_xxlargex1)
    private val eventsAdapter: EventAdapter
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * A PublishSubject only delivers to current subscribers, so an Initialize emitted before
     * intents() is subscribed is not delivered.
     */
    private val intentRelay = ActionSubject.create<ExploreIntent>()
    
    /**
     * Both stay null until initialize and are passed unchanged to the autocomplete, station and
     * event-list screens.
     */
    private var cityBounds: BoundsUiModel? = null
    private var currentLocation: LocationUiModel? = null
    
    // Set when the sheet collapses, so the expand event is tracked once per expansion
    private var pendingExploreEvent = false

    override fun createViewModel() = viewModel

    init {
        // Inflated without a parent, then attached by addView below.
        binding = FragmentShimmerListBinding.inflate(LayoutInflater.from(context))
        // Starts armed so that the first expansion is tracked even though no collapse has been
        // reported yet.
        pendingExploreEvent = true
        addView(binding.root)
        eventsAdapter = EventAdapter { event ,index ->
            EventDispatcher.onActionExploreSelect(ActionExploreSelect(TripCategory.EVENTS, index + 1, ExploreEntryPoint.EXPLORE_HOME))
            SelectEventStationActivity.start(
                context = context,
                featuredEvent = event,
                selectingTarget = StationSelectionType.SELECTING_DROPOFF,
                currentLocation = currentLocation,
                bounds = cityBounds,
                source = ActionSelectEventStationDropoff.EventStationSource.EXPLORE_HOME
            )
            // The collapse runs in a coroutine 150 ms after the activity is started, not inline.
            launch {
                delay(150)
                collapseSheet()
            }
        }
        binding.recyclerView.adapter = eventsAdapter

        binding.footerSection.actionButton.setOnClickListener { openAutoComplete(it) }
    }

    private fun openAutoComplete(view: View) {
        AutoCompleteActivity.start(
            context, cityBounds, currentLocation = currentLocation,
            source = ScreenAutoCompleteEvent.AutoCompleteSource.EXPLORE_HOME,
            searchType = SearchType.PRIVATE_BUS
        )
    }

    override fun intents(): Observable<ExploreIntent> = intentRelay

    override fun render(viewState: ViewState2) {
        // Any other ViewState2 subtype fails this cast with ClassCastException.
        renderState(viewState as ExploreViewState)
    }

    fun onMinoVioExploreDeeplink() {
        // The offset is applied directly so the header reaches its fully expanded look without
        // waiting for onSlide.
        expandSheet()
        applySlideOffset(1f)
        EventDispatcher.actionExploreScreen(ActionExploreScreen(ExploreEntryPoint.PRIVATE_BUS_EXPLORE_DEEPLINK))
    }

    /**
     * Returns true only when it consumed the press by collapsing an expanded sheet; before
     * initialize the safe call yields false.
     */
    fun handleBackPress(): Boolean {
        return if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseSheet()
            true
        } else {
            false
        }
    }

    fun initialize(currentLocation: LocationUiModel, cityBounds: BoundsUiModel) {
        // The behavior and touch listener exist before the Initialize intent is sent, so rendered
        // content can already be expanded and collapsed.
        setupBottomSheet()
        setupTouchInterception()
        animateContainerIn()
        this.currentLocation = currentLocation
        this.cityBounds = cityBounds
        intentRelay.onNext(ExploreIntent.Initialize)
    }

    fun updateCurrentLocation(currentLocation: LocationUiModel) {
        this.currentLocation = currentLocation
    }

    fun renderState(viewState: ExploreViewState) {
        viewState.consume {
            onLoading {
                // While loading, the shimmer runs and the "more" link is hidden; it comes back
                // only when bindEvents shows it.
                if(it) {
                    binding.shimmerContainer.visible()
                    binding.shimmerContainer.startShimmer()
                    binding.subtitleView.gone()
                } else {
                    binding.shimmerContainer.gone()
                    binding.shimmerContainer.stopShimmer()
                }
            }
            onSuccess<ExplorePayload> {
                // An empty list leaves the previous adapter contents and titles unchanged.
                if (it.eventsCategory.isNotEmpty()){
                    bindEvents(it.eventsCategory)
                }

                if (it.requestMinoVio.isEnabled) {
                    // The elvis branch runs only when imageUrl is null, because also returns the
                    // non-null URL; that case sets the placeholder drawable directly.
                    it.requestMinoVio.imageUrl?.also {
                        ImageLoader.with(this@ExploreView)
                            .load(it)
                            .placeholder(R.drawable.private_bus_placeholder)
                            .into(binding.footerSection.imageView)
                    } ?: binding.footerSection.imageView.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.private_bus_placeholder))
                    binding.includeSection.visible()
                } else {
                    binding.includeSection.gone()
                }

                // The empty-state section is shown only when there are no events and the request
                // card is disabled; either one present hides it.
                if (!it.eventsCategory.isNullOrEmpty() || it.requestMinoVio.isEnabled) {
                  binding.bottomSection.hideRoot()
                } else {
                  binding.bottomSection.showRoot()
                }
            }
            onFailure {
                // A null failure message falls back to the generic retry text.
                this@ExploreView.showSnackbar(it ?: context.getString(R.string.genericErrorWithRetry))
            }
        }
    }

    private fun animateContainerIn() {
        // Starts translationDistance below and moves to 0 over 300 ms, making the container
        // visible when the animation starts.
        binding.contentLayout.apply {
            translationY = translationDistance
            animate()
                .translationY(0f)
                .withStartAction { showContainer(binding) }
                .setInterpolator(InterpolatorHolder.INSTANCE.accelerateDecelerate)
                .setDuration(300L)
                .start()
        }
    }

    private fun showContainer(binding: FragmentShimmerListBinding) {
       binding.contentLayout.visible()
    }

    /**
     * Throws NullPointerException if called before setupBottomSheet has assigned the behavior.
     */
    private fun collapseSheet() { bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED }
    private fun expandSheet() { bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED }

    /**
     * The header fades three times as fast as the sheet slides: offset 0.2 gives alpha 1 - 0.6 =
     * 0.4, and any offset of 1/3 or more gives 0. The close image and subtitle alpha track the
     * offset itself, and the bottom divider scales 0.95 + 0.2 × offset, reaching 1 at 0.25 and
     * clamped there.
     */
    private fun applySlideOffset(slideOffset: Float) {
        val alpha = (1 - slideOffset * 3)
        binding.divider.alpha = max(alpha, 0f)
        binding.placeholderLine1.alpha = max(alpha,  0f)
        binding.placeholderImage.alpha = max(alpha, 0f)
        binding.placeholderTitle.alpha = max(alpha, 0f)
        binding.imageView.alpha = max(slideOffset, 0f)
        binding.placeholderSubtitle.alpha = max(slideOffset, 0f)
        binding.dividerBottom.scaleX = min(1f, 0.95f + slideOffset * 4 * 0.05f)
    }

    private fun setupBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless this view's layout
        // params carry a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(this).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    applySlideOffset(slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Collapsing re-arms the flag and the next expansion consumes it, so a flag
                    // that is already clear suppresses a repeat event.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        pendingExploreEvent = true
                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED && pendingExploreEvent) {
                        pendingExploreEvent = false
                        EventDispatcher.actionExploreScreen(ActionExploreScreen(ExploreEntryPoint.EXPLORE_HOME))
                    }
                }
            })
        }
        binding.imageView.setOnClickListener(::onCloseClick)
        binding.subtitleView.setOnClickListener(::onEventsMoreClick)
        // These match what applySlideOffset(0f) produces, so the collapsed look is right before
        // any slide callback arrives.
        binding.imageView.alpha = 0f
        binding.placeholderSubtitle.alpha = 0f
        binding.dividerBottom.scaleX = 0.95f
    }

    private fun onCloseClick(view: View) {
        collapseSheet()
    }

    private fun onEventsMoreClick(view: View) {
        EventDispatcher.dispatch(ActionExploreMore(TripCategory.EVENTS))
        // The cast requires the view to be hosted directly by an AppCompatActivity context and
        // throws otherwise.
        ListEventsActivity.start(context as AppCompatActivity, cityBounds, currentLocation)
    }

    private fun setupTouchInterception() {
        binding.contentLayout.setOnTouchListener { view, event ->
            onSheetTouch(view, event)
        }
    }

    private fun onSheetTouch(view: View, event: MotionEvent): Boolean {
        // While collapsed, every touch is consumed so the content's children get none of it, and
        // lifting the finger expands the sheet. In other states returning false lets touches
        // through.
        return if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            if (event.action == MotionEvent.ACTION_UP) {
                expandSheet()
            }
            true
        } else {
            false
        }
    }

    private fun bindEvents(events: List<EventItem.FeaturedEvent>) {
        // The title and "more" link appear only once a non-empty event list has been bound.
        binding.titleView.visible()
        binding.subtitleView.visible()
        eventsAdapter.submitList(events)
    }
}
