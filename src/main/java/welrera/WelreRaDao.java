package welrera;

import io.galvito.cache.models.WelreRaCache;

/**
 * Database access object to access the post_trip table.
 */
public interface WelreRaDao {

  /** Inserts the cache into the DB, replacing a row with the same id. */
  void insert(WelreRaCache cache);

  /** The first row of the table, or null when it is empty. */
  WelreRaCache get();

  /** Removes every row. */
  void deleteAll();
}
