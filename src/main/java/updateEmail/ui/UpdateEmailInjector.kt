/*
 * Declares the single injection call a component provides for UpdateEmailFragment.
 */
package updateemail.ui

/**
 * Implemented by the fragment component: gives the settings email dialog its view model when the
 * dialog is attached.
 */
interface UpdateEmailInjector {
    fun injectUpdateEmailFragment(fragment: UpdateEmailFragment)
}
