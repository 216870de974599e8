/*
 * Static setter that puts the given SearchListViewModel into the fragment's viewModel field,
 * replacing any earlier value.
 */
package app.injection5;

import app.place.state2.SearchListViewModel;

public abstract class SearchFragmentBinder {
  public static void injectPresenter(SearchListFragment fragment, SearchListViewModel presenter) {
    fragment.viewModel = presenter;
  }
}
