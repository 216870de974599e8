/*
 * Immutable holder of one enabled flag, with value equality on that flag.
 */
package app.model2;

public final class BasicUserFeatureItem implements SelectableItem {
    private final boolean enabled;

    public BasicUserFeatureItem(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }


    /**
     * Equality rests on the single flag; any other type, null included, gives false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BasicUserFeatureItem)) {
            return false;
        }
        BasicUserFeatureItem that = (BasicUserFeatureItem) other;
        if (this.enabled != that.enabled) {
            return false;
        }
        return true;
    }


    /**
     * Reduces to enabled ? 1 : 0, because result stays true only when enabled is true, so equal
     * items, which share the flag, share the hash.
     */
    public int hashCode() {
        boolean value = this.enabled;
        boolean result = true;
        if (!value) {
            result = value;
        }
        return result ? 1 : 0;
    }


    public String toString() {
        return "BasicUserFeatureItem(enabled=" + this.enabled + ")";
    }
}
