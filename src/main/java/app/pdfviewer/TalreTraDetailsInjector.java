/*
 * Static helper that stores the given home-screen launch builder on the activity's
 * homeScreenBuilder field.
 */
package app.pdfviewer;

import app.home.navigation.RootLaunchBuilder;
import io.galvito.customer.features.post.booking.TalreTraDetailsActivity;

public abstract class TalreTraDetailsInjector {
    public static void setPresenter(TalreTraDetailsActivity targetActivity, RootLaunchBuilder buildHomeScreenIntent) {
        targetActivity.homeScreenBuilder = buildHomeScreenIntent;
    }
}
