/*
 * These extension functions connect home screen widget events to actions on HomeScreenActivity.
 * observeOnAllWidgetEvents registers one observer per event type, and each observer removes
 * widgets, opens the drawer, starts activities or requests location access. Location permission
 * requests use request code 201. handleLocationPermissionResult then matches that code and sends
 * the resulting location state back to the widgets as a LocationEvent.
 */
package io.galvito.customer.features.home

import app.analytics.events.ScreenBookingDetails
import app.analytics.events.ScreenSearchResultsEvent
import androidx.core.view.GravityCompat
import app.events2.MapEvent
import app.ext.hasFineLocationPermission
import app.ext.isLocationEnabled
import app.ext.requestPermissions as requestPermissionsCompat
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import io.galvito.customer.features.business.reservations.ManageReservationsActivity
import io.galvito.customer.features.business.shiftsReservation.ShiftsReservationActivity
import io.galvito.customer.features.places.add.AddSavedPlacesActivity
import location.LocationEvent
import resources.R
import app.result.Outcome
import servicelauncher.ServiceLauncherEvent
import app.session2.WidgetEvent
import io.galvito.customer.features.home.channels.observeOnWidgetEvents
import app.session2.sendEvent

/**
 * Observes the events of the home screen widgets (screen actions, drawer, bookings, menu, search, location)
 * and wires them to the screen.
 */
fun HomeScreenActivity.observeOnAllWidgetEvents() {
    // Only OnRemoveWidget is acted on, and the removal goes to the renderer by widget type; every
    // other WidgetEvent is ignored.
    observeOnWidgetEvents<WidgetEvent> {
        if (it is WidgetEvent.OnRemoveWidget) {
            renderer.enqueueWidgetRemoval(it.widgetType)
        }
    }

    // Any Outcome.Within event opens the drawer from the END edge, which GravityCompat resolves
    // against layout direction.
    observeOnWidgetEvents<Outcome.Within> {
        // drawerLayout is nullable, so when it is absent the event has no effect.
        homeViewBinding.drawerLayout?.openDrawer(GravityCompat.END)
    }

    // All three trip events open the same booking details screen with the landing page as source;
    // only the booking id differs.
    observeOnWidgetEvents<ServiceLauncherEvent> { event ->
        when (event) {
            is ServiceLauncherEvent.UpcomingTripsClicked -> BookingDetailsActivity.open(
                this,
                event.id,
                ScreenBookingDetails.BookingSourceScreen.LANDING_PAGE
            )
            is ServiceLauncherEvent.TripInProgressClicked -> BookingDetailsActivity.open(
                this,
                event.id,
                ScreenBookingDetails.BookingSourceScreen.LANDING_PAGE
            )
            is ServiceLauncherEvent.BusinessUpcomingClicked -> BookingDetailsActivity.open(
                this,
                event.id,
                ScreenBookingDetails.BookingSourceScreen.LANDING_PAGE
            )
            else -> Unit
        }
    }

    // A second observer on the same event type; each of the two when blocks skips, via else, the
    // subtypes the other handles.
    observeOnWidgetEvents<ServiceLauncherEvent> {
        when (it) {
            // Runs the navigation menu item's action with no flags, so this path shares the menu's
            // own handling for that item.
            ServiceLauncherEvent.NewRegistrationClicked ->
                homeViewBinding.navigationView.menu.performIdentifierAction(R.id.primaryMenuItem, 0)
            ServiceLauncherEvent.ReservationsClicked -> ManageReservationsActivity.start(this)
            ServiceLauncherEvent.NewReserveClicked -> ShiftsReservationActivity.start(this)
            ServiceLauncherEvent.BusinessBookingClicked ->
                homeViewBinding.navigationView.menu.performIdentifierAction(R.id.secondaryMenuItem, 0)
            else -> Unit
        }
    }

    // Suggestions open search results tagged as a smart suggestion source; MapEvent subtypes other
    // than these two are ignored.
    observeOnWidgetEvents<MapEvent> { event ->
        when (event) {
            is MapEvent.OnSuggestionSelected -> SearchResultsActivity.start(
                this,
                event.pickup,
                event.dropOff,
                selectedPlaceInfo = event.suggestionMetadata,
                userCurrentLocation = event.userCurrentLocation,
                sourceExtra = ScreenSearchResultsEvent.SearchResultsSource.SMART_SUGGESTION
            )
            // 111 is the request code of the saved place result
            is MapEvent.OnSavePlaceRequested -> AddSavedPlacesActivity.start(this, 111, event.savedPlaceTag)
            else -> Unit
        }
    }

    observeOnWidgetEvents<LocationEvent> { event ->
        when (event) {
            is LocationEvent.EnableLocationRequested -> requestEnableLocation()
            // 201 is the location permission request code, checked again in handleLocationPermissionResult
            is LocationEvent.PermissionRequested -> requestPermissionsCompat(
                arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                ),
                201
            )
            else -> Unit
        }
    }
}

/**
 * Ignores the permissions and grantResults arrays and reads the current fine permission and
 * location service state instead; results for request codes other than 201 are ignored.
 */
fun HomeScreenActivity.handleLocationPermissionResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
) {
    if (requestCode == 201) {
        sendEvent(
            LocationEvent.PermissionResult(
                hasFineLocationPermission(),
                isLocationEnabled()
            )
        )
    }
}
