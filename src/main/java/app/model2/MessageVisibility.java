/*
 * Three visibility levels, each carrying a lowercase string key returned by getRemoteConfigValue;
 * unlike most enums here, this is not a SelectableItem.
 */
package app.model2;

public enum MessageVisibility {
    HIDDEN("hidden"),
    GENERIC_MESSAGE("generic_message"),
    CUSTOMIZED_MESSAGE("customized_message");

    private final String remoteConfigValue;

    private MessageVisibility(String remoteConfigValue) {
        this.remoteConfigValue = remoteConfigValue;
    }

    public final String getRemoteConfigValue() {
        return this.remoteConfigValue;
    }
}
