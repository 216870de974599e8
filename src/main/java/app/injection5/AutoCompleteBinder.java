/*
 * Static setters that write dependencies straight into an AutoCompleteActivity's fields: the
 * RootLaunchBuilder goes into homeScreenBuilder and the AutoCompleteIntentProcessor into
 * viewModel, overwriting earlier values.
 */
package app.injection5;

import app.autocomplete.processor.AutoCompleteIntentProcessor;

import app.home.navigation.RootLaunchBuilder;

import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity;

public abstract class AutoCompleteBinder {
  public static void injectRouteSelector(AutoCompleteActivity lifecycle, RootLaunchBuilder controller) {
    lifecycle.homeScreenBuilder = controller;
  }

  public static void injectLocationSource(AutoCompleteActivity lifecycle, AutoCompleteIntentProcessor locationSource) {
    lifecycle.viewModel = locationSource;
  }
}
