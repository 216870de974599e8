/*
 * Immutable wrapper around one long, inRide, with value equality and a readable toString.
 */
package app.model2;

public final class CaptainLocationPingsItem implements SelectableItem {
    private final long inRide;

    public CaptainLocationPingsItem(long inRide) {
        this.inRide = inRide;
    }

    public final long getInRide() {
        return this.inRide;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptainLocationPingsItem)) {
            return false;
        }
        CaptainLocationPingsItem that = (CaptainLocationPingsItem) other;
        if (this.inRide != that.inRide) {
            return false;
        }
        return true;
    }

    /**
     * Long.hashCode folds the upper 32 bits into the lower by XOR, so 5 hashes to 5, and equal
     * inRide values share a hash.
     */
    public int hashCode() {
        return Long.hashCode(this.inRide);
    }

    public String toString() {
        return "CaptainLocationPingsItem(inRide=" + this.inRide + ")";
    }
}
