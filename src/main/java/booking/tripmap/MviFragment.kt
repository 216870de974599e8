/*
 * Owns the view binding as well. onCreateView stores the result of createBinding() and
 * onDestroyView clears it, so reading binding outside that span throws. The Hilt component is
 * exposed through GeneratedComponentManager and built lazily on first request, which is the
 * injection in onAttach.
 */
package booking.tripmap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import components.ComponentProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import fragment.BaseFragment

/**
 * Base of the trip map fragment: a view-binding MVI fragment that names its view model
 * getPresenter and renders its states in renderViewState. It is injected once through the host
 * activity's fragment component ([TripMapFragmentInjector]) before [BaseFragment] reads the view
 * model in onAttach; the intents are connected once the view exists.
 */
abstract class MviFragment<VB : ViewBinding, I : Named, S : ViewState2> :
    BaseFragment<I, S>(), GeneratedComponentManager<Any> {

    /**
     * Built only when generatedComponent() is first called, which happens in the first onAttach.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Keeps the injection to once per instance, even when the same fragment is attached again.
     */
    private var injected = false

    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: VB get() = _binding!!

    /**
     * There is no layout resource: the view comes from createBinding in the overridden
     * onCreateView.
     */
    final override val layoutId: Int
        get() = View.NO_ID

    abstract fun createBinding(): ViewBinding

    abstract fun getPresenter(): BaseViewModel2

    abstract fun renderViewState(viewState: S)

    override fun createViewModel(): BaseViewModel2 = getPresenter()

    override fun render(viewState: S) = renderViewState(viewState)

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            (generatedComponent() as TripMapFragmentInjector).inject(ComponentProvider.cast<TripMapFragment>(this))
        }
        super.onAttach(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (createBinding() as VB).also { _binding = it }.root

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subscribed only here, after the view and the activity exist. Intents are therefore
        // connected to the base's intentsActual once per view creation.
        intents().subscribe(intentsActual)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, so the base's teardown can still read binding.
        // Afterwards binding throws until the next onCreateView.
        _binding = null
    }
}

/** Implemented by the fragment component: sets the trip map fragment's view model and date formatter. */
interface TripMapFragmentInjector {
    /**
     * Called from onAttach at most once per instance, with this fragment cast to TripMapFragment.
     */
    fun inject(fragment: TripMapFragment)
}
