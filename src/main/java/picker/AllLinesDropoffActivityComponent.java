/*
 * Declares the method a component implements to inject an AllLinesDropoffActivity.
 */
package picker;

import io.galvito.customer.features.booking.landing.AllLinesDropoffActivity;

/**
 * Injects dependencies into AllLinesDropoffActivity.
 */
public interface AllLinesDropoffActivityComponent {
  void injectActivity(AllLinesDropoffActivity allLinesDropoffActivity);
}
