/*
 * Maps wallet results onto the walletDetails field of the state held in ref. WalletIdle marks the
 * field as loading. Success stores the wallet together with whether it came from cache. Error
 * stores the view model's message for the throwable, and every other field is carried over by
 * copy.
 */
package app.booking.landing

import kotlin.jvm.internal.Ref

class PreviewReducer(
    private val ref: Ref.ObjectRef<BookingLandingViewState>,
    private val viewModel: BookingLandingViewModel
) {

    suspend operator fun invoke(intent: ViewState.WalletState): BookingLandingViewState {

        return when (intent) {
            is ViewState.WalletState.Success ->
                BookingLandingViewState.WalletPayload(
                    wallet = intent.walletDetails,
                    isCached = intent.isCachedValue,
                )
                    .let { payload -> ref.element.walletDetails.succeed(payload) }
                    .let { result ->
                        ref.element.copy(
                            walletDetails = result
                        )
                    }

            // WalletIdle is matched by value rather than with is, since it is referenced as a
            // single object.
            ViewState.WalletState.WalletIdle -> ref.element.walletDetails
                .startLoading()
                .let { result ->
                    ref.element.copy(
                        walletDetails = result,
                    )
                }

            is ViewState.WalletState.Error ->
                ref.element.walletDetails
                    .fail(viewModel.getErrorMessage(intent.throwable))
                    .let { result ->
                        ref.element.copy(
                            walletDetails = result,
                        )
                    }

        }

    }


}
