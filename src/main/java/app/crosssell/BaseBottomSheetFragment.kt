/*
 * Sets the order a sheet runs in. It is injected through CrossSellPackagesSheetInjector on attach
 * and inflates its binding in onCreateView. In onViewCreated it sets cancelability, expansion,
 * click listeners and intent binding. States are rendered between onStart and onStop, the binding
 * is dropped with the view, and the view model is cancelled on destroy. Subclasses read states
 * through consume, which wraps the state's consumption in ActionConsumer.
 */
package app.crosssell

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.rx.applySchedulers
import app.rx.disposable.DisposableBag
import app.state.BaseViewModel2
import app.state.Named
import app.state.PayloadConsumer
import app.state.ViewState
import app.state.ViewState2
import app.state.ViewStateModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import io.reactivex.Observable

/**
 * A bottom sheet with a view model: it inflates its binding, binds its intents to the view model
 * once its view exists and renders the view model's states on the main thread while started.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding, I : Named, S : ViewState2> :
    BottomSheetDialogFragment() {

    abstract fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** A persistent sheet opens fully expanded. */
    open val isPersistent = false

    /** Whether a tap outside or back closes the sheet. */
    open val isDismissible = true

    abstract fun render(viewState: S)

    abstract fun getIntents(): Observable<I>

    abstract fun provideViewModel(): BaseViewModel2

    open fun bindClickListeners(view: View) = Unit

    /**
     * Its map starts empty and lives as long as the fragment, not the view.
     */
    private val consumed = object : ViewStateModel {
        override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()
    }

    private var _binding: VB? = null

    /** Set from onCreateView until onDestroyView. */
    val binding: VB get() = _binding!!

    private val disposables = DisposableBag()

    /** Consumes a state once: its loading flag, its data on success, its message on failure. */
    class ActionConsumer<T>(private val consumer: PayloadConsumer<T>) {
        fun actionState(block: (Boolean) -> Unit) = consumer.onLoading(block)
        fun actionData(block: (T & Any) -> Unit) = consumer.onSuccess(block)
        fun actionMessage(block: (String?) -> Unit) = consumer.onFailure(block)
    }

    fun <T> ViewState<T>.consume(block: ActionConsumer<T>.() -> Unit) {
        val state = this
        // Passes false as consume's first argument and routes the loading, success and failure
        // callbacks through ActionConsumer.
        with(consumed) { state.consume(false) { ActionConsumer(this).block() } }
    }

    /** Injected from the fragment component of its screen on attach. */
    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach and casts the component to
        // CrossSellPackagesSheetInjector; a component that does not implement it throws a
        // ClassCastException here.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as CrossSellPackagesSheetInjector).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater()(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = isDismissible
        // Only a persistent sheet on a BottomSheetDialog is configured. With skipCollapsed set,
        // hiding the sheet goes straight from expanded to hidden.
        if (isPersistent) (dialog as? BottomSheetDialog)?.behavior?.let {
            it.skipCollapsed = true
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bindClickListeners(view)
        // Click listeners are set before intents are bound. provideViewModel is called here and
        // again in onStart and onDestroy, so it has to return the same instance each time.
        provideViewModel().bind(getIntents())
    }

    override fun onStart() {
        super.onStart()
        // Subscribing from onStart to onStop limits rendering to the time binding is set. The cast
        // to S is unchecked.
        @Suppress("UNCHECKED_CAST")
        applySchedulers(provideViewModel().viewStates())
            .subscribe { render(it as S) }
            .let(disposables::add)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        // Clearing the reference lets the old view be collected; reading binding after this
        // throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        provideViewModel().cancel()
        super.onDestroy()
    }
}
