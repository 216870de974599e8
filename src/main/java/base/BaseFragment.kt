/*
 * Narrows BaseViewBindingFragment to two hooks: the final intents() and createViewModel() forward
 * to events() and provideViewModel(), so a subclass cannot override the base names directly.
 * Injection goes through FragmentPartsInjector on attach.
 */
package base

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseViewBindingFragment
import io.reactivex.Observable

/**
 * A part of a screen on its own binding: its intents are [events], its view model
 * [provideViewModel]; these are [BaseViewBindingFragment]'s. Injected from its screen's fragment
 * component on attach, before the view model is read.
 */
abstract class BaseFragment<VB : ViewBinding, I : Named, R : ViewState2> : BaseViewBindingFragment<VB, I, R>() {

    abstract fun events(): Observable<I>

    abstract fun provideViewModel(): BaseViewModel2

    final override fun intents(): Observable<out I> = events()

    final override fun createViewModel(): BaseViewModel2 = provideViewModel()

    override fun onAttach(context: Context) {
        (FragmentComponentManager(this).generatedComponent() as FragmentPartsInjector).injectPart(this)
        super.onAttach(context)
    }
}
