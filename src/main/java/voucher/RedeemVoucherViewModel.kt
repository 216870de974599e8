package voucher

import app.channels.ChannelMapper
import mapper.ServiceLocator
import e6.Observable
import io.galvito.presentation.features.booking.payment.wallet.orange.RedeemVoucherIntent
import K5.b_2
import usecase.RedeemVoucherUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class RedeemVoucherViewModel constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val redeemVoucherUseCase: RedeemVoucherUseCase
) : ChannelMapper<RedeemVoucherViewState>(backgroundDispatcher)
{

    private val resultSubject : b_2<RedeemVoucherViewState> = b_2.create()

    override fun processIntents(intents: Observable<*>) {
        // Only RedeemVoucherIntent events are handled; other intent types on the stream are
        // ignored.
        val actions = intents.ofType(RedeemVoucherIntent::class.java).openSubscription()
            .mapToResult<RedeemVoucherResult, RedeemVoucherResult.Idle>(RedeemVoucherResult.Idle) {
                // Any exception from mapping or redeeming becomes an Error result, so the reducing
                // loop keeps running.
                try {
                    val voucherData = ServiceLocator.voucherMapper().toDomain(it.voucher)
                    val item = redeemVoucherUseCase.redeem(voucherData, it.verificationPin)
                    RedeemVoucherResult.Success(item)
                } catch (e: Exception) {
                    RedeemVoucherResult.Error(e)
                }
            }

        // Starts the reducer on this mapper's scope; the loop ends when that scope is cancelled.
        launch {
            var state = RedeemVoucherViewState()
            // Reduce each result into the current state and publish the new state
            while (isActive) {
                // Each result is applied to the previous state, so data from an earlier success
                // survives loading and failure.
                state = select<RedeemVoucherViewState> {
                    actions.onReceive
                    {
                        when (it) {
                            RedeemVoucherResult.Idle -> state.toLoading()
                            is RedeemVoucherResult.Success -> state.toSuccess(ServiceLocator.priceMapper().toUiModel(it.price))
                            is RedeemVoucherResult.Error -> state.toFailure(getErrorMessage(it.throwable))
                        }
                    }
                }
                // Every reduced state is pushed to subscribers, including repeated loading states.
                states().accept(state)
            }

        }
    }

    override fun states(): b_2<RedeemVoucherViewState> {
        return this.resultSubject
    }
}
