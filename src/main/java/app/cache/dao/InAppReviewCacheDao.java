package app.cache.dao;

import io.galvito.cache.models.InAppReviewCache;

/**
 * Database access object to access the in_app_review table.
*/
public interface InAppReviewCacheDao {

  /**
   * Inserts the InAppReviewCache into the DB.
   * If an InAppReviewCache already exists, replace it.
   *
   * @param cache the InAppReviewCache to be saved.
   */
  void insert(InAppReviewCache cache);

  /**
   * Acquires the first InAppReviewCache from the DB.
   *
   * @return the InAppReviewCache from the DB, or null if there is none.
   */
  InAppReviewCache get();
}
