/*
 * Declares the one injection call the fragment component offers for CitySelectionFragment
 * instances.
 */
package settings.changecountry

/**
 * Implemented by the fragment component: gives the change-city screen's city list its view model
 * when the fragment is attached.
 */
interface CitySelectionInjector {
    fun injectCitySelectionFragment(fragment: CitySelectionFragment)
}
