package voucher

import app.channels.ChannelMapper
import mapper.ServiceLocator
import e6.Observable
import io.galvito.presentation.features.booking.payment.wallet.orange.ValidateVoucherIntent
import K5.b_2
import usecase.ValidateVoucherUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class ValidateVoucherViewModel constructor(
    backgroundDispatcher: CoroutineDispatcher,
    private val validateVoucherUseCase: ValidateVoucherUseCase
) : ChannelMapper<ValidateVoucherViewState>(backgroundDispatcher)
{

    private val resultSubject : b_2<ValidateVoucherViewState> = b_2.create()

    override fun processIntents(intents: Observable<*>) {
        // Only ValidateVoucherIntent events are handled; each one first yields Idle, which shows
        // as loading.
        val actions = intents.ofType(ValidateVoucherIntent::class.java).openSubscription()
            .mapToResult<ValidateVoucherResult, ValidateVoucherResult.Idle>(ValidateVoucherResult.Idle) {
                // Exceptions from validation are turned into Error results instead of ending the
                // stream.
                try {
                    val item = validateVoucherUseCase.validate(it.voucher)
                    ValidateVoucherResult.Success(item)
                } catch (e: Exception) {
                    ValidateVoucherResult.Error(e)
                }
            }

        launch {
            var state = ValidateVoucherViewState()
            // Reduce each result into the current state and publish the new state
            while (isActive) {
                // The state is rebuilt from the last one, so an earlier validated voucher stays
                // visible during loading or failure.
                state = select<ValidateVoucherViewState> {
                    actions.onReceive
                    {
                        when (it) {
                            ValidateVoucherResult.Idle -> state.toLoading()
                            is ValidateVoucherResult.Success -> state.toSuccess(ServiceLocator.voucherMapper().toUiModel(it.voucher))
                            is ValidateVoucherResult.Error -> state.toFailure(getErrorMessage(it.throwable))
                        }
                    }
                }
                // Publishes after every result, so subscribers see loading before success or
                // failure.
                states().accept(state)
            }

        }
    }

    override fun states(): b_2<ValidateVoucherViewState> {
        return this.resultSubject
    }
}
