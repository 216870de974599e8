/*
 * Static setters that place a launch builder and a view model into a LaunchScreenActivity's
 * fields, one helper per field.
 */
package app.injection4;

import io.galvito.customer.features.LaunchScreenActivity;

import app.home.navigation.RootLaunchBuilder;
import app.launch.LaunchScreenViewModel;

public abstract class LaunchScreenBinder {
    /**
     * Plain assignment with no null check, so a null value is stored as given.
     */
    public static void injectPrimary(LaunchScreenActivity target, RootLaunchBuilder value) {
        target.homeScreenBuilder = value;
    }

    /**
     * Sets viewModel, the field this helper injects into.
     */
    public static void injectSecondary(LaunchScreenActivity target, LaunchScreenViewModel value) {
        target.viewModel = value;
    }
}
