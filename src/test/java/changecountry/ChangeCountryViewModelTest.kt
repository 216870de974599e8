/*
 * Builds ChangeCountryViewModel with two proxies. A RemoteApi proxy returns null from getUserInfo,
 * leaving no home city, and a CountriesRepository proxy throws on every method. After an
 * OnInitialize intent, the test waits up to ten seconds for a FAILURE state. It then checks that
 * the state has no message, an empty country list and no selected country.
 */
package changecountry

import app.account.GetSupportedCountriesUseCase
import app.countries.CountriesRepository
import app.domain.UserRegionResolver
import app.remote2.RemoteApi
import app.state.ViewState.ViewStatus
import app.usecases.GetUserHomeCityUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.settings.city.ChangeCountryIntent
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Change city's country list: it is looked up from the rider's home city, so a rider without one
 * gets a failed state (no message, no countries) instead of a crash, and no country is fetched.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeCountryViewModelTest {

    /** No cached user, so no home city. */
    private val userRepo = Proxy.newProxyInstance(
        RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getUserInfo" -> null
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    /**
     * Every method throws UnsupportedOperationException naming the method; the flow under test is
     * expected never to reach it.
     */
    private val countries = Proxy.newProxyInstance(
        CountriesRepository::class.java.classLoader, arrayOf(CountriesRepository::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as CountriesRepository

    private val viewModel = ChangeCountryViewModel(
        GetUserHomeCityUseCase(userRepo),
        GetSupportedCountriesUseCase(countries),
        UserRegionResolver(countries, userRepo),
        Dispatchers.Default
    )

    private val intents = PublishRelay.create<ChangeCountryIntent>()

    @After
    fun tearDown() = viewModel.cancel()

    @Test
    fun withoutAHomeCityTheCountryListFails() {
        viewModel.bind(intents)
        // The relay has no memory, so the intent is sent only after bind has subscribed.
        intents.accept(ChangeCountryIntent.OnInitialize("201000000000"))

        // Only a FAILURE state passes; timeout turns a missing failure into a TimeoutException
        // instead of a hang.
        val state = viewModel.stateSubject
            .filter { it.status == ViewStatus.FAILURE }
            .timeout(10, TimeUnit.SECONDS)
            .blockingFirst()

        assertNull(state.errorMessage)
        // The payload is still present on failure; the !! would throw if it were null.
        assertTrue(state.payload!!.supportedCountries.isEmpty())
        assertEquals(null, state.payload!!.selectedCountry)
    }
}
