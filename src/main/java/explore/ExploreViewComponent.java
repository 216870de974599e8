/*
 * Declares injectView, the call a component implements to inject an ExploreView.
 */
package explore;

import io.galvito.customer.features.booking.landing.explore.ExploreView;

public interface ExploreViewComponent {
  /**
   * Fills the explore view's view model.
   */
  void injectView(ExploreView exploreView);
}
