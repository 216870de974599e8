/*
 * Variant of the base fragment whose view comes from a view binding instead of a layout id. The
 * fixed NO_ID makes the base skip both layout inflation and intent wiring, so this class creates
 * the binding in onCreateView and subscribes intents once per view.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ext.addTo
import app.state.Named as IntentCommand
import app.state.ViewState2
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewBindingFragment<VB : ViewBinding, I : IntentCommand, R : ViewState2> :
    BaseFragment<I, R>() {

    private var _binding: VB? = null
    private val viewDisposables = CompositeDisposable()
    final override val layoutId: Int
        get() = View.NO_ID

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding get() = _binding!!

    var cache: MutableMap<Any, Any> = mutableMapOf()

    protected abstract fun createBinding(): VB

    override fun clearPages() {
        cache.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // layoutId is NO_ID here, so onAttach did not connect the intents
        intents().subscribe(intentsActual).addTo(viewDisposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createBinding().apply {
        _binding = this
    }.root

    /**
     * The base call runs first and already invokes clearPages; the binding and the per-view intent
     * subscription are released after it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewDisposables.clear()
        clearPages()
    }
}
