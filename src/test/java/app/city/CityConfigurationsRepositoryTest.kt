/*
 * Checks a city-configuration repository against two backends that are rebuilt for every test. The
 * cache side is an in-memory Room database plus a shared-preferences store, and the remote side is
 * a local rider server reached through Retrofit and OkHttp. setUp starts the server, publishes its
 * address for the base-URL interceptor, and builds the API and database; tearDown undoes these so
 * no state carries over between tests. One test saves a fully populated configuration and compares
 * what reads back. The other seeds countries and cities over the server's admin endpoints, then
 * fetches a country's cities through the repository.
 */
package app.city

import android.content.Context
import androidx.room.Room
import app.cache.citycfg.CityConfigRepository
import app.countries.SelectedCountryInfo
import app.domain.City
import app.model2.BooleanItem
import app.model2.Bounds
import app.model2.CaptainDonationFeatureProperties
import app.model2.CategoryConfigItem
import app.model2.CityConfigurationsItem
import app.model2.Coordinates
import app.model2.FeaturesItem
import app.model2.MiroNoConfigItem
import app.model2.NewBadgeFeatureProperties
import app.model2.PaymentOption
import app.model2.Trip
import app.model2.TripCategoriesConfigsItem
import app.model2.TripCategoriesFeatureFlagItem
import app.model2.TripOptionsItem
import app.navigation.SharedPrefWrapper
import app.network.interceptors.BaseUrlOtaInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.galvito.cache.SwvlAppDatabase
import io.galvito.remote.api.ApiService
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.factory.CoroutineCallAdapterFactory
import io.galvito.remote.factory.EnumConverterFactory
import io.galvito.remote.factory.UnitConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.RiderServer

/**
 * The city repository the launcher loads configurations through: a configuration saved to the Room
 * cache reads back the same through the cache mappers, and supported cities come from the server.
 */
@RunWith(RobolectricTestRunner::class)
class CityConfigurationsRepositoryTest {

    /**
     * A fresh server for every test; its url() is used both for the interceptor's system property
     * and as the base for seed() requests.
     */
    private lateinit var server: RiderServer
    /**
     * Shared by Retrofit and by seed(), so admin posts and API calls pass through the same
     * interceptor.
     */
    private lateinit var client: OkHttpClient
    /**
     * In-memory, so each test starts with an empty cache; it is closed in tearDown.
     */
    private lateinit var database: SwvlAppDatabase
    private lateinit var repository: CityConfigurationsRepositoryImpl

