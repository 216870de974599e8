/*
 * Converts booking modes in both directions between the UI BookingMethod and the domain
 * BookingMode. REGULAR and ON_SPOT each map to their namesake, so a round trip returns the
 * starting value.
 */
package app.mapper4

import app.model2.BookingMode
import app.ui.model.BookingMethod
import app.ui.model.UiModel

class BookingTypeMapper2 : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as BookingMethod)

    fun toDomain(model: BookingMethod): BookingMode {
        return when (model) {
            BookingMethod.REGULAR -> BookingMode.REGULAR
            BookingMethod.ON_SPOT -> BookingMode.ON_SPOT
        }
    }

    fun toApi(model: BookingMode): BookingMethod {
        return when (model) {
            BookingMode.REGULAR -> BookingMethod.REGULAR
            BookingMode.ON_SPOT -> BookingMethod.ON_SPOT
        }
    }

}
