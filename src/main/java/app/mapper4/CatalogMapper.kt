/*
 * Converts a domain User into its UI model, sending the phone and each login provider through
 * shared ApiMapper instances; the reverse direction throws UnsupportedOperationException.
 */
package app.mapper4

import app.model2.User
import app.ui.model.UserUiModel

class CatalogMapper : Mapper<UserUiModel, User> {
  fun toModel(input: User): UserUiModel {
    // A null provider list gives null here, which becomes an empty list below, so the UI model
    // never holds null providers.
    val items = input.authInfo.authProvider?.map { ApiMapper.loginProviderMapper.toModel(it) }
    return UserUiModel(
        id = input.id,
        phone = ApiMapper.phoneNumberMapper.toModel(input.phone),
        name = input.name,
        email = input.email,
        authProvider = items ?: emptyList(),
    )
  }

  fun toDomain(model: UserUiModel): User {
    throw UnsupportedOperationException()
  }
}
