/*
 * HiltAutoCompleteBase casts its generated component to this type and passes itself as a
 * SearchListFragment.
 */
package app.injection5;

public interface SearchFragmentInjector {
  void inject(SearchListFragment searchFragment);
}
