/*
 * Declares the single method a dependency component implements to inject a ListPackagesActivity.
 */
package crosssell;

import io.galvito.customer.features.packages.list.ListPackagesActivity;

/**
 * Injection entry point that a component implements for the packages list screen.
 */
public interface ListPackagesInjector {

  void injectListPackagesActivity(
    ListPackagesActivity activity
  );
}
