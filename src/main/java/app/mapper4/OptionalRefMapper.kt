/*
 * Builds the domain business profile update request from the UI model, copying name and email and
 * converting gender and pickup address only when set, so unset values stay null.
 */
package app.mapper4

import app.model2.UpdateBusinessProfileRequestItem
import app.ui.model.UpdateBusinessProfileRequestUiModel

class OptionalRefMapper : Mapper<UpdateBusinessProfileRequestUiModel, UpdateBusinessProfileRequestItem> {
  fun toDomain(model: UpdateBusinessProfileRequestUiModel) = UpdateBusinessProfileRequestItem(
      employeeName = model.employeeName,
      email = model.email,
      gender = model.gender?.let { ApiMapper.genderMapper.toDomain(it) },
      pickup = model.pickup?.let { ApiMapper.addressMapper.toDomain(it) },
  )
}
