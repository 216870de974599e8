/*
 * Builds the UI view of a package subscription, copying remaining bookings and the default flag
 * and converting the end date with the shared date-time mapper; the reverse throws.
 */
package app.mapper4

import app.model2.PackageSubscriptionData
import app.ui.model.PackageSubscriptionDataUiModel

class LinkMapper : Mapper<PackageSubscriptionDataUiModel, PackageSubscriptionData> {
  fun toModel(input: PackageSubscriptionData) = PackageSubscriptionDataUiModel(
      remainingBookings = input.remainingBookings,
      endDate = ApiMapper.dateTimeMapper.toModel(input.endDate),
      appliedByDefault = input.appliedByDefault,
  )

  fun toDomain(model: PackageSubscriptionDataUiModel): PackageSubscriptionData {
    throw UnsupportedOperationException()
  }
}
