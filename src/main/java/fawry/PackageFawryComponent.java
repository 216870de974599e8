/*
 * Declares the call through which a component injects PackageFawryDetailsActivity. The call is
 * named for that screen rather than being a plain inject.
 */
package fawry;

import io.galvito.customer.features.packages.fawryDetails.PackageFawryDetailsActivity;

/**
 * Injection entry point that a component implements for the package's Fawry payment details screen.
 */
public interface PackageFawryComponent {

  void injectPackageFawryDetailsActivity(PackageFawryDetailsActivity activity);
}
