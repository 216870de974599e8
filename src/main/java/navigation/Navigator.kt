/*
 * Forwards navigate events through one shared relay to current subscribers of steps.
 */
package navigation

import com.jakewharton.rxrelay2.PublishRelay
import events.NavigateToStep
import io.reactivex.Observable

/**
 * Hands a step's request to go to another sign-up step to the screen that is shown, which starts
 * it (see `base.BaseActivity`).
 */
object Navigator {

    /**
     * Events sent while nobody subscribes are lost, and nothing is replayed.
     */
    private val steps = PublishRelay.create<NavigateToStep>()

    fun navigate(event: NavigateToStep) = steps.accept(event)

    fun steps(): Observable<NavigateToStep> = steps
}
