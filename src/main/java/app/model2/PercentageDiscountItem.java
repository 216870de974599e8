/*
 * Immutable pair of a percentage value and a maxDiscountValue, equal only when both ints match.
 */
package app.model2;

public final class PercentageDiscountItem implements SelectableItem {
    private final int maxDiscountValue;
    private final int value;

    /**
     * Arguments come value first, then maxDiscountValue; swapping them yields a different, unequal
     * item.
     */
    public PercentageDiscountItem(int value, int maxDiscountValue) {
        this.value = value;
        this.maxDiscountValue = maxDiscountValue;
    }

    public final int getMaxDiscountValue() {
        return this.maxDiscountValue;
    }

    public final int getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentageDiscountItem)) {
            return false;
        }
        PercentageDiscountItem that = (PercentageDiscountItem) other;
        if (this.value != that.value) {
            return false;
        }
        if (this.maxDiscountValue != that.maxDiscountValue) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines both fields, so value 10 with max 50 gives 10*31+50 = 360; large inputs wrap
        // around in int arithmetic.
        return (this.value * 31) + this.maxDiscountValue;
    }

    public String toString() {
        return "PercentageDiscountItem(value=" + this.value + ", maxDiscountValue=" + this.maxDiscountValue + ")";
    }
}