    @Before
    fun setUp() {
        server = RiderServer(0).start()
        // Publishes the local server's address under the interceptor's property name before any
        // request is made; the interceptor itself is given only APP_SERVER_URL, and tearDown
        // clears the property again.
        System.setProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY, server.url())
        client = OkHttpClient.Builder().addInterceptor(BaseUrlOtaInterceptor(listOf(APP_SERVER_URL))).build()
        // Retrofit asks converter factories in the order they are added, so the Unit and enum
        // factories get first claim on a type before Moshi, which uses reflection-based Kotlin
        // adapters.
        val api = Retrofit.Builder()
            .baseUrl(APP_SERVER_URL)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(EnumConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiService::class.java)
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the test read and write Room directly from runBlocking on
        // the test thread without Room's main-thread check throwing.
        database = Room.inMemoryDatabaseBuilder(context, SwvlAppDatabase::class.java).allowMainThreadQueries().build()
        // A private preferences file named for this test backs the cache repository together with
        // the database.
        val prefs = SharedPrefWrapper(context.getSharedPreferences("city_test", Context.MODE_PRIVATE))
        // The same api instance fills both constructor slots of the interactor.
        repository = CityConfigurationsRepositoryImpl(ApiServiceInteractor(api, api), CityConfigRepository(database, prefs))
    }

    @After
    fun tearDown() {
        // Teardown order: close the database, clear the property that setUp published, then stop
        // the server.
        database.close()
        System.clearProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun aSavedConfigurationReadsBackFromTheCache() = runBlocking {
        // Nothing has been saved yet, so the read for the id must give null rather than throw.
        assertNull(repository.getCachedCityConfigurations("cai"))
        // Every flag and option is filled with mixed true and false values, so a cache mapper that
        // drops, defaults or swaps a field shows up in the asserts below.
        val config = CityConfigurationsItem(
            id = "cai",
            name = "Cairo",
            features = FeaturesItem(
                allLines = BooleanItem(true),
                canTopupWallet = BooleanItem(false),
                exploreFeatured = BooleanItem(true),
                requestMinovio = BooleanItem(false),
                onSpotBooking = BooleanItem(true),
                showTripCategories = TripCategoriesFeatureFlagItem(true, null),
                newBadge = NewBadgeFeatureProperties(true, null),
                aroundOnETAs = TripOptionsItem(true, TripOptionsItem.Options(listOf(Trip.TripType.FIXED, Trip.TripType.DYNAMIC))),
                captainDonation = CaptainDonationFeatureProperties(true, CaptainDonationFeatureProperties.Options("https://donate.example/")),
                travelSuggestions = BooleanItem(false),
                travelAggregatorRides = BooleanItem(true),
            ),
            supportedPaymentOptions = listOf(PaymentOption.CASH, PaymentOption.CARD),
            bounds = Bounds(Coordinates(30.2, 31.5), Coordinates(29.8, 31.0)),
            tripCategoriesConfigs = TripCategoriesConfigsItem(CategoryConfigItem(3), CategoryConfigItem(14)),
            selectedCountryInfoItem = SelectedCountryInfo("eg", "Egypt", "EG"),
            miroNoConfigItem = MiroNoConfigItem("https://terms.example/", "https://privacy.example/", 30),
            isTwelveHourFormat = false,
        )

        repository.saveCityConfigurations(config)
        // The !! turns a missing cached row into a failure right here.
        val cached = repository.getCachedCityConfigurations("cai")!!

        // features is copied from the cached value so this compares every other field whole; the
        // features are then checked piece by piece, because the flags are compared through their
        // values.
        assertEquals(config.copy(features = cached.features), cached)
        // The seven plain flags, read in this fixed order, must come back as saved: true, false,
        // true, false, true, false, true; swapping any two neighbours would break the pattern.
        assertEquals(listOf(true, false, true, false, true, false, true),
            with(cached.features) { listOf(allLines, canTopupWallet, exploreFeatured, requestMinovio, onSpotBooking, travelSuggestions, travelAggregatorRides).map { it.value } })
        // Options that were saved as null must come back as null.
        assertEquals(TripCategoriesFeatureFlagItem(true, null), cached.features.showTripCategories)
        assertEquals(NewBadgeFeatureProperties(true, null), cached.features.newBadge)
        // The donation feature is compared whole, including its options.
        assertEquals(config.features.captainDonation, cached.features.captainDonation)
        // The around-ETA flag has its own reader; its trip types must keep the saved order, FIXED
        // before DYNAMIC.
        assertEquals(listOf(Trip.TripType.FIXED, Trip.TripType.DYNAMIC), repository.getCachedAroundOnETAs("cai")!!.options!!.tripTypes)
        // The test expects the cached flag to stay false after this save path.
        assertFalse(repository.isCityConfigurationsCached())
    }

    @Test
    fun supportedCitiesOfACountryComeFromTheServer() = runBlocking {
        // The cities refer to the country through country_id, so the country is seeded first.
        seed("countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
        seed("cities", """{"id":"cai","name":"Cairo","country_id":"eg"}""")
        seed("cities", """{"id":"alx","name":"Alexandria","country_id":"eg"}""")

        // The expected list follows seeding order, cai before alx, and carries only each city's id
        // and name.
        assertEquals(listOf(City("cai", "Cairo"), City("alx", "Alexandria")), repository.fetchSupportedCities("eg", "201000000000"))
    }

    /**
     * Posts a JSON document to the server's admin path for a collection; the path is appended
     * directly to url(). Any status other than 201 fails the test, and use closes the response.
     */
    private fun seed(collection: String, json: String) {
        val request = Request.Builder()
            .url(server.url() + "_admin/" + collection)
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { assertEquals(201, it.code) }
    }

    private companion object {
        /**
         * Given to Retrofit as its base URL and to the interceptor as its only entry; the system
         * property set in setUp is what points requests at the local server.
         */
        const val APP_SERVER_URL = "https://api.transit-app.example/"
    }
}
