/*
 * Declares the injection call for ExploreActivity. It sits beside the view's own injection
 * interface in this package.
 */
package explore;

import io.galvito.customer.features.booking.landing.explore.ExploreActivity;

public interface ExploreActivityComponent {
  /**
   * Fills the explore activity's view model and home screen builder.
   */
  void injectActivity(ExploreActivity exploreActivity);
}
