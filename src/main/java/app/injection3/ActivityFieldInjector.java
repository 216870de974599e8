/*
 * Assigns a supplied header view model to the viewModel field of a
 * TravelSearchResultHeaderFragment.
 */
package app.injection3;

import app.travel.search.TravelSearchHeaderViewModel;

public abstract class ActivityFieldInjector {
    public static void injectSearchParams(TravelSearchResultHeaderFragment target,
            TravelSearchHeaderViewModel viewModel4) {
        target.viewModel = viewModel4;
    }
}
