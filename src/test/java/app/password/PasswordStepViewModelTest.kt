/*
 * Runs PasswordStepViewModel's countries request against a fake CountriesRepository that records
 * its arguments and returns two fixed CountryModels. Every other collaborator is a proxy that
 * fails on any call. The test binds an RxJava subject and waits until the view model subscribes to
 * it. It then subscribes to viewStates, sends one countries intent and waits for two states:
 * LOADING, then SUCCESS with the countries mapped one to one into SupportedCountryUiModel.
 */
package app.password

import app.account.ForgotPasswordByPhoneUseCase
import app.account.GetSupportedCountriesUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserFetchUseCase
import app.account.ValidatePasswordUseCase
import app.countries.CountriesRepository
import app.countries.SelectedCountryInfo
import app.domain.CountryModel
import app.interactor.AnonymousUserRepository
import app.model.SupportedCountryUiModel
import app.model2.CountryItem
import app.remote2.RemoteApi
import app.state.Named
import app.state.ViewState.ViewStatus
import io.galvito.presentation.features.auth.password.PasswordStepIntent
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The password step's countries request: the server's supported countries reach the screen's state. */
class PasswordStepViewModelTest {

    /**
     * Subclasses GetCountriesIntent so the test can set the phone number and country code the view
     * model reads.
     */
    private class CountriesRequest(override val phoneNumber: String, override val countryCode: String) :
        PasswordStepIntent.GetCountriesIntent()

    private class ServerCountries(private val countries: List<CountryModel>) : CountriesRepository {
        val requests = mutableListOf<Pair<String, String>>()
        override fun getCountries(): List<CountryItem> = emptyList()
        /**
         * Records the two arguments as passed. The check at the end expects the intent's phone
         * number and country code here, ("1001234567", "EG").
         */
        override suspend fun fetchCountries(deviceUUID: String, osId: String): List<CountryModel> {
            requests += deviceUUID to osId
            return countries
        }
        override suspend fun getCachedCountry(cityId: String): SelectedCountryInfo = throw IllegalStateException()
    }

    // The collaborators this step does not reach in the test: any call fails it.
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") } as T

    private val intents = PublishSubject.create<Named>()
    /**
     * Nullable, so tearDown cancels only a view model that was actually built.
     */
    private var viewModel: PasswordStepViewModel? = null

    @After
    fun tearDown() {
        viewModel?.cancel()
    }

    @Test
    fun theSupportedCountriesOfTheNumbersRegionReachTheStateWithTheServersPreselection() {
        val repository = ServerCountries(
            listOf(CountryModel("1", "Egypt", true, "EG"), CountryModel("2", "Jordan", false, "JO"))
        )
        val remote = unused<RemoteApi>()
        val vm = PasswordStepViewModel(
            Dispatchers.Default,
            ValidatePasswordUseCase(),
            ForgotPasswordByPhoneUseCase(remote),
            UpdateAnonymousUserStatusUseCase(unused<AnonymousUserRepository>()),
            GetSupportedCountriesUseCase(repository),
            UserFetchUseCase(remote),
        ).also { viewModel = it }
        vm.bind(intents)
        // A PublishSubject drops items sent before anyone subscribes, so this polls every 5 ms,
        // for up to 3 seconds, until bind has subscribed.
        val deadline = System.currentTimeMillis() + 3000
        while (!intents.hasObservers() && System.currentTimeMillis() < deadline) Thread.sleep(5)
        // Subscribing before the intent is sent lets the recorder see LOADING as well as SUCCESS.
        val states = vm.viewStates().test()

        intents.onNext(CountriesRequest("1001234567", "EG"))
        states.awaitCount(2)

        val countries = states.values().map { (it as PasswordStepViewState).getCountriesViewState }
        // Exactly these two states come, in this order; the payload of the last one holds the
        // mapped countries, including Egypt's true flag.
        assertEquals(listOf(ViewStatus.LOADING, ViewStatus.SUCCESS), countries.map { it.status })
        assertEquals(
            listOf(SupportedCountryUiModel("1", "Egypt", true, "EG"), SupportedCountryUiModel("2", "Jordan", false, "JO")),
            countries.last().payload
        )
        assertEquals(listOf("1001234567" to "EG"), repository.requests)
    }
}
