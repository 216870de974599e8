/*
 * Moves a trip-days state between SUCCESS, LOADING and FAILURE by copying it, so the receiver
 * itself is never changed.
 */
package app.trips.search

import app.state.ViewState.ViewStatus
import app.trips.search.TripDaysViewState.GetTripsDaysViewState
import app.ui.model.TripDayUiModel

internal fun GetTripsDaysViewState.toSuccess(payload:List<TripDayUiModel>):GetTripsDaysViewState{
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

/**
 * Passing payload back in keeps the receiver's own list, so loading still exposes the last loaded
 * days.
 */
internal fun GetTripsDaysViewState.toLoading():GetTripsDaysViewState{
    return copy(status = ViewStatus.LOADING, payload = payload , errorMessage = null)

}

/**
 * Failure also keeps the last list and stores the given message, which may be null.
 */
internal fun GetTripsDaysViewState.toFailure(errorMessage:String?):GetTripsDaysViewState{
    return copy(status = ViewStatus.FAILURE, payload = payload , errorMessage = errorMessage)

}
