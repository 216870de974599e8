/*
 * The single injection call that both base fragments make after casting their generated component.
 */
package base

import androidx.fragment.app.Fragment

/**
 * Implemented by the fragment component: gives the parts of a screen built on [BaseFragment] and
 * [BaseMviFragment] (the booking details' trip-update actions and missed booking) their view model.
 */
interface FragmentPartsInjector {
    fun injectPart(fragment: Fragment)
}
