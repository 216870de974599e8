/*
 * Static setter that stores the given SelectPlaceViewModel in the fragment's viewModel field,
 * replacing any earlier value.
 */
package app.injection5;

import app.selectplace.SelectPlaceViewModel;

public abstract class LocationOnMapBinder {
  public static void injectPresenter(LocationOnMapFragment fragment, SelectPlaceViewModel presenter) {
    fragment.viewModel = presenter;
  }
}
