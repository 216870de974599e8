/*
 * Drives MinoVioConfirmationViewModel with a hand-written MinoVioRepository. Only its two request
 * calls are implemented, and each records a tag in calls; every other method throws.
 * requestAndAwait binds a fresh relay and pushes one RequestMinoVioIntent carrying a card payment
 * method. It then blocks up to five seconds for the first state whose request view state is
 * SUCCESS and returns that state's payload. B2C goes to requestMinoVio and yields the link that
 * call returns. B2B goes to requestBusinessMinoVio, which returns nothing, and the payload comes
 * back as an empty string.
 */
package app.minovio.confirmation

import app.minovio.MinoVioRepository
import app.model2.BusinessMinoVioConfigurationItem
import app.model2.BusinessMinoVioSummaryItem
import app.model2.MinoVioConfigurationItem
import app.model2.MinoVioConfirmRequestItem
import app.model2.MinoVioSummaryItem
import app.model2.MinoVioSummaryRequestItem
import app.model2.RouteItem
import app.model2.SelectedPlace
import app.model2.WalletTopupMethodsItem
import app.state.ViewState.ViewStatus
import app.ui.model.MinoVioConfirmRequestUiModel
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.minoVio.MinoVioConfirmationIntent
import io.galvito.presentation.features.minoVio.MinoVioVariant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A personal request hands the server's payment link to the screen; a business request is sent
 * to the business call and answers with no link.
 */
@RunWith(RobolectricTestRunner::class)
class MinoVioConfirmationViewModelTest {

    /**
     * Written on the view model's dispatcher; the test reads it only after the success state has
     * arrived.
     */
    private val calls = mutableListOf<String>()

    private val repository = object : MinoVioRepository {
        override suspend fun fetchMinoVioConfiguration(from: SelectedPlace, to: SelectedPlace): MinoVioConfigurationItem = throw UnsupportedOperationException()
        override suspend fun fetchBusinessConfiguration(from: SelectedPlace, to: SelectedPlace): BusinessMinoVioConfigurationItem = throw UnsupportedOperationException()
        override suspend fun fetchMinoVioSummary(params: MinoVioSummaryRequestItem): MinoVioSummaryItem = throw UnsupportedOperationException()
        override suspend fun fetchBusinessSummary(params: MinoVioSummaryRequestItem): BusinessMinoVioSummaryItem = throw UnsupportedOperationException()
        override suspend fun requestMinoVio(params: MinoVioConfirmRequestItem): String? {
            // The first field of PaymentMethodUiModel("card", "card-1") gives the method, so this
            // records "personal:card".
            calls += "personal:" + params.paymentMethod?.method
            return "https://pay.example/abc"
        }
        override suspend fun requestBusinessMinoVio(params: MinoVioConfirmRequestItem) {
            calls += "business"
        }
        override suspend fun fetchMinoVioPaymentMethods(params: MinoVioSummaryRequestItem): WalletTopupMethodsItem = throw UnsupportedOperationException()
        override suspend fun fetchMinoVioWayPoints(from: SelectedPlace, to: SelectedPlace): RouteItem = throw UnsupportedOperationException()
    }

    private val viewModel = MinoVioConfirmationViewModel(Dispatchers.Default, repository)

    /**
     * Only the payment method is set; the other six positional values are null.
     */
    private val request = MinoVioConfirmRequestUiModel(
        null, null, null, null, MinoVioConfirmRequestUiModel.PaymentMethodUiModel("card", "card-1"), null, null
    )

    @After
    fun tearDown() = viewModel.cancel()

    private fun requestAndAwait(variant: MinoVioVariant): String {
        val intents = PublishRelay.create<MinoVioConfirmationIntent>()
        viewModel.bind(intents)
        intents.accept(MinoVioConfirmationIntent.RequestMinoVioIntent(request, variant))
        // The payload!! throws if a success state arrives with a null payload.
        return viewModel.stateSubject
            .filter { it.requestMinoVioViewState.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()
            .requestMinoVioViewState.payload!!
    }

    @Test
    fun personalRequestPassesThePaymentLink() {
        assertEquals("https://pay.example/abc", requestAndAwait(MinoVioVariant.B2C))
        assertEquals(listOf("personal:card"), calls)
    }

    @Test
    fun businessRequestHasNoPaymentLink() {
        // The business call returns nothing, yet the success payload is "" rather than null.
        assertEquals("", requestAndAwait(MinoVioVariant.B2B))
        assertEquals(listOf("business"), calls)
    }
}
