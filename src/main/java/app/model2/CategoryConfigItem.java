/*
 * Immutable holder of a maxDispatchedDaysCount int, compared and hashed by that value alone.
 */
package app.model2;

public final class CategoryConfigItem implements SelectableItem {
    private final int maxDispatchedDaysCount;

    public CategoryConfigItem(int maxDispatchedDaysCount) {
        this.maxDispatchedDaysCount = maxDispatchedDaysCount;
    }

    public final int getMaxDispatchedDaysCount() {
        return this.maxDispatchedDaysCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryConfigItem)) {
            return false;
        }
        CategoryConfigItem that = (CategoryConfigItem) other;
        // The count is the only field, so items with equal counts are equal whatever their
        // identity.
        if (this.maxDispatchedDaysCount != that.maxDispatchedDaysCount) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The int itself is the hash, so a count of 7 hashes to 7, which keeps hashing consistent
        // with equals.
        int result = this.maxDispatchedDaysCount;
        return result;
    }

    public String toString() {
        return "CategoryConfigItem(maxDispatchedDaysCount=" + this.maxDispatchedDaysCount + ")";
    }
}
