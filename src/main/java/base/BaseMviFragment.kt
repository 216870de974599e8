/*
 * Adapts BaseViewBindingFragment for subclasses that supply inflateBinding() and
 * provideViewModel(). The final overrides route the base's createBinding() and createViewModel()
 * to these hooks, so a subclass cannot replace them. Injection goes through FragmentPartsInjector
 * before super.onAttach, in the same order as the other base.
 */
package base

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.PayloadConsumer
import app.state.StateConsumer
import app.state.ViewState
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseViewBindingFragment
import io.reactivex.Observable

/**
 * A part of a screen rendering one [ViewState]: its binding is [inflateBinding], its view model
 * [provideViewModel]; [consume] hands a state to its callbacks once per change. Injected from its
 * screen's fragment component on attach.
 */
abstract class BaseMviFragment<VB : ViewBinding, I : Named, S : ViewState<*>> : BaseViewBindingFragment<VB, I, S>() {

    abstract fun inflateBinding(): VB

    abstract fun provideViewModel(): BaseViewModel2

    final override fun createBinding(): VB = inflateBinding()

    final override fun createViewModel(): BaseViewModel2 = provideViewModel()

    /**
     * Only passes the block on to the state's own consume as a named argument. Whatever decides
     * when the callbacks run belongs to ViewState, not to this class.
     */
    fun <T> consume(state: ViewState<T>, block: PayloadConsumer<T>.(StateConsumer) -> Unit) = state.consume(block = block)

    override fun onAttach(context: Context) {
        (FragmentComponentManager(this).generatedComponent() as FragmentPartsInjector).injectPart(this)
        super.onAttach(context)
    }
}
