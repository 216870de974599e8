package app.intents

import app.channels.BaseViewModel
import e6.n_2
import kotlinx.coroutines.Dispatchers

/**
 * A singleton, so its state and intent handling are shared for the process lifetime and run on
 * Dispatchers.Default, starting from ViewState.initial.
 */
object IntentHandler : BaseViewModel<Intent, ViewState>(
    Dispatchers.Default,
    ViewState.initial
){
    /**
     * Intentionally empty: received intents cause no state change.
     */
    override fun handleIntents(intents: n_2<Intent>) {

    }
}
