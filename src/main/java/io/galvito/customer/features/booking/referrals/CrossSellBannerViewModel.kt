/*
 * Turns the referral card's intents into states pushed on a BehaviorRelay, so a renderer gets the
 * latest state when it subscribes. bind reads intents as a channel on the background dispatcher.
 * load publishes LOADING, asks for the message type, and fetches the session for the referrer
 * amount only for the customized message. The private state copy is what OnDisplayMessage builds
 * on, so a card must have loaded first.
 */
package io.galvito.customer.features.booking.referrals

import app.channels.ChannelMapper
import app.domain.usecase.CurrentStatusUseCase
import app.mapper4.ServiceLocator
import app.model2.MessageVisibility
import app.rx.openSubscription
import app.state.Named
import app.state.ViewState.ViewStatus
import app.usecases.GetUserSessionUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.booking.referrals.CrossSellBannerIntent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * The referral card: on OnInitialize it reads which message remote config asks for, and for the
 * personalized one the amount the rider's referral program gives a referrer; OnDisplayMessage marks
 * the personalized message shown.
 */
class CrossSellBannerViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getCrossSellBannerStatusUseCase: CurrentStatusUseCase,
    private val getReferOptionsUseCase: GetUserSessionUseCase,
) : ChannelMapper(backgroundDispatcher) {

    override val stateSubject: BehaviorRelay<ReferralCardViewState> = BehaviorRelay.create()

    private var state = ReferralCardViewState()

    /**
     * Every state write goes through here, so state and the relay always agree and the next copy
     * starts from what was last published.
     */
    private fun publish(next: ReferralCardViewState) {
        state = next
        stateSubject.accept(next)
    }

    override fun bind(intents: Observable<out Named>) {
        val channel = intents.ofType(CrossSellBannerIntent::class.java).openSubscription()
        launch {
            channel.consumeEach { intent ->
                when (intent) {
                    is CrossSellBannerIntent.OnInitialize -> load(intent)
                    is CrossSellBannerIntent.OnDisplayMessage -> state.payload?.let {
                        publish(state.copy(status = ViewStatus.SUCCESS, payload = it.copy(isDisplayed = true), errorMessage = null))
                    }
                }
            }
        }
    }

    private suspend fun load(intent: Named) {
        publish(state.copy(status = ViewStatus.LOADING, errorMessage = null))
        val type = getCrossSellBannerStatusUseCase.execute()
        // Other message types need no amount, so they succeed at once with the type alone.
        if (type != MessageVisibility.CUSTOMIZED_MESSAGE) {
            publish(ReferralCardViewState(ViewStatus.SUCCESS, ReferralCard(type)))
            return
        }
        try {
            val options = ServiceLocator.referOptionsUiMapper().toModel(getReferOptionsUseCase.getSession())
            publish(ReferralCardViewState(ViewStatus.SUCCESS, ReferralCard(type, price = options.referrerAmount)))
        } catch (e: Exception) {
            logException(args = intent, throwable = e)
            publish(ReferralCardViewState(ViewStatus.FAILURE, ReferralCard(type), getErrorMessage(e)))
        }
    }
}
