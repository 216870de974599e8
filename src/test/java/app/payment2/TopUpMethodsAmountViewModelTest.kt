/*
 * Drives TopUpMethodsAmountViewModel through its intent stream, with a RemoteApi built by
 * java.lang.reflect.Proxy in which every call goes to one handler. Intents pushed into a
 * PublishRelay after bind reach the view model, which calls the repository on Dispatchers.Default.
 * The handler records each call in calls and then either answers or throws. awaitAddResult blocks
 * on stateSubject until the add-top-up state reaches SUCCESS, so the assertions run only after the
 * call has finished.
 */
package app.payment2

import app.model2.PriceItem
import app.remote2.RemoteApi
import app.state.ViewState.ViewStatus
import app.ui.model.Currency2
import app.ui.model.PhoneNumber
import app.ui.model.PriceUiModel
import app.user.usecase2.DeleteUserUseCase
import app.user.usecase2.FetchUserUseCase
import app.user.usecase2.UpdateUserUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.payment.recharge.TopUpMethodsAmountIntent
import io.galvito.remote.api.errors.ResponseError
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Wallet top-up by amount: a card top-up goes to the card endpoint with the card id and the amount,
 * and a refusal reaches the screen with the server's title, message and code; an M-Pesa top-up goes
 * to the M-Pesa endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpMethodsAmountViewModelTest {

    /**
     * A thread-safe list, because the handler runs on a Default dispatcher thread while the test
     * thread reads the list.
     */
    private val calls = CopyOnWriteArrayList<String>()

    /** The card endpoint refuses every top-up; the M-Pesa endpoint accepts. */
    private val userRepo = Proxy.newProxyInstance(
        RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)
    ) { _, method, args ->
        when (method.name) {
            "updateAddress" -> {
                // Records the card id and the raw amount, for example "card card-1 5000" for the
                // amount used below.
                calls.add("card ${args[0]} ${(args[1] as PriceItem).amount}")
                // The refusal that the screen is expected to show with this same title, message
                // and code.
                throw ResponseError.ApiErrorException("Card declined", "Your bank declined the payment", "CARD_DECLINED")
            }
            "updatePrice" -> {
                calls.add("mpesa ${(args[1] as PriceItem).amount}")
                // Unit is the success answer, which the view model reports as NoError.
                Unit
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    /**
     * All three use cases share the one proxy, so every repository call lands in the same handler,
     * and any method other than the two named throws UnsupportedOperationException.
     */
    private val viewModel = TopUpMethodsAmountViewModel(
        Dispatchers.Default,
        FetchUserUseCase(userRepo),
        UpdateUserUseCase(userRepo),
        DeleteUserUseCase(userRepo)
    )

    private val intents = PublishRelay.create<TopUpMethodsAmountIntent>()

    /**
     * The raw amount 5000 reaches the handler unchanged, as the expected "5000" in calls shows.
     */
    private val amount = PriceUiModel(rawAmount = 5000, currency = Currency2.EGP)

    @After
    fun tearDown() = viewModel.cancel()

    /**
     * Skips idle and in-progress states; the timeout turns a missing SUCCESS into a failure after
     * 5 seconds instead of a hang.
     */
    private fun awaitAddResult(): AddTopUpMethodsAmountViewState =
        viewModel.stateSubject
            .map { it.addTopUpMethodsAmount }
            .filter { it.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()

    @Test
    fun aRefusedCardTopUpShowsTheServersReason() {
        // Bound before accept, because a PublishRelay delivers only to subscribers that already
        // exist.
        viewModel.bind(intents)

        intents.accept(
            TopUpMethodsAmountIntent.AddTopUpMethodsAmount(
                TopUpMethodsAmountIntent.PaymentMethodData.CardData("card-1"), amount
            )
        )

        val state = awaitAddResult()
        // Exactly one card call: the refusal is not retried, and the other endpoint is not
        // touched.
        assertEquals(listOf("card card-1 5000"), calls)
        assertEquals(
            UiError.ErrorDetails.GenericError("Card declined", "Your bank declined the payment", "CARD_DECLINED"),
            state.payload
        )
    }

    @Test
    fun anMpesaTopUpGoesToTheMpesaEndpoint() {
        viewModel.bind(intents)

        intents.accept(
            TopUpMethodsAmountIntent.AddTopUpMethodsAmount(
                TopUpMethodsAmountIntent.PaymentMethodData.MpesaData(PhoneNumber("712345678", "254", "KE")), amount
            )
        )

        // The refused case also ends in SUCCESS, so only the payload, here NoError, tells
        // acceptance apart from refusal.
        assertEquals(UiError.NoError, awaitAddResult().payload)
        assertEquals(listOf("mpesa 5000"), calls)
    }
}
