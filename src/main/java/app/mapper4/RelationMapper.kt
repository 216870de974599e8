/*
 * Builds the UI view of a user's package option by converting its subscription details and option
 * details through shared mappers; the reverse direction throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.UserPackageOption
import app.ui.model.UserPackageOptionUiModel

class RelationMapper : Mapper<UserPackageOptionUiModel, UserPackageOption> {
  fun toModel(input: UserPackageOption) = UserPackageOptionUiModel(
      subscriptionDetails = ApiMapper.subscriptionMapper.toModel(input.subscriptionDetails),
      packageOptionDetails = ApiMapper.packageOptionDetailsMapper.toModel(input.packageOptionDetails),
  )

  fun toDomain(model: UserPackageOptionUiModel): UserPackageOption {
    throw UnsupportedOperationException()
  }
}
