/*
 * One injection method; when called with the business profile activity, the implementing component
 * sets that screen's fields.
 */
package businessprofile;

import io.galvito.customer.features.settings.businessProfile.BusinessProfileActivity;

/**
 * Injection entry point that a component implements for the business profile screen.
 */
public interface BusinessProfileComponent {

  void inject(BusinessProfileActivity activity);
}
