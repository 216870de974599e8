/*
 * Validates a voucher for each ValidateVoucherIntent and publishes the resulting screen state.
 * Intents of this type are opened as a channel and handed to mapToResult with Idle. Its block
 * passes the voucher unchanged to the use case. A launched coroutine keeps one running
 * ValidateVoucherViewState. It reduces every result into that state and pushes the outcome to
 * stateSubject, so observers only ever see states produced by this loop.
 */
package voucher

import app.channels.ChannelMapper
import app.state.Named
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.wallet.orange.ValidateVoucherIntent
import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import usecase.ValidateVoucherUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class ValidateVoucherViewModel constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val validateVoucherUseCase: ValidateVoucherUseCase
) : ChannelMapper(backgroundDispatcher)
{

    /**
     * Empty until the first reduced state arrives; afterwards each new subscriber receives the
     * latest state.
     */
    override val stateSubject : b_2<ValidateVoucherViewState> = b_2.create()

    override fun bind(intents: Observable<out Named>) {
        val events = intents.ofType(ValidateVoucherIntent::class.java).openSubscription()
        val actions = mapToResult(events, ValidateVoucherResult.Idle) {
                // An Exception thrown by the validation use case is caught here and turned into an
                // Error result.
                try {
                    val item = validateVoucherUseCase.validate((it as ValidateVoucherIntent).voucher)
                    ValidateVoucherResult.Success(item)
                } catch (e: Exception) {
                    ValidateVoucherResult.Error(e)
                }
            }

        launch {
            var state = ValidateVoucherViewState()
            // Reduce each result into the current state and publish the new state
            while (isActive) {
                state = select<ValidateVoucherViewState> {
                    actions.onReceive {
                        when (val result = it as ValidateVoucherResult) {
                            ValidateVoucherResult.Idle -> state.toLoading()
                            is ValidateVoucherResult.Success -> state.toSuccess(ServiceLocator.priceMapper2.toDomain(result.voucher))
                            is ValidateVoucherResult.Error -> state.toFailure(getErrorMessage(result.throwable))
                        }
                    }
                }
                stateSubject.accept(state)
            }

        }
    }

}
