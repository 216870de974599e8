/*
 * Applies a city configuration payload to the landing screen. It first stores the bounds and two
 * feature flags on the activity and reloads the location. Then, within the binding, it updates
 * menu badges and items, chooses between the all-lines and explore content, and wires either the
 * on-spot booking button or the donation button. Finally it reports the built user info to the
 * session reporter. The aggregated-rides flag stored at the start is read back later in the same
 * call, so the setters must run before the checks that use it.
 */
package io.galvito.customer.features.booking.landing

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import app.booking.landing.BookingLandingViewState
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.isVisible
import app.ext.visible
import app.resources.R
import app.session.UserSessionReporter
import app.ui.model.TripCategoryType
import io.galvito.customer.features.booking.onspot.CameraPermissionsActivity
import io.galvito.customer.features.booking.onspot.buscode.scan.ScanBusCodeActivity

internal class StateHandler(
    private val activity: BookingLandingActivity,
) : (BookingLandingViewState.CityConfigurationsPayload) -> kotlin.Unit {
    override operator fun invoke(payload: BookingLandingViewState.CityConfigurationsPayload): kotlin.Unit = Unit
    .apply {
        val cityConfigurations = payload.cityConfigurations
        
        // These setters run first because isAggregatedRides(), called further down, reads the
        // value stored here.
        activity.setCityBounds(cityConfigurations.bounds)
        activity.setShouldCenterMap(cityConfigurations.features.exploreFeatured.isEnabled)
        activity.setAggregatedRides(cityConfigurations.features.travelAggregatorRides.isEnabled)
        
        activity.loadCurrentLocation()
        
        // When aggregated rides are enabled, the trip category is switched to TRAVEL.
        if (activity.isAggregatedRides()) {
            activity.applyTripCategory(TripCategoryType.TRAVEL)
        }
        
        val features = cityConfigurations.features
        with(activity.binding) {
            // Setup menu items
            activity.updateNewBadges(features.newBadge, navView, activity.supportedOperationTypes.orEmpty())
            
            // Handle location unavailable case
            if (activity.getLocationUnavailable() == true) {
                // This runs only when getLocationUnavailable() is exactly true; false and null
                // both skip it.
                activity.updateCityBounds(cityConfigurations.bounds)
            }
            
            // Setup main content view
            when {
                // The when runs at most one branch. All lines takes priority over explore, and
                // explore is set up only if its view is not already visible, so a repeated payload
                // does not initialize it again. If neither branch applies, the guideline keeps its
                // current position.
                features.allLines.isEnabled -> {
                    activity.loadAllLines(cityConfigurations.id)
                    allLinesView.visible()
                    // Each branch sets the guideline end to its own dimension, so the layout split
                    // matches the content that was shown.
                    guideline.setGuidelineEnd(activity.dimensionToPixels(R.dimen.all_lines_guideline_end))
                }
                features.exploreFeatured.isEnabled && !exploreView.isVisible() -> {
                    exploreView.visible()
                    exploreView.initialize(activity.getUserCurrentLocation(), activity.getCityBounds())
                    // The explore deeplink is triggered only after initialize, and only when the
                    // activity reports that explore was requested.
                    if (activity.isExploreViewCalled()) {
                        exploreView.onMinoVioExploreDeeplink()
                    }
                    guideline.setGuidelineEnd(activity.dimensionToPixels(R.dimen.explore_guideline_end))
                }
            }
            
            // Setup navigation menu
            if (features.requestMinoVio.isEnabled) {
                // A null supportedOperationTypes is treated as an empty list for both the show and
                // hide calls.
                activity.showPrivateTripItem(navView, activity.supportedOperationTypes.orEmpty())
            } else {
                activity.hidePrivateTripItem(navView, activity.supportedOperationTypes.orEmpty())
            }
            
            // Setup menu visibility based on aggregated rides
            if (activity.isAggregatedRides() && !activity.isMapReady()) {
                // Payment methods are hidden only when aggregated rides are on and the map-ready
                // flag is false; every other combination shows them.
                activity.hidePaymentMethods(navView)
            } else {
                activity.showPaymentMethods(navView)
            }
            
            // Setup on-spot booking and donation features
            if (features.onSpotBooking.isEnabled) {
                // On-spot booking and donation are mutually exclusive. Enabling on-spot hides the
                // donation button regardless of the donation flag.
                onspotBookingBtn.visible()
                captainDonationBtn.gone()
                onspotBookingBtn.setOnClickListener {
                    // Permission is checked on each click, so a permission granted later sends the
                    // user straight to the scanner.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                        CameraPermissionsActivity.launch(activity)
                    } else {
                        ScanBusCodeActivity.launch(activity)
                    }
                }
            } else {
                onspotBookingBtn.gone()
                // When captainDonation is null, neither branch runs, and the donation button keeps
                // whatever visibility it already had.
                features.captainDonation?.let { captainDonation ->
                    if (captainDonation.isEnabled) {
                        captainDonationBtn.visible()
                        captainDonationBtn.setOnClickListener {
                            // The URL is opened directly if an activity can handle the view
                            // intent. Otherwise a share chooser is shown, with the URL as plain
                            // text and also as the chooser title.
                            val uri = Intent(Intent.ACTION_VIEW, Uri.parse(captainDonation.options.url))
                            if (uri.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(uri)
                            } else {
                                activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND)
                                    .apply {
                                        type = "text/plain"
                                        putExtra(Intent.EXTRA_TEXT, captainDonation.options.url)
                                    }, captainDonation.options.url))
                            }
                            // The click is tracked in both cases, after the intent has been
                            // started.
                            EventDispatcher.trackCaptainDonationClick()
                        }
                    } else {
                        captainDonationBtn.gone()
                    }
                }
            }
        }
        
        // Update user session
        val userInfo = activity.buildUserInfoRequest(payload.userInfo, cityConfigurations.selectedCountryInfo)
        // The user info combines the payload's user info with the selected country, and it is sent
        // again on every configuration payload.
        UserSessionReporter.setUser(userInfo)
    }
}
