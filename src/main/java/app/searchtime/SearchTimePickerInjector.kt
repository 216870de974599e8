/*
 * One injection call; the component implementing it fills the fragment passed in.
 */
package app.searchtime

/**
 * Implemented by the activity's component: gives the search time picker its view model and date
 * formatter when the picker attaches.
 */
interface SearchTimePickerInjector {
    fun injectSearchTimePicker(fragment: SearchTimePickerFragment)
}
