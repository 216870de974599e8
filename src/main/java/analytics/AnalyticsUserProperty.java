/*
 * Enumerates analytics user property keys; each constant holds a lowercase string, and toString
 * returns that string instead of the constant name.
 */
package analytics;

public enum AnalyticsUserProperty {
    USER_ID("user_id"),
    USER_NAME("user_name"),
    USER_EMAIL("user_email"),
    REMOTE_FEATURE_FLAGS("remote_feature_flags");

    private final String value;

    AnalyticsUserProperty(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
