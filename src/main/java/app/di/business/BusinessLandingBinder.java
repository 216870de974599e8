/*
 * Static helpers that store a supplied view model and price formatter into fields of a business
 * landing activity, with each method writing one field.
 */
package app.di.business;

import app.pricing.PriceFormatter;
import business.landing.viewmodel.BusinessLandingViewModel;
import io.galvito.customer.features.business.landing.BusinessLandingActivity;

public abstract class BusinessLandingBinder {

    public static void bindNavigator(BusinessLandingActivity activity, BusinessLandingViewModel viewModel) {
        activity.viewModel44 = viewModel;
    }

    public static void bindTracker(BusinessLandingActivity activity, PriceFormatter currencyFormatter) {
        activity.currencyFormatter = currencyFormatter;
    }
}
