/*
 * Drives ValidatePhoneViewState through withLoading, withSuccess and withFailure, each of which
 * returns a new state, and checks which of status, payload and errorMessage each step keeps or
 * clears. A small Screen implementing ViewStateModel passes states to consume and records one
 * string per callback, so the second test can compare the exact sequence of callbacks a screen
 * receives.
 */
package app.state

import app.state.ViewState.ViewStatus
import app.viewstate.ValidatePhoneViewState
import app.viewstate.ValidatePhoneViewState.ValidatePhonePayload.InvalidPhone
import app.viewstate.withFailure
import app.viewstate.withLoading
import app.viewstate.withSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** A view state moves IDLE -> LOADING -> SUCCESS/FAILURE by copies; a screen sees each change once. */
class ViewStateTransitionsTest {

    private class Screen : ViewStateModel {
        /**
         * Starts empty for each Screen, so every test begins with no earlier state recorded.
         */
        override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()
        val seen = mutableListOf<String>()

        /**
         * For one success state arriving after a loading one, the expected list shows onLoading
         * firing with false before onSuccess runs.
         */
        fun show(state: ViewState<*>) = state.consume {
            it.onLoading { loading -> seen += "loading=$loading" }
            // Records true only when the payload is the very InvalidPhone object, compared by
            // identity.
            it.onSuccess<Any> { payload -> seen += "success=${payload === InvalidPhone}" }
            it.onFailure { message -> seen += "failure=$message" }
        }
    }

    @Test
    fun loadingAndFailureKeepTheLastPayloadAndOnlySuccessOrLoadingClearTheError() {
        val shown = ValidatePhoneViewState().withSuccess(InvalidPhone)
        // Loading and then failure, both applied to a success state: the InvalidPhone payload
        // survives both copies.
        val failed = shown.withLoading().withFailure("no network")
        assertEquals(ViewStatus.FAILURE, failed.status)
        assertSame(InvalidPhone, failed.payload)
        assertEquals("no network", failed.errorMessage)

        val retried = failed.withLoading()
        assertEquals(ViewStatus.LOADING, retried.status)
        assertSame(InvalidPhone, retried.payload)
        assertNull(retried.errorMessage)
        // A freshly built state starts IDLE.
        assertEquals(ViewStatus.IDLE, ValidatePhoneViewState().status)
    }

    @Test
    fun aScreenGetsEachTransitionOnceAndSkipsAnEqualState() {
        val screen = Screen()
        val loading = ValidatePhoneViewState().withLoading()
        screen.show(loading)
        screen.show(loading.withSuccess(InvalidPhone))
        // This is equal to the state shown just before, and the expected list has no entry for it.
        screen.show(loading.withSuccess(InvalidPhone))
        screen.show(loading.withSuccess(InvalidPhone).withFailure("timeout"))
        // Trace: loading gives loading=true; success gives loading=false then success=true; the
        // equal copy gives nothing; failure gives only failure=timeout, because the state before
        // it was not loading.
        assertEquals(listOf("loading=true", "loading=false", "success=true", "failure=timeout"), screen.seen)
    }
}
