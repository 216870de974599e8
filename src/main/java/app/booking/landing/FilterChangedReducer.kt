/*
 * Applies user-info and city-configuration results to the state in ref. The two user-info outcomes
 * touch the userInfo field, and the two city-config outcomes touch the cityConfigurations field.
 * Success cases map API objects to models through ServiceLocator.ApiMapper and store them with
 * succeed. Error cases store the view model's message for the throwable with fail.
 */
package app.booking.landing

import app.mapper4.ServiceLocator
import kotlin.jvm.internal.Ref

class FilterChangedReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>,
    private val viewModel: BookingLandingViewModel
) {

    suspend operator fun invoke(intent: ViewState.UserInfoState): BookingLandingViewState {
        // The when has no else branch, so adding a UserInfoState subtype will not compile until it
        // is handled here.
        return when (intent) {
            is ViewState.UserInfoState.UserInfoSuccess -> intent.user
                .let { userInfo ->

                    val mapper = ServiceLocator.ApiMapper
                        .userInfoMapper()
                        .toModel(userInfo)

                    // Only userInfo is replaced; cityConfigurations and all other fields are
                    // carried over by copy.
                    ref.element.userInfo
                        .succeed(mapper)
                        .let { result ->
                            ref.element.copy(userInfo = result)
                        }
                }

            is ViewState.UserInfoState.UserInfoError -> ref.element.userInfo
                .fail(viewModel.getErrorMessage(intent.throwable))
                .let { result ->
                    ref.element.copy(
                        userInfo = result,
                    )
                }

            is ViewState.UserInfoState.CityConfigSuccess -> {

                val cityConfiguration = ServiceLocator.ApiMapper
                    .contractMapper()
                    .toModel(intent.configurations)

                // The user is mapped again here and kept inside the city-configuration payload, so
                // this branch leaves the userInfo field as it was.
                val userInfo = ServiceLocator.ApiMapper
                    .userInfoMapper()
                    .toModel(intent.user)

                BookingLandingViewState.CityConfigurationsPayload(
                    cityConfigurations = cityConfiguration,
                    userInfo = userInfo,
                )
                    .let { payload -> ref.element.cityConfigurations.succeed(payload) }
                    .let { result ->
                        ref.element.copy(
                            cityConfigurations = result
                        )
                    }

            }

            is ViewState.UserInfoState.CityConfigError -> ref.element.cityConfigurations
                .fail(viewModel.getErrorMessage(intent.throwable))
                .let { result ->
                    ref.element.copy(
                        cityConfigurations = result,
                    )
                }

        }

    }

}
