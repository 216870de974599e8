package app.injection3;

import app.travel.search.TravelSearchViewModel;

public abstract class ActivityFieldInjector {
    /**
     * Despite the method name, this sets the fragment's search view model field.
     */
    public static void injectSearchParams(TravelSearchResultHeaderFragment target,
            TravelSearchViewModel viewModel4) {
        target.viewModel4 = viewModel4;
    }
}
