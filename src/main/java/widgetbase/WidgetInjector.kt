/*
 * Declares the single injection call, taking any Fragment, that BaseWidgetFragment makes in
 * onAttach.
 */
package widgetbase

import androidx.fragment.app.Fragment

/**
 * What the activity's component implements for the home widget fragments that HomeScreenRenderer
 * creates: it sets each widget's view model (and formatters) before the widget reads them.
 */
interface WidgetInjector {
    fun inject(fragment: Fragment)
}
