/*
 * Event named "status_successfully_add_rating" that also carries the rating value. Equality,
 * hashing and text all depend on that value alone.
 */
package app.analytics.events;

import app.analytics.NamedItem;

public final class AddRatingSuccessStatus extends NamedItem {
   private final int ratingValue;

   public AddRatingSuccessStatus(int ratingValue) {
      super("status_successfully_add_rating");
      this.ratingValue = ratingValue;
   }

   /**
    * Compares only ratingValue, so two separate instances built with 4 are equal.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof AddRatingSuccessStatus)) {
         return false;
      } else {
         AddRatingSuccessStatus other = (AddRatingSuccessStatus)o;
         return this.ratingValue == other.ratingValue;
      }
   }

   /**
    * The rating itself is the hash, so a rating of 4 hashes to 4.
    */
   public int hashCode() {
      return this.ratingValue;
   }

   public String toString() {
      return "StatusSuccessfullyAddRating(ratingValue=" + this.ratingValue + ")";
   }
}
