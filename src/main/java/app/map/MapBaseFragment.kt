/*
 * Forwards BaseViewBindingFragment's intents, binding and view model hooks to three abstract ones,
 * and acts as its own Hilt component manager. The fragment component is created lazily on first
 * use, and it injects the MapFragment cast of this fragment only once.
 */
package app.map

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import components.ComponentProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import fragment.BaseViewBindingFragment
import io.galvito.customer.common.maps.MapFragment
import io.reactivex.Observable

/**
 * Base of the map fragment: it names its intent stream emptyEffects, its binding inflateBinding and
 * its view model provideViewModel. Its members are injected through the host activity's fragment
 * component ([MapFragmentInjector]) once, before [BaseViewBindingFragment] reads the view model in
 * onAttach.
 */
abstract class MapBaseFragment<VB : ViewBinding, I : Named, R : ViewState2> :
    BaseViewBindingFragment<VB, I, R>(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Set before injecting, so a later onAttach of the same instance skips the injector.
     */
    private var injected = false

    abstract fun emptyEffects(): Observable<out I>

    abstract fun inflateBinding(): VB

    abstract fun provideViewModel(): BaseViewModel2

    final override fun intents(): Observable<out I> = emptyEffects()

    final override fun createBinding(): VB = inflateBinding()

    final override fun createViewModel(): BaseViewModel2 = provideViewModel()

    /**
     * Delegates to the lazy manager, so every call shares one component.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            (generatedComponent() as MapFragmentInjector).inject(ComponentProvider.cast<MapFragment>(this))
        }
        // Runs after injection on every attach, so the base class's onAttach sees the injected
        // members.
        super.onAttach(context)
    }
}
