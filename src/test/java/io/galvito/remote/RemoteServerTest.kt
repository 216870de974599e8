/*
 * Drives the app's Retrofit ApiService, through ApiServiceInteractor, against a RiderServer
 * running in the test. Setup starts the server and publishes its URL under
 * BaseUrlOtaInterceptor.SERVER_URL_PROPERTY so that requests for APP_SERVER_URL reach it, then
 * builds the client and the interactor. Teardown clears the property and stops the server. Tests
 * post their data through seed before calling the interactor. The rate-limit test swaps in a
 * client whose own interceptor answers every request itself.
 */
package io.galvito.remote

import app.network.interceptors.BaseUrlOtaInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.galvito.remote.api.ApiService
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.errors.ResponseError
import io.galvito.remote.api.models.OTPOptionRemote
import io.galvito.remote.api.models.PhoneNumberRemote
import io.galvito.remote.factory.CoroutineCallAdapterFactory
import io.galvito.remote.factory.EnumConverterFactory
import io.galvito.remote.factory.UnitConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.RiderServer

/**
 * The app's API service, built as the app builds it, talks to the local server stand-in through
 * the BaseUrlOtaInterceptor setting; the hosts the code names are never reached.
 */
class RemoteServerTest {

    private lateinit var server: RiderServer
    private lateinit var client: OkHttpClient
    private lateinit var interactor: ApiServiceInteractor

    @Before
    fun setUp() {
        server = RiderServer(0).start()
        // The property is set before any client is built or any request is made, and each test
        // sets it again with its own server's URL.
        System.setProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY, server.url())
        client = OkHttpClient.Builder()
            .addInterceptor(BaseUrlOtaInterceptor(listOf(APP_SERVER_URL)))
            .build()
        interactor = interactorOver(client)
    }

    private fun interactorOver(client: OkHttpClient): ApiServiceInteractor {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder()
            .baseUrl(APP_SERVER_URL)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(EnumConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiService::class.java)
        return ApiServiceInteractor(api, api)
    }

    @After
    fun tearDown() {
        // Clearing the property keeps this test's server URL from reaching later tests that run in
        // the same JVM.
        System.clearProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY)
        server.stop()
    }

    private fun seed(collection: String, json: String) {
        val request = Request.Builder()
            .url(server.url() + "_admin/" + collection)
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response body. Any status other than 201 fails the test here, before the
        // API call under test runs.
        client.newCall(request).execute().use { assertEquals(201, it.code) }
    }

    @Test
    fun citiesOfACountryComeBackParsedAndAnUnknownCountryBecomesTheAppsError() = runBlocking {
        seed("countries", """{"id":"eg","name":"Egypt","code":"EG"}""")
        seed("countries", """{"id":"ke","name":"Kenya","code":"KE"}""")
        seed("cities", """{"id":"cai","name":"Cairo","country_id":"eg"}""")
        seed("cities", """{"id":"alx","name":"Alexandria","country_id":"eg"}""")
        seed("cities", """{"id":"nbo","name":"Nairobi","country_id":"ke"}""")

        // Only the two cities whose country_id is eg come back, in the order they were seeded;
        // Nairobi is left out.
        val cities = interactor.getSupportedCities("eg", "+201000000000").await().cities
        assertEquals(listOf("cai" to "Cairo", "alx" to "Alexandria"), cities.map { it.id to it.name })

        val countries = interactor.getCountries("+254700000000", "KE").await().supportedCountries
        // Of the two seeded countries, only ke, matching the KE argument, is marked as
        // pre-selected.
        assertEquals(listOf("eg" to false, "ke" to true), countries.map { it.id to it.isPreSelected })

        try {
            interactor.getSupportedCities("zz", "+201000000000").await()
            fail("an unknown country must fail")
        } catch (error: ResponseError.ApiErrorException) {
            assertEquals(404, error.httpStatusCode)
            assertEquals("country_not_found", error.errorCode)
            assertEquals("Unknown country", error.message)
            // The recorded request URL starts with the local server's address, which shows the
            // call was sent there instead of to APP_SERVER_URL.
            assertTrue(error.requestUrl.toString().startsWith(server.url()))
        }
    }

    @Test
    fun aCodeAskedForTooSoonBecomesTheRateLimitError() = runBlocking {
        // A code asked for again too soon is refused with a 400 whose body names only the message.
        val refusing = client.newBuilder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(400).message("Bad Request")
                .body("""{"message":"Please wait before asking again"}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build()
        // The added interceptor runs after BaseUrlOtaInterceptor and never calls chain.proceed. No
        // request leaves the client, and every call gets this same 400.
        try {
            interactorOver(refusing)
                .requestPhoneVerificationCode(PhoneNumberRemote("1000000000", "20", "EG"), OTPOptionRemote.SMS).await()
            fail("a refused code request must fail")
        } catch (error: ResponseError.ApiErrorException) {
            // The body carries no error code, yet the app's error mapping turns this 400 into the
            // rate-limit code and keeps the body's message.
            assertEquals("MULTIPLE_REQUESTS_IN_SMALL_TIME_WINDOW", error.errorCode)
            assertEquals("Please wait before asking again", error.message)
        }
    }

    private companion object {
        /**
         * Both the Retrofit base URL and the interceptor's list use this one value, so the two
         * cannot drift apart.
         */
        const val APP_SERVER_URL = "https://api.transit-app.example/"
    }
}
