/*
 * Declares list read, single and bulk insert, update, delete and clear-all operations on cached
 * saved places.
 */
package app.cache.dao2;

import io.galvito.cache.models.SavedPlaceCache;

import java.util.List;

public interface SavedPlaceDao {

    List<SavedPlaceCache> get();

    void insert(SavedPlaceCache place);

    void update(SavedPlaceCache place);

    void delete(SavedPlaceCache place);

    void insertAll(List<SavedPlaceCache> place);

    void clearAll();
}
