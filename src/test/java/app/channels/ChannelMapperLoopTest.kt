/*
 * Tests ChannelMapper's mapToResult and switchMapToResult with a small search view model, whose
 * outcome is delayed 300 ms for the query "slow". Intents flow from a PublishSubject into a
 * channel and through the chosen mapper. A coroutine then folds each outcome into a
 * DefaultViewState and publishes it on a BehaviorRelay. One test checks the ordered loading and
 * result states and the replay to a late subscriber. The other test checks that a newer intent
 * hides the result of an older slow one.
 */
package app.channels

import app.state.Named
import app.state.Outcome
import app.state.ViewState.ViewStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The MVI loop of a channel view model: intents -> outcomes (in-progress first) -> folded states. */
class ChannelMapperLoopTest {

    private data class Search(val query: String) : Named
    /**
     * The in-progress outcome given to both mappers; the fold shows it as LOADING and keeps the
     * previous payload.
     */
    private object Searching : Outcome
    private data class Found(val query: String) : Outcome

    private class SearchViewModel(private val latestOnly: Boolean) : ChannelMapper(Dispatchers.Default) {
        /**
         * A BehaviorRelay replays its latest state to each new subscriber.
         */
        override val stateSubject: BehaviorRelay<DefaultViewState> = BehaviorRelay.create()

        override fun bind(intents: Observable<out Named>) {
            // produceIn(this) collects the intents in the view model's own scope, so cancel stops
            // the collection.
            val input: ReceiveChannel<Named> = intents.map { it as Named }.asFlow().produceIn(this)
            val search: suspend (Named) -> Outcome = { intent ->
                val query = (intent as Search).query
                if (query == "slow") delay(300)
                Found(query)
            }
            val outcomes = if (latestOnly) switchMapToResult(input, Searching, search)
            else mapToResult(input, Searching, search)
            launch {
                // Starts with no payload, so the first LOADING state carries null.
                var state = DefaultViewState(payload = null)
                for (outcome in outcomes) {
                    // Every outcome other than Found becomes LOADING with the previous payload
                    // kept, which is why the second LOADING state carries "a".
                    state = when (outcome) {
                        is Found -> state.copy(status = ViewStatus.SUCCESS, payload = outcome.query)
                        else -> state.copy(status = ViewStatus.LOADING)
                    }
                    stateSubject.accept(state)
                }
            }
        }
    }

    private val intents = PublishSubject.create<Named>()
    private var viewModel: SearchViewModel? = null

    /**
     * Binds, then waits up to 3 seconds until the loop has subscribed to the intents, so no intent
     * sent afterwards is lost.
     */
    private fun start(latestOnly: Boolean) = SearchViewModel(latestOnly).also {
        viewModel = it
        it.bind(intents)
        // The loop subscribes to the intents on its own dispatcher.
        val deadline = System.currentTimeMillis() + 3000
        while (!intents.hasObservers() && System.currentTimeMillis() < deadline) Thread.sleep(5)
    }

    @After
    fun tearDown() {
        viewModel?.cancel()
    }

    @Test
    fun everyIntentShowsLoadingThenItsResultInOrderAndALateScreenGetsTheLatestState() {
        val vm = start(latestOnly = false)
        val states = vm.viewStates().test()
        intents.onNext(Search("a"))
        intents.onNext(Search("b"))
        // Two intents give four states: loading and then the result for each, in order.
        states.awaitCount(4)
        assertEquals(
            listOf(ViewStatus.LOADING to null, ViewStatus.SUCCESS to "a", ViewStatus.LOADING to "a", ViewStatus.SUCCESS to "b"),
            states.values().map { (it as DefaultViewState).let { s -> s.status to s.payload } }
        )
        val late = vm.viewStates().test()
        // The late subscriber receives only the latest state, replayed.
        assertEquals(listOf(states.values().last()), late.values())
    }

    @Test
    fun aNewerIntentDropsTheResultOfAnOlderOneStillRunning() {
        val vm = start(latestOnly = true)
        val states = vm.viewStates().test()
        intents.onNext(Search("slow"))
        // The pause lets the slow search start before the fast intent arrives.
        Thread.sleep(50)
        intents.onNext(Search("fast"))
        // No terminal event ever comes, so this simply waits 700 ms, long enough for the 300 ms
        // search to have ended.
        states.awaitTerminalEvent(700, TimeUnit.MILLISECONDS)
        val shown = states.values().map { (it as DefaultViewState).payload }
        assertEquals("fast", shown.last())
        // With switchMapToResult, the slow result never reaches any state.
        assertTrue("stale result shown: $shown", "slow" !in shown)
    }
}
