/*
 * Single shared BaseViewModel instance, started on Dispatchers.Default from ViewState.initial,
 * whose bind override has an empty body.
 */
package app.intents

import app.channels.BaseViewModel
import app.state.Named
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers

object IntentHandler : BaseViewModel(
    Dispatchers.Default,
    ViewState.initial
){
    override fun bind(intents: Observable<out Named>) {

    }
}
