package app.mapper4

import app.model2.User
import app.ui.model.UserUiModel

class CatalogMapper : Mapper<UserUiModel, User> {
  fun toModel(input: User): UserUiModel {
    // A null item list from the domain becomes an empty list in the UI model.
    val items = input.info.items?.map { ApiMapper.userItemMapper.toModel(it) }
    return UserUiModel(
        id = input.id,
        phoneNumber = ApiMapper.phoneNumberMapper.toModel(input.phoneNumber),
        name = input.name,
        email = input.email,
        items = items ?: emptyList(),
    )
  }

  fun toDomain(model: UserUiModel): User {
    // Only domain-to-UI mapping is supported; this always throws.
    throw UnsupportedOperationException()
  }
}
