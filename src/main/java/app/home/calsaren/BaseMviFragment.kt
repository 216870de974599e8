/*
 * Adapts BaseViewBindingFragment to a second set of hook names. Each base hook is final and
 * forwards to its abstract counterpart, so subclasses implement only the four abstract ones. The
 * protected loading, success and error extensions forward to the PayloadConsumer's onLoading,
 * onSuccess and onError. Members are injected in onAttach, on every attach, before the base
 * class's onAttach runs.
 */
package app.home.calsaren

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.place.AutoCompleteUiModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.PayloadConsumer
import app.state.ViewState2
import app.ui.model.TravelSuggestionUiModel
import base.FragmentPartsInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseViewBindingFragment
import io.reactivex.Observable

/**
 * Base of the home suggestion fragment: it names its binding createViewBinding, its view model
 * provideViewModel, its merged intents mergeIntents and its rendering renderViewState, and reads a
 * consumed state through loading / success / error.
 */
abstract class BaseMviFragment<VB : ViewBinding, I : Named, S : ViewState2> : BaseViewBindingFragment<VB, I, S>() {

    /**
     * Whatever this returns becomes the fragment's view model through the final createViewModel.
     */
    abstract fun provideViewModel(): BaseViewModel2

    abstract fun createViewBinding(): VB

    abstract fun renderViewState(viewState: S)

    abstract fun mergeIntents(): Observable<I>

    final override fun createBinding(): VB = createViewBinding()

    final override fun createViewModel(): BaseViewModel2 = provideViewModel()

    final override fun intents(): Observable<I> = mergeIntents()

    final override fun render(viewState: S) = renderViewState(viewState)

    protected fun <T> PayloadConsumer<T>.loading(block: (Boolean) -> Unit) = onLoading(block)

    protected fun <T> PayloadConsumer<T>.success(block: (T & Any) -> Unit) = onSuccess(block)

    protected fun <T> PayloadConsumer<T>.error(block: (String?) -> Unit) = onError(block)

    override fun onAttach(context: Context) {
        (FragmentComponentManager(this).generatedComponent() as FragmentPartsInjector).injectPart(this)
        // Called after injection, so the base onAttach already sees injected members. Unlike
        // MapBaseFragment, no flag stops a second attach from injecting again.
        super.onAttach(context)
    }
}

/** The view model lists travel cities as search suggestions made from [TravelSuggestionUiModel]. */
internal fun AutoCompleteUiModel.toTravelSuggestion() = TravelSuggestionUiModel(id!!, title, bounds!!)
