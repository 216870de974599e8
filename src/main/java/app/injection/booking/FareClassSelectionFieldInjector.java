/*
 * Assigns dependencies straight into the activity's fields. The PriceFormatter goes into
 * currencyFormatter and the EventBus into viewModel. Each method sets one field and does nothing
 * else, so callers must invoke both.
 */
package app.injection.booking;

import app.pricing.PriceFormatter;

import io.galvito.customer.features.booking.travel.fareClassSelection.FareClassSelectionActivity;

import app.booking.fareclass.EventBus;

public abstract class FareClassSelectionFieldInjector {

    public static void injectFareClassDependency(FareClassSelectionActivity fareClassSelectionActivity, PriceFormatter priceFormatter) {
        fareClassSelectionActivity.currencyFormatter = priceFormatter;
    }

    public static void injectEventDependency(FareClassSelectionActivity fareClassSelectionActivity, EventBus eventBus) {
        fareClassSelectionActivity.viewModel = eventBus;
    }
}
