/*
 * One inject method; the implementing component fills the given DeleteAccountActivity's injected
 * members.
 */
package app.account.privacy;

import io.galvito.customer.features.miroNo.DeleteAccountActivity;

/**
 * Injects dependencies into DeleteAccountActivity.
 */
public interface DeleteAccountInjector {

  void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
