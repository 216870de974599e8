/*
 * Runs PackagesPaymentMethodsViewModel on Dispatchers.Default with an inline PackageRepository
 * object. That object records each internal-method subscription and refuses cash with an
 * ApiErrorException. Each test binds a PublishRelay of intents and pushes one subscribe intent. It
 * then blocks on stateSubject, for at most five seconds, until the matching sub-state reaches
 * SUCCESS. The assertions check the SubscribeState payload and the exact entry logged in calls.
 * Collaborators the flow should not touch are built over proxies that throw on every method.
 */
package app.subscription

import app.city.CityRepository
import app.data.payment.PaymentRepository
import app.model2.PaymentMethod
import app.model2.PaymentMethodsItem
import app.model2.PaymentProvider
import app.model2.SubscribeToPackageResponse2
import app.packages.PackageRepository
import app.packages.usecase.PackageQuery
import app.packages.usecase.PackageSaver
import app.packages.usecase.SubscribeToPackageUseCase
import app.payment.PaymentInteractor
import app.remote2.RemoteApi
import app.state.ViewState.ViewStatus
import app.ui.model.PaymentMethodType
import app.usecases.CityQueryUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.packages.PackagesPaymentMethodsIntent
import io.galvito.remote.api.errors.ResponseError
import io.galvito.remote.api.models.requests.SubscribeToPackageRequest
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
 * Buying a package with an internal payment method: the server's refusal reaches the screen as a
 * failure with its title, message and code (the purchase is not taken as done), and an accepted card
 * purchase goes out with the card as its payment reference.
 */
@RunWith(RobolectricTestRunner::class)
class PackagesPaymentMethodsViewModelTest {

    /**
     * A copy-on-write list, because the repository writes to it from a Default dispatcher thread
     * while the test thread reads it after blockingFirst.
     */
    private val calls = CopyOnWriteArrayList<String>()

    /** Cash purchases are refused by the server; card purchases are accepted. */
    private val packageRepo = object : PackageRepository {
        // Not expected on these paths, so they throw if reached.
        override suspend fun subscribeToPackage(
            packageId: String, subscriberId: String, sourceId: String?, provider: PaymentProvider
        ): SubscribeToPackageResponse2 = throw UnsupportedOperationException()

        // Throws if the view model asks for payment methods.
        override suspend fun getPaymentMethods(packageId: String): PaymentMethodsItem =
            throw UnsupportedOperationException()

        override suspend fun subscribeWithInternalPaymentMethod(
            packageId: String, subscriberId: String, sourceId: String?, method: PaymentMethod,
            source: SubscribeToPackageRequest.Source
        ) {
            // Logs method, packageId, subscriberId and sourceId in call order. The expected
            // entries show the intent's first two arguments arriving as packageId and
            // subscriberId, and a null sourceId printing as null.
            calls.add("$method $packageId $subscriberId $sourceId")
            if (method == PaymentMethod.CASH) {
                // Title, message and code, in that order; the test expects the same three inside
                // SubscribeState.Failure.
                throw ResponseError.ApiErrorException("Not subscribed", "Cash is not accepted for this package", "CASH_REFUSED")
            }
        }
    }

    /**
     * Builds a JDK dynamic proxy for interface T, and every method on it throws
     * UnsupportedOperationException naming that method. Reified T makes the class object available
     * at runtime. T must be an interface, or newProxyInstance throws IllegalArgumentException.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    private val viewModel = PackagesPaymentMethodsViewModel(
        Dispatchers.Default,
        PackageQuery(packageRepo),
        SubscribeToPackageUseCase(packageRepo),
        PackageSaver(packageRepo),
        GetUserInfoFromCacheUseCase(unused<RemoteApi>()),
        CityQueryUseCase(unused<CityRepository>()),
        PaymentInteractor(unused<PaymentRepository>())
    )

    /**
     * A PublishRelay delivers only to observers already subscribed, so bind must run before
     * accept.
     */
    private val intents = PublishRelay.create<PackagesPaymentMethodsIntent>()

    /**
     * Runs after each test so that work started by bind in one test is cancelled before the next.
     */
    @After
    fun tearDown() = viewModel.cancel()

    @Test
    fun aRefusedCashPurchaseShowsTheServersReason() {
        viewModel.bind(intents)

        intents.accept(PackagesPaymentMethodsIntent.SubscribeToPackageUsingCashIntent("option-1", "package-1", PaymentMethodType.CASH))

        // The filter waits for SUCCESS even for the refusal, because the refusal is carried in the
        // payload as SubscribeState.Failure rather than as a FAILURE status. timeout makes
        // blockingFirst throw after five seconds if no such state arrives.
        val state = viewModel.stateSubject
            .map { it.subscribeToPackageUsingCashInternalPaymentMethod }
            .filter { it.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()
        assertEquals(SubscribeState.Failure("Not subscribed", "Cash is not accepted for this package", "CASH_REFUSED"), state.payload)
        // Exactly one repository call for the one intent.
        assertEquals(listOf("CASH option-1 package-1 null"), calls)
    }

    @Test
    fun anAcceptedCardPurchaseSendsTheCard() {
        viewModel.bind(intents)

        intents.accept(PackagesPaymentMethodsIntent.SubscribeToPackageUsingCardIntent("option-1", "package-1", "card-7", PaymentMethodType.CARD))

        val state = viewModel.stateSubject
            .map { it.subscribeToPackageUsingCardInternalPaymentMethod }
            .filter { it.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()
        // An accepted card purchase leaves the payload Idle while the status is SUCCESS.
        assertEquals(SubscribeState.Idle, state.payload)
        // card-7 from the intent arrives as the sourceId.
        assertEquals(listOf("CARD option-1 package-1 card-7"), calls)
    }
}
