/*
 * Immutable holder of one int fee value, equal and hashed by that value alone.
 */
package app.model2;

public final class FlatFeeItem implements SelectableItem {
    private final int value;

    public FlatFeeItem(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof acts here as an exact type check.
        if (!(other instanceof FlatFeeItem)) {
            return false;
        }
        FlatFeeItem that = (FlatFeeItem) other;
        if (this.value != that.value) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is the value itself, so 250 hashes to 250, which matches equals.
        int result = this.value;
        return result;
    }

    public String toString() {
        return "FlatFeeItem(value=" + this.value + ")";
    }
}
