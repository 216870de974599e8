/*
 * Immutable value pairing a feedback rating with a flag for showing an app store review, compared,
 * hashed and printed by both fields.
 */
package app.feedback;

public final class SubmitFeedbackPayload {
    private final int rating;
    private final boolean showInAppStoreReview;

    public SubmitFeedbackPayload(int rating, boolean showInAppStoreReview) {
        this.rating = rating;
        this.showInAppStoreReview = showInAppStoreReview;
    }

    public final int getRating() {
        return this.rating;
    }

    public final boolean getShowInAppStoreReview() {
        return this.showInAppStoreReview;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubmitFeedbackPayload)) return false;
        SubmitFeedbackPayload that = (SubmitFeedbackPayload)o;
        // Both fields must match for equality, so payloads with the same rating but different
        // flags are unequal.
        if (this.rating != that.rating) return false;
        return this.showInAppStoreReview == that.showInAppStoreReview;
    }

    @Override
    public int hashCode() {
        int result = this.rating;
        // The flag adds 1 or 0 after multiplying by 31, so rating 4 with true hashes to 4 * 31 + 1
        // = 125.
        result = 31 * result + (this.showInAppStoreReview ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SubmitFeedbackPayLoad(rating=" + this.rating + ", " +
                "showInAppStoreReview=" + this.showInAppStoreReview + ")";
    }
}
