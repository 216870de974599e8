package app.mapper4

import app.model2.UserDebtItem
import app.model2.LimitStatus
import app.ui.model.DebtStatus
import app.ui.model.UserDebtUiModel

class LimitMapper : Mapper<UserDebtUiModel, UserDebtItem> {
  fun toModel(input: UserDebtItem) = UserDebtUiModel(
      debtStatus = when (input.debtStatus) {
        // Exhaustive when without else: a new LimitStatus constant must be mapped here before the
        // code compiles.
        LimitStatus.PERMITTED -> DebtStatus.PERMITTED
        LimitStatus.UNPERMITTED -> DebtStatus.UNPERMITTED
        LimitStatus.NO_LIMIT -> DebtStatus.NO_LIMIT
      },
      userMessageBody = input.userMessageBody,
      userMessageTitle = input.userMessageTitle,
  )

  fun toDomain(model: UserDebtUiModel): UserDebtItem {
    throw UnsupportedOperationException()
  }
}
