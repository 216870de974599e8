/*
 * One injection method per help activity; the component picks the overload by the activity's type.
 */
package io.galvito.customer.features.help;

/** Injects the help screens' view models; the activity component implements it. */
public interface HelpInjector {

  void inject(GeneralHelpActivity activity);

  void inject(HelpItemActivity activity);
}
