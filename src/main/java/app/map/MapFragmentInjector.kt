/*
 * MapBaseFragment calls inject once, from onAttach, before the base class's onAttach runs.
 */
package app.map

import io.galvito.customer.common.maps.MapFragment

/**
 * Implemented by the fragment component: sets the map fragment's view model.
 */
interface MapFragmentInjector {
    fun inject(mapFragment: MapFragment)
}
