/*
 * Declares the one injection call the fragment component offers for ChangeCountryFragment
 * instances.
 */
package settings.changecountry

/**
 * Implemented by the fragment component: gives the change-city screen's country list its view
 * model when the fragment is attached.
 */
interface ChangeCountryInjector {
    fun injectChangeCountryFragment(fragment: ChangeCountryFragment)
}
