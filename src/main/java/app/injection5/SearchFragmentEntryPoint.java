/*
 * HiltBaseFragment casts its generated component to this type and passes itself as a
 * LocationOnMapFragment.
 */
package app.injection5;

public interface SearchFragmentEntryPoint {
  void inject(LocationOnMapFragment locationOnMapFragment);
}
