/*
 * Declares the component method that injects a NormeTraActivity.
 */
package normetra;

import io.galvito.customer.features.normeTra.NormeTraActivity;

/**
 * Injects dependencies into NormeTraActivity.
 */
public interface NormeTraComponent {

  void inject(NormeTraActivity normeTraActivity);
}
