/*
 * Computes the last value a start-to-end integer progression actually reaches with a given step.
 */
package app.util;

public abstract class IntProgressions {
    private static final int modDifference(int a, int b, int modulus) {
        return floorMod(floorMod(a, modulus) - floorMod(b, modulus), modulus);
    }

    /**
     * Example: start 0, end 10, step 3 gives 9; start 10, end 0, step -3 gives 1.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                end -= modDifference(end, start, step);
            }
        } else if (step < 0) {
            if (start > end) {
                end += modDifference(start, end, -step);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }

        return end;
    }

    /**
     * Shifts a negative remainder into range: -4 mod 3 becomes -1, then 2.
     */
    private static final int floorMod(int value, int modulus) {
        value %= modulus;
        return value >= 0 ? value : value + modulus;
    }
}
