/*
 * Carries the intent stream and gathers the result channels a presenter registers before consuming
 * them.
 */
package app.channels

import app.state.Named
import app.state.Outcome
import io.reactivex.Observable
import kotlinx.coroutines.channels.ReceiveChannel

class IntentBuffer(
    val intentsStream: Observable<out Named>
) {
    val pendingIntents: MutableList<ReceiveChannel<Outcome>> = mutableListOf()
}
