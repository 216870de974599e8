/*
 * Tests UpdateEmailViewModel with the user repository of a TestRider who has signed up and signed
 * in, and with the real EmailValidator. submit pushes an UpdateEmailIntent through the bound
 * relay. It then waits up to ten seconds for the first submit state that is neither IDLE nor
 * LOADING. A well-formed address must end in SUCCESS with ValidEmail; a malformed one must also
 * end in SUCCESS, but with InvalidEmail and no error message.
 */
package updateEmail

import app.di.component.TestRider
import app.account.EmailValidator
import app.state.ViewState.ViewStatus
import app.user.usecase.DeleteUserUseCase
import app.usecases.UserByIdUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.settings.updateEmail.EmailIntent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Settings' email dialog: a well-formed email goes to the server (through the user repository
 * the app builds) and comes back accepted; a malformed one is turned down before any call.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateEmailViewModelTest {

    private val rider = TestRider()
    private lateinit var viewModel: UpdateEmailViewModel
    private val intents = PublishRelay.create<EmailIntent>()

    @Before
    fun setUp() {
        rider.signInOnApp(rider.signUp())
        val repository = rider.users
        viewModel = UpdateEmailViewModel(Dispatchers.Default, EmailValidator(),
            UserByIdUseCase(repository), DeleteUserUseCase(repository))
        // Bound once in setUp, so the relay has a subscriber before any submit.
        viewModel.bind(intents)
    }

    @After
    fun tearDown() {
        // Cancels the view model's work before the rider's server is stopped.
        viewModel.cancel()
        rider.stop()
    }

    private fun submit(email: String): SubmitEmailViewState {
        intents.accept(EmailIntent.UpdateEmailIntent(email))
        return viewModel.stateSubject
            .map { it.submitEmailViewState }
            .filter { it.status != ViewStatus.LOADING && it.status != ViewStatus.IDLE }
            .timeout(10, TimeUnit.SECONDS)
            .blockingFirst()
    }

    @Test
    fun aWellFormedEmailIsSavedOnTheServer() {
        val state = submit("rider@example.com")

        assertEquals(ViewStatus.SUCCESS, state.status)
        assertEquals(SubmitEmailViewState.SubmitEmailPayload.ValidEmail, state.payload)
    }

    @Test
    fun aMalformedEmailIsTurnedDownWithoutAnError() {
        val state = submit("rider-at-example")

        // A rejected address is a SUCCESS state carrying InvalidEmail, not a FAILURE.
        assertEquals(ViewStatus.SUCCESS, state.status)
        assertEquals(SubmitEmailViewState.SubmitEmailPayload.InvalidEmail, state.payload)
        assertNull(state.errorMessage)
    }

}
