/*
 * Lets the generated component inject fields into a NameActivity.
 */
package io.galvito.customer.features.auth.profile.name;

/**
 * Injects dependencies into NameActivity.
 */
public interface NameActivityInjector {

  void inject(NameActivity nameActivity);
}
