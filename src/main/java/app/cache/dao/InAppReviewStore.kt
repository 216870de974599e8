/*
 * Reads and writes the in-app review cache through the database's locationDao; unlike the other
 * stores, save inserts without clearing first.
 */
package app.cache.dao

import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.InAppReviewCache

class InAppReviewStore(private val database: SwvlAppDatabase) {

  fun getInAppReviewCache(): InAppReviewCache? {
    return database.locationDao.get()
  }

  fun saveInAppReviewCache(inAppReviewCache: InAppReviewCache) {
     database.locationDao.insert(inAppReviewCache)
  }

}
