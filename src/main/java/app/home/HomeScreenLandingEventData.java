/*
 * Immutable value holder for five boolean flags describing a home-screen landing. It defines value
 * equality, hashing and a readable string over all five flags, so instances compare and hash by
 * content rather than by identity.
 */
package app.home;

public final class HomeScreenLandingEventData {
    private final boolean isShowingBusinessService;
    private final boolean isShowingCharterService;
    private final boolean isNewHomeScreenExperimentEnabled;
    private final boolean isEventsWidgetLoaded;
    private final boolean isTravelWidgetLoaded;

    /**
     * Arguments are taken in the same order the fields are declared; equals, hashCode and toString
     * all walk the flags in that order too.
     */
    public HomeScreenLandingEventData(boolean isShowingBusinessService, boolean isShowingCharterService,
            boolean isNewHomeScreenExperimentEnabled, boolean isEventsWidgetLoaded, boolean isTravelWidgetLoaded) {
        this.isShowingBusinessService = isShowingBusinessService;
        this.isShowingCharterService = isShowingCharterService;
        this.isNewHomeScreenExperimentEnabled = isNewHomeScreenExperimentEnabled;
        this.isEventsWidgetLoaded = isEventsWidgetLoaded;
        this.isTravelWidgetLoaded = isTravelWidgetLoaded;
    }

    public final boolean isEventsWidgetLoaded() {
        return this.isEventsWidgetLoaded;
    }

    public final boolean isNewHomeScreenExperimentEnabled() {
        return this.isNewHomeScreenExperimentEnabled;
    }

    public final boolean isShowingBusinessService() {
        return this.isShowingBusinessService;
    }

    public final boolean isShowingCharterService() {
        return this.isShowingCharterService;
    }

    public final boolean isTravelWidgetLoaded() {
        return this.isTravelWidgetLoaded;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true; a null or foreign-typed argument falls to the else
        // branch and yields false.
        if (this != obj) {
            if (obj instanceof HomeScreenLandingEventData) {
                HomeScreenLandingEventData other = (HomeScreenLandingEventData) obj;
                // Any single differing flag makes the instances unequal, so all five must match
                // for equality, consistent with hashCode using all five.
                if (this.isShowingBusinessService != other.isShowingBusinessService
                        || this.isShowingCharterService != other.isShowingCharterService
                        || this.isNewHomeScreenExperimentEnabled != other.isNewHomeScreenExperimentEnabled
                        || this.isEventsWidgetLoaded != other.isEventsWidgetLoaded
                        || this.isTravelWidgetLoaded != other.isTravelWidgetLoaded) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Produces text such as HomeScreenLandingEventData(isShowingBusinessService=true, ...,
        // isTravelWidgetLoaded=false), listing every flag by name.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("HomeScreenLandingEventData(isShowingBusinessService=");
        stringBuilder.append(this.isShowingBusinessService);
        stringBuilder.append(", isShowingCharterService=");
        stringBuilder.append(this.isShowingCharterService);
        stringBuilder.append(", isNewHomeScreenExperimentEnabled=");
        stringBuilder.append(this.isNewHomeScreenExperimentEnabled);
        stringBuilder.append(", isEventsWidgetLoaded=");
        stringBuilder.append(this.isEventsWidgetLoaded);
        stringBuilder.append(", isTravelWidgetLoaded=");
        stringBuilder.append(this.isTravelWidgetLoaded);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Folds the flags as 0 or 1 with multiplier 31 in declaration order; all true gives 31,
        // then 992, 30783, 954304 and finally 954305, all false gives 0, and only the last flag
        // true gives 1.
        int hash = (this.isShowingBusinessService ? 1 : 0) * 31;
        hash = (hash + (this.isShowingCharterService ? 1 : 0)) * 31;
        hash = (hash + (this.isNewHomeScreenExperimentEnabled ? 1 : 0)) * 31;
        hash = (hash + (this.isEventsWidgetLoaded ? 1 : 0)) * 31;
        return hash + (this.isTravelWidgetLoaded ? 1 : 0);
    }
}
