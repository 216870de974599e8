/*
 * Shows a travel trip on a full-screen map, with an enter transition that waits until the layout
 * is ready to draw. start puts the trip, the pick-up and drop-off places and an optional route
 * into the intent, then launches with the caller's options. onCreate inflates a container and
 * postpones the enter transition until the container is about to draw. It then adds a
 * TripMapFragment built from those extras and set up for a full-trip overview with animations.
 */
package io.galvito.customer.features.booking.travel.tripMap

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import app.ext.readExtra as getParcelableExtraCompat
import app.place.SelectedPlaceUiModel
import app.resources.StringResourceIds
import app.ui.binding.FragmentContainerBinding
import app.ui.model.Trip
import app.ui.model.TripUiModel
import booking.tripmap.TripMapFragment
import travel.map.TravelTripMapConfigsUiModel

class ExpandedTravelMapActivity : ExpandedTravelMapBaseActivity() {
    /**
     * Set in onCreate; reading binding before then throws through the !! operator.
     */
    private var _binding: FragmentContainerBinding? = null
    private val binding: FragmentContainerBinding
        get() = _binding!!

    private val pickUpLocation: SelectedPlaceUiModel
        get() = intent.getParcelableExtraCompat(EXTRA_PICK_UP_LOCATION)

    private val dropOffLocation: SelectedPlaceUiModel
        get() = intent.getParcelableExtraCompat(EXTRA_DROP_OFF_LOCATION)

    /**
     * Optional: the safe cast yields null when the extra is absent or not a TripUiModel, and the
     * fragment then receives null for riderTripRouteUiModel.
     */
    private val tripRoute: TripUiModel?
        get() = intent.getParcelableExtra<Parcelable>(TRIP_ROUTE_EXTRA) as? TripUiModel

    private val trip: Trip.TravelTrip
        get() = intent.getParcelableExtraCompat(EXTRA_TRIP)

    private fun addMapFragment() {
        val fragment =
            TripMapFragment.newInstance(
                trip,
                pickUpLocation,
                dropOffLocation,
                TravelTripMapConfigsUiModel(
                    isFullTripOverview = true,
                    isToggleShown = true,
                    isRouteDrawingAnimationEnabled = true,
                    isCameraAnimationEnabled = true,
                    shimmerWhileLoadingWayPoints = true,
                ),
                riderTripRouteUiModel = tripRoute,
            )
        // The fragment is tagged with its simple class name and faded into the fragmentContainer
        // id from StringResourceIds.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .add(StringResourceIds.fragmentContainer, fragment, fragment::class.java.simpleName)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The enter transition is held until onPreDraw resumes it, so it plays on the laid-out
        // container.
        postponeEnterTransition()
        // Resume the enter transition once the container is about to be drawn
        binding
            .fragmentContainer
            .viewTreeObserver
            .addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        binding
                            .fragmentContainer
                            .viewTreeObserver
                            .removeOnPreDrawListener(this)
                        supportStartPostponedEnterTransition()
                        // Returning true lets this draw go ahead.
                        return true
                    }
                },
            )
        // finishAfterTransition plays the return transition before closing.
        binding.imageView.setOnClickListener { finishAfterTransition() }

        addMapFragment()
    }

    companion object {
        private const val EXTRA_TRIP = "TRIP"
        private const val EXTRA_PICK_UP_LOCATION = "PICK_UP_LOCATION"
        private const val EXTRA_DROP_OFF_LOCATION = "DROP_OFF_LOCATION"
        private const val TRIP_ROUTE_EXTRA = "TRIP_ROUTE_EXTRA"

        fun start(
            activity: AppCompatActivity,
            trip: Trip.TravelTrip,
            pickUpLocation: SelectedPlaceUiModel,
            dropOffLocation: SelectedPlaceUiModel,
            tripRoute: TripUiModel?,
            options: Bundle?,
        ): Intent {
            val intent =
                Intent(activity, ExpandedTravelMapActivity::class.java)
                    .putExtra(EXTRA_TRIP, trip)
                    .putExtra(EXTRA_PICK_UP_LOCATION, pickUpLocation)
                    .putExtra(EXTRA_DROP_OFF_LOCATION, dropOffLocation)
                    .putExtra(TRIP_ROUTE_EXTRA, tripRoute)

            // options goes to startActivity unchanged, so any transition options the caller built
            // apply to this launch.
            activity.startActivity(intent, options)

            // The returned intent has already been started, so callers must not launch it again.
            return intent
        }
    }
}
