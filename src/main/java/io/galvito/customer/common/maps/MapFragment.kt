/*
 * Embeds the map that MapProviderFactory supplies into the frameContent container and applies view
 * state to it once the map is ready. render passes the style flag to the map through whenMapReady,
 * and the fragment emits no effects.
 */
package io.galvito.customer.common.maps

import android.os.Bundle
import android.view.View
import app.ui.binding.FrameContainerBinding
import io.reactivex.Observable
import app.map.MapBaseFragment
import app.map.MapController
import app.map.MapProviderFactory
import mapstyle.MapStylePresenter
import mapstyle.MapsViewState
import app.state.Named
import res.R

class MapFragment : MapBaseFragment<FrameContainerBinding, Named, MapsViewState>() {

    /**
     * This must be assigned before provideViewModel is called, or the lateinit access throws.
     */
    lateinit var viewModel: MapStylePresenter

    /**
     * Resolved on first access. If context is null at that moment, the cached null stays for the
     * fragment's lifetime.
     */
    private val map: MapController? by lazy { context?.let { MapProviderFactory.getMapProvider(it) } }


    override fun emptyEffects(): Observable<Named> = Observable.empty()


    override fun render(viewState: MapsViewState) {
        viewState.let {
            setLocationEnabled(viewState.isNewMapStyleEnabled)
        }
    }
    /**
     * Despite its name, this toggles the map style with the isNewMapStyleEnabled flag.
     */
    private fun setLocationEnabled(enabled: Boolean) {
        whenMapReady { map ->
            context?.let {
                map.setStyleEnabled(it, enabled = enabled)
            }
        }

    }

    /**
     * Does nothing when there is no controller. Otherwise the callback is deferred until the
     * controller reports that it is ready.
     */
    fun whenMapReady(onMapReady: (MapController) -> Unit) {
        map?.let { map ->
            map.whenMapReady {
                onMapReady(map)
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each time the view is created, the provider's map fragment replaces whatever is in
        // frameContent.
        val mapFragment = map?.createMapFragment()

        mapFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.frameContent, it)
                .commit()
        }
    }

    override fun provideViewModel(): MapStylePresenter = viewModel

    override fun inflateBinding(): FrameContainerBinding =
        FrameContainerBinding.inflate(layoutInflater)
}
