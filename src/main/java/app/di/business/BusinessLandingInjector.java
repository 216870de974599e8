/*
 * A single-method contract that accepts a business landing activity to inject.
 */
package app.di.business;

import io.galvito.customer.features.business.landing.BusinessLandingActivity;

public interface BusinessLandingInjector {

  void injectBusinessLanding(BusinessLandingActivity activity);
}
