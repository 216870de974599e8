/*
 * Builds ReferOptionsUiModel from UserReferOptions by copying message and invite code and passing
 * both the referrer and referee amounts through the refer-amount mapper from ServiceLocator.
 */
package app.mapper4

import app.model2.UserReferOptions
import app.ui.model.ReferOptionsUiModel

class DateRangeMapper : Mapper<ReferOptionsUiModel, UserReferOptions> {
  fun toModel(model: UserReferOptions): ReferOptionsUiModel {
    return ReferOptionsUiModel(
      message = model.message,
      inviteCode = model.inviteCode,
      referrerAmount = ServiceLocator.referAmountMapper().toModel(model.referrerAmount),
      refereeAmount = ServiceLocator.referAmountMapper().toModel(model.refereeAmount)
    )
  }

  fun toDomain(model: ReferOptionsUiModel): UserReferOptions {
    throw UnsupportedOperationException()
  }
}
