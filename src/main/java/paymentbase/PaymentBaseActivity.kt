/*
 * Adapts BaseActivity's untyped hooks to typed ones; each final override forwards to the matching
 * abstract method that a payment screen supplies.
 */
package paymentbase

import app.base.BaseActivity
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import io.reactivex.Observable

/**
 * Base of the payment screens written on [BaseActivity]: the screen gives its view model, its
 * intents and a typed render of its view states; the base binds them as every screen does.
 */
abstract class PaymentBaseActivity<I : Named, S : ViewState2> : BaseActivity() {

    abstract fun provideViewModel(): BaseViewModel2?

    abstract fun getIntents(): Observable<I>

    abstract fun onViewStateChanged(viewState: S)

    /**
     * A screen that returns null from provideViewModel fails here with a NullPointerException.
     */
    final override fun createViewModel(): BaseViewModel2 = provideViewModel()!!

    final override fun intents(): Observable<out Named> = getIntents()

    /**
     * The cast is unchecked because S is erased, so a state of another type fails on entering the
     * subclass's onViewStateChanged, not at this cast.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun render(viewState: ViewState2) = onViewStateChanged(viewState as S)
}
