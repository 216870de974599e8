/*
 * Immutable holder of one isUpdated flag, equal and hashed by that flag alone.
 */
package app.model2;

public final class UpdateEmailResponseItem implements SelectableItem {
    private final boolean isUpdated;

    public UpdateEmailResponseItem(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public final boolean isUpdated() {
        return this.isUpdated;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object that is not an UpdateEmailResponseItem is unequal, null included, since
        // instanceof is false for null.
        if (!(other instanceof UpdateEmailResponseItem)) {
            return false;
        }
        UpdateEmailResponseItem that = (UpdateEmailResponseItem) other;
        if (this.isUpdated != that.isUpdated) {
            return false;
        }
        return true;
    }


    /**
     * Reduces to isUpdated ? 1 : 0, because the local result becomes false only when the flag is
     * false.
     */
    public int hashCode() {
        boolean value = this.isUpdated;
        boolean result = true;
        if (!value) {
            result = value;
        }
        return result ? 1 : 0;
    }


    public String toString() {
        return "UpdateEmailResponseItem(isUpdated=" + this.isUpdated + ")";
    }
}
