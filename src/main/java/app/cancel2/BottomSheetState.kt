package app.cancel2

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.internal.managers.FragmentComponentManager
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
import app.state.ViewStateModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable

/** Inflates a sheet's binding. */
typealias Inflater<VB> = (LayoutInflater, ViewGroup?, Boolean) -> VB

/**
 * A bottom sheet driven by one view state: it inflates its binding, sends its intents to its view
 * model once its view exists and renders the view model's states on the main thread while started.
 */
abstract class BottomSheetState<VB : ViewBinding, I : Named, S : ViewState<*>> : BottomSheetDialogFragment() {

    abstract fun provideViewModel(): BaseViewModel2

    abstract val intents: Observable<I>

    abstract val isDraggable: Boolean

    /** Whether a tap outside or back closes the sheet. */
    open val cancelable: Boolean = true

    abstract fun getInflater(): Inflater<VB>

    abstract fun onViewCreated(view: View)

    abstract fun renderState(viewState: S)

    private var _binding: VB? = null

    /** Set from onCreateView until onDestroyView. */
    val binding: VB get() = _binding!!

    private val disposables = DisposableBag()

    private val consumed = object : ViewStateModel {
        override val latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()
    }

    /** The callbacks of one consumed state: loading, done (the sheet's action went through) and error. */
    class SheetStateConsumer<T>(private val consumer: PayloadConsumer<T>) {
        fun onLoading(block: (Boolean) -> Unit) = consumer.onLoading(block)
        fun onCancelled(block: (T & Any) -> Unit) = consumer.onSuccess(block)
        fun onError(block: (String?) -> Unit) = consumer.onFailure(block)
    }

    fun <T> ViewState<T>.consume(sameInstance: Boolean = false, block: SheetStateConsumer<T>.() -> Unit) {
        val state = this
        with(consumed) { state.consume(sameInstance) { SheetStateConsumer(this).block() } }
    }

    /** Injected from the fragment component of its screen on attach. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as EvlaVioSheetInjector).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getInflater()(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = cancelable
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = isDraggable
        onViewCreated(view)
        provideViewModel().bind(intents)
    }

    override fun onStart() {
        super.onStart()
        @Suppress("UNCHECKED_CAST")
        applySchedulers(provideViewModel().viewStates())
            .subscribe { renderState(it as S) }
            .let(disposables::add)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        provideViewModel().cancel()
        super.onDestroy()
    }
}
