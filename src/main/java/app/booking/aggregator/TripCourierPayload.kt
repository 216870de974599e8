/*
 * Courier section data. bookingId is private, so it is stored and used by equals but cannot be
 * read from outside.
 */
package app.booking.aggregator

import app.travel.model.CarrierWithPhoneNumberUiModel
import app.ui.model.NamedLocationUiModel
import app.ui.model.UiModel

internal data class TripCourierPayload(
    private val bookingId: String,
    val isSectionVisible: Boolean,
    val carrier: CarrierWithPhoneNumberUiModel,
    val station: NamedLocationUiModel,
    val formattedRating: String,
    val formattedPhoneNumber: String?,
) : UiModel
