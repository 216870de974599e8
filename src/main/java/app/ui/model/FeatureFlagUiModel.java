/*
 * Base flag model whose state is fixed at construction.
 */
package app.ui.model;

/**
 * A remote feature flag: whether the feature is on. Subclasses add the feature's options and may
 * answer isEnabled from their own field.
 */
public class FeatureFlagUiModel implements UiModel {
    private final boolean enabled;

    public FeatureFlagUiModel(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Not final, so a subclass may override it and ignore enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
