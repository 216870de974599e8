package app.channels

import app.state.Named
import io.reactivex.Observable

class IntentBuffer(
    val intentsStream: Observable<out Named>
) {
    /**
     * The list is mutable and starts empty.
     */
    val pendingIntents: MutableList<Named> = mutableListOf()
}
