package app.mapper4

import app.model2.PackageOptionDetailsItem
import app.ui.model.PackageOptionDetailsUiModel
import app.ui.model.PriceUiModel

class FeeScheduleMapper : Mapper<PackageOptionDetailsUiModel, PackageOptionDetailsItem> {
  /**
   * The price is assembled inline: the amount passes unchanged as rawAmount and only the currency
   * is converted. Percentage and flat fee are each optional and stay null when absent, so a UI
   * option may carry neither.
   */
  fun toModel(input: PackageOptionDetailsItem) = PackageOptionDetailsUiModel(
      id = input.id,
      name = input.name,
      subscriptionPrice = PriceUiModel(rawAmount = input.subscriptionPrice.amount, currency = ApiMapper.currencyMapper.toModel(input.subscriptionPrice.currency)),
      subscriptionPeriod = ApiMapper.periodMapper.toModel(input.subscriptionPeriod),
      bookingCount = input.bookingCount,
      optionDescription = input.optionDescription,
      optionType = ApiMapper.optionTypeMapper.toModel(input.optionType),
      percentage = input.percentage?.let { ApiMapper.percentageMapper.toModel(it) },
      flatFee = input.flatFee?.let { ApiMapper.flatFeeMapper.toModel(it) },
      maxBookingPerDay = input.maxBookingPerDay,
      icon = input.icon,
      isHighlighted = input.isHighlighted,
  )

  fun toDomain(model: PackageOptionDetailsUiModel): PackageOptionDetailsItem {
    throw UnsupportedOperationException()
  }
}
