/*
 * One inject method through which the implementing component fills MiroNoActivity.
 */
package app.account.privacy;

import io.galvito.customer.features.miroNo.MiroNoActivity;

/**
 * Injects dependencies into MiroNoActivity.
 */
public interface MiroNoInjector {

  void injectMiroNoActivity(MiroNoActivity miroNoActivity);
}
