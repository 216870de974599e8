/*
 * Redeems a voucher for each RedeemVoucherIntent and publishes the resulting screen state. bind
 * filters the incoming intents to this type and opens them as a channel. It then passes them to
 * mapToResult with Idle, and the block given to mapToResult converts the voucher and calls the use
 * case. A coroutine launched on this mapper folds each result into one running
 * RedeemVoucherViewState and pushes every new state to stateSubject.
 */
package voucher

import app.channels.ChannelMapper
import app.state.Named
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.wallet.orange.RedeemVoucherIntent
import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import usecase.RedeemVoucherUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class RedeemVoucherViewModel constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val redeemVoucherUseCase: RedeemVoucherUseCase
) : ChannelMapper(backgroundDispatcher)
{

    /**
     * The relay starts empty, so subscribers see nothing until the loop accepts its first reduced
     * state; after that it replays the latest state.
     */
    override val stateSubject : b_2<RedeemVoucherViewState> = b_2.create()

    override fun bind(intents: Observable<out Named>) {
        val events = intents.ofType(RedeemVoucherIntent::class.java).openSubscription()
        val actions = mapToResult(events, RedeemVoucherResult.Idle) {
                // Any Exception from converting the voucher or redeeming it becomes an Error
                // result rather than escaping the block.
                try {
                    val voucherData = ServiceLocator.priceMapper2.toRemote((it as RedeemVoucherIntent).voucher)
                    val item = redeemVoucherUseCase.redeem(voucherData, it.verificationPin)
                    RedeemVoucherResult.Success(item)
                } catch (e: Exception) {
                    RedeemVoucherResult.Error(e)
                }
            }

        launch {
            var state = RedeemVoucherViewState()
            // Reduce each result into the current state and publish the new state
            while (isActive) {
                // Only one channel is selected, so each pass waits for the next result and builds
                // the next state from the previous one.
                state = select<RedeemVoucherViewState> {
                    actions.onReceive {
                        when (val result = it as RedeemVoucherResult) {
                            // Idle becomes loading, Success replaces the payload with the mapped
                            // price, and Error keeps the payload but records the message.
                            RedeemVoucherResult.Idle -> state.toLoading()
                            is RedeemVoucherResult.Success -> state.toSuccess(ServiceLocator.priceMapper().toModel(result.price))
                            is RedeemVoucherResult.Error -> state.toFailure(getErrorMessage(result.throwable))
                        }
                    }
                }
                stateSubject.accept(state)
            }

        }
    }

}
