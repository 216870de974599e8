/*
 * Single-method contract that takes a LaunchScreenActivity to inject into.
 */
package app.injection4;

import io.galvito.customer.features.LaunchScreenActivity;

public interface LaunchScreenInjector {
    void inject(LaunchScreenActivity launchScreenActivity);
}
