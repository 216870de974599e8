/*
 * Tests PaymentMethodViewModel outside any screen. setUp builds it from the application
 * component's repositories, with one use case per dependency, and binds it to a relay that the
 * tests push intents on. Each test pushes an intent, then blocks on the state subject until a
 * state with the expected status arrives, failing after ten seconds. The profile and the cai
 * configuration are fetched and stored before the view model exists, because the list reads them
 * from the cache. One test swaps in a city repository with no cache to drive the failure path.
 */
package app.di.component

import payment.methods.state.PaymentMethodViewModel
import payment.methods.state.PaymentMethodsViewState
import app.city.CityRepository
import app.domain.UserRegionResolver
import app.model2.CityConfigurationsItem
import app.model2.PaymentCardType
import app.payment.PaymentInteractor
import app.payment.methods.GetPaymentMethodsUseCase
import app.payment3.PaymentMethodDeleter
import app.state.Named
import app.state.ViewState.ViewStatus
import app.ui.model.CardBrandModel
import app.ui.model.PaymentMethodType2
import app.ui.model.PaymentMethodUiModel
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.payment.list.ListPaymentMethodIntent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rider's payment methods (the side menu's "payment methods"): the list's view model, joined
 * as the screen's injection joins it, shows the cards the rider saved and removes one on the
 * server; removing a card the server does not know shows the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsListTest {

    private val rider = TestRider()
    /**
     * A PublishRelay does not replay, so intents reach the view model only when accepted after
     * bind.
     */
    private val intents = PublishRelay.create<Named>()
    private lateinit var component: ApplicationComponent
    private lateinit var viewModel: PaymentMethodViewModel
    private lateinit var token: String

    @Before
    fun setUp() {
        token = rider.signUp()
        component = rider.component
        rider.signInOnApp(token)
        // The launch stores the rider's profile and city configuration; the list reads them from there.
        runBlocking(Dispatchers.IO) {
            component.userDataRepository().setUserInfo(component.userDataRepository().fetchProfileImage())
            component.cityRepository().saveCityConfigurations(component.cityRepository().fetchCityConfigurations("cai"))
        }
        val payments = component.paymentRepository()
        val userRepo = component.userDataRepository()
        viewModel = PaymentMethodViewModel(
            component.io(),
            GetPaymentMethodsUseCase(payments),
            PaymentMethodDeleter(payments),
            GetUserInfoFromCacheUseCase(userRepo),
            UserRegionResolver(component.countriesRepository(), userRepo),
            CityQueryUseCase(component.cityRepository()),
            PaymentInteractor(payments)
        )
        viewModel.bind(intents)
    }

    @After
    fun tearDown() {
        // cancel runs before the rider it works against is stopped.
        viewModel.cancel()
        rider.stop()
    }

    /**
     * Returns the first state that passes check and blocks the test thread meanwhile; timeout
     * turns a state that never comes into a TimeoutException after 10 seconds instead of a hang.
     */
    private fun await(check: (PaymentMethodsViewState) -> Boolean): PaymentMethodsViewState =
        viewModel.stateSubject.filter(check).timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun theRidersSavedCardIsListedAndRemovedOnTheServer() {
        // The card the gateway tokenised, saved the way the add-card flow saves it.
        runBlocking {
            // The card is added under the rider's session before the list is requested, so the
            // first successful list includes it.
            component.paymentRepository().addNewCard("pay-1", "tok-1", "xxxx-xxxx-xxxx-4242", null, "m-1", PaymentCardType.VISA)
        }

        intents.accept(ListPaymentMethodIntent.ListPaymentMethods)
        // The !! turns a successful state that has no payload into a test failure.
        val list = await { it.listPaymentMethods.status == ViewStatus.SUCCESS }.listPaymentMethods.payload!!
        assertEquals(listOf("xxxx-xxxx-xxxx-4242"), list.paymentMethods.map { it.cardMaskedNumber })
        assertEquals(CardBrandModel.VISA, list.paymentMethods[0].cardType)
        // With the one card saved, the list reports the card type as the default method.
        assertEquals(PaymentMethodType2.CARD, list.defaultPaymentMethod)

        intents.accept(ListPaymentMethodIntent.RemovePaymentMethod(list.paymentMethods[0]))
        // The removal's payload is the list left afterwards; with one card it is empty, and the
        // server's items array must agree.
        val left = await { it.removePaymentMethod.status == ViewStatus.SUCCESS }.removePaymentMethod.payload!!
        assertEquals(emptyList<PaymentMethodUiModel>(), left)
        assertEquals(0, rider.get("user/v2/payments", token).getJSONArray("items").length())
    }

    @Test
    fun aRiderWhoseCityIsNotCachedSeesTheListFailInsteadOfLoadingForever() {
        // The rider's city has no cached configuration, so the list cannot be worked out.
        val noCachedCity = object : CityRepository by component.cityRepository() {
            override suspend fun getCachedCityConfigurations(cityId: String): CityConfigurationsItem? = null
        }
        val payments = component.paymentRepository()
        val userRepo = component.userDataRepository()
        val uncachedViewModel = PaymentMethodViewModel(
            component.io(),
            GetPaymentMethodsUseCase(payments),
            PaymentMethodDeleter(payments),
            GetUserInfoFromCacheUseCase(userRepo),
            UserRegionResolver(component.countriesRepository(), userRepo),
            CityQueryUseCase(noCachedCity),
            PaymentInteractor(payments)
        )
        // A separate relay and view model leave the shared ones from setUp untouched; the finally
        // block cancels this one even when the wait times out.
        val uncachedIntents = PublishRelay.create<Named>()
        uncachedViewModel.bind(uncachedIntents)
        try {
            uncachedIntents.accept(ListPaymentMethodIntent.ListPaymentMethods)
            // The wait is for FAILURE specifically, so a view model stuck loading hits the
            // 10-second timeout and fails the test.
            val state = uncachedViewModel.stateSubject
                .filter { it.listPaymentMethods.status == ViewStatus.FAILURE }
                .timeout(10, TimeUnit.SECONDS).blockingFirst()
            assertEquals(ViewStatus.FAILURE, state.listPaymentMethods.status)
        } finally {
            uncachedViewModel.cancel()
        }
    }

    @Test
    fun removingACardTheServerDoesNotKnowShowsItsAnswer() {
        // A card id the server never issued; the other fields only fill out the model.
        val unknown = PaymentMethodUiModel(
            cardId = "no-such-card", type = PaymentMethodType2.CARD, cardType = CardBrandModel.VISA,
            cardMaskedNumber = "xxxx-xxxx-xxxx-0000", isDefault = false, maxAmount = null, minAmount = null
        )

        intents.accept(ListPaymentMethodIntent.RemovePaymentMethod(unknown))

        // The failure's errorMessage must equal the server's reply text.
        assertEquals("Unknown payment method", await { it.removePaymentMethod.status == ViewStatus.FAILURE }.removePaymentMethod.errorMessage)
    }
}
