package app.booking.details

import app.mapper4.ServiceLocator
import kotlin.jvm.internal.Ref

internal class ApplyRouteChange(
    private val state: Ref.ObjectRef<BookingDetailsViewState>,
) {
    /**
     * Accepts any UiState. Every type other than the three handled updates falls to the else
     * branch, which returns an unchanged copy of the current state.
     */
    suspend operator fun invoke(input: UiState): BookingDetailsViewState =
        when (input) {
            is UiState.TripLocationUpdate -> {
                // Only tripUpdate changes. The other fields are carried over from state.element.
                state.element.copy(
                    tripUpdate = state.element.tripUpdate.setSuccess(
                        ServiceLocator.ApiMapper.busUpdateMapper().toDomain(input.busUpdate),
                    ),
                )
            }

            is UiState.ETALocationUpdate -> {
                state.element.copy(
                    etaUpdate = state.element.etaUpdate.setSuccess(
                        ServiceLocator.ApiMapper.etaUpdateMapper().toModel(input.etaUpdate),
                    ),
                )
            }

            is UiState.BrokenPromiseSocketUpdate -> {
                // The item is passed through the broken-promise mapper before it is stored.
                state.element.copy(
                    brokenPromiseUpdate = state.element.brokenPromiseUpdate.setSuccess(
                        ServiceLocator.ApiMapper.brokenPromiseMapper()
                            .toModel(input.brokenPromiseUpdateItem),
                    ),
                )
            }

            else -> state.element.copy()
        }
}
