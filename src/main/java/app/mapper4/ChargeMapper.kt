/*
 * Wraps the domain package feature in the UI feature-flag model by passing it to the shared basic
 * user feature mapper; converting back throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.UserFeatureFlagsModel
import app.ui.model.UserFeatureFlags

class ChargeMapper : Mapper<UserFeatureFlags, UserFeatureFlagsModel> {
  fun toModel(input: UserFeatureFlagsModel) = UserFeatureFlags(
      packageFeatures = ApiMapper.basicUserFeatureMapper.toModel(input.packageFeature),
  )

  fun toDomain(model: UserFeatureFlags): UserFeatureFlagsModel {
    throw UnsupportedOperationException()
  }
}
