/*
 * Stores saved places in the saved_place table through Room and reads them back as SavedPlaceCache
 * objects. Three entity adapters bind a place's fields: one for insert-or-replace, one for delete
 * by id and one for update by id. A shared statement empties the table. The tag converter turns
 * the tag model into a string on every write and back on read, so both directions must stay in
 * step. Each write runs in its own transaction on the shared RoomDatabase and commits only if the
 * operation returns normally.
 */
package app.cache.dao2;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.galvito.cache.models.SavedPlaceCache;
import io.galvito.cache.models.TagCacheConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SavedPlaceDaoImpl implements SavedPlaceDao {
    /**
     * Database shared by every method; it provides transactions, query execution and the adapters'
     * compiled statements.
     */
    private final RoomDatabase __db;

    /**
     * One converter instance used by both write adapters and by get, so tags are encoded and
     * decoded the same way.
     */
    private final TagCacheConverter __tagCacheConverter = new TagCacheConverter();

    /**
     * Shared by insert and insertAll, so both follow the same replace-on-conflict rule.
     */
    private final EntityInsertionAdapter<SavedPlaceCache> __insertionAdapterOfSavedPlaceCache;

    /**
     * Binds only the id, so the other fields of the passed place have no effect on which row is
     * removed.
     */
    private final EntityDeletionOrUpdateAdapter<SavedPlaceCache> __deletionAdapterOfSavedPlaceCache;

    /**
     * Binds the id twice, as the new value and as the WHERE key, so an updated row keeps its id.
     */
    private final EntityDeletionOrUpdateAdapter<SavedPlaceCache> __updateAdapterOfSavedPlaceCache;

    /**
     * Reusable compiled statement for clearAll, acquired before each use and released after it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SavedPlaceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSavedPlaceCache = new EntityInsertionAdapter<SavedPlaceCache>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a key conflict into replacement of the old row instead of an
                // error.
                return "INSERT OR REPLACE INTO `saved_place` (`id`,`lat`,`lng`,`alias`,`address`,`tag`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SavedPlaceCache value) {
                // Bind positions follow the column list, and nullable strings become SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // Latitude and longitude are primitive doubles, so they are always bound and never
                // NULL.
                stmt.bindDouble(2, value.getLat());
                stmt.bindDouble(3, value.getLng());
                if (value.getAlias() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAlias());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddress());
                }
                // The tag model is stored as the converter's string, and a null result stores
                // NULL.
                final String _tmp = __tagCacheConverter.fromCurrency(value.getTag());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
            }
        };
        this.__deletionAdapterOfSavedPlaceCache = new EntityDeletionOrUpdateAdapter<SavedPlaceCache>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `saved_place` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SavedPlaceCache value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfSavedPlaceCache = new EntityDeletionOrUpdateAdapter<SavedPlaceCache>(__db) {
            @Override
            public String createQuery() {
                // If no row has the given id, nothing changes; OR REPLACE resolves a
                // unique-constraint conflict by removing the conflicting row.
                return "UPDATE OR REPLACE `saved_place` SET `id` = ?,`lat` = ?,`lng` = ?,`alias` = ?,`address` = ?,`tag` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SavedPlaceCache value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindDouble(2, value.getLat());
                stmt.bindDouble(3, value.getLng());
                if (value.getAlias() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAlias());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddress());
                }
                final String _tmp = __tagCacheConverter.fromCurrency(value.getTag());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // Position 7 is the WHERE key and carries the same id as position 1; for example,
                // an update for id "a" rewrites only row "a" and leaves its id as "a".
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every saved place is removed.
                final String _query = "DELETE FROM saved_place";
                return _query;
            }
        };
    }

    // No type converters have to be supplied from outside for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        // Released in finally after the transaction ends, so the statement returns to the shared
        // slot even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only if the delete succeeded; otherwise endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<SavedPlaceCache> place) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failing element leaves none of it
            // stored.
            __insertionAdapterOfSavedPlaceCache.insert(place);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(SavedPlaceCache place) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Matches on id alone; a place whose id matches no row removes nothing.
            __deletionAdapterOfSavedPlaceCache.handle(place);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(SavedPlaceCache place) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Matches on the place's id and rewrites every column of that row with the passed
            // values.
            __updateAdapterOfSavedPlaceCache.handle(place);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(SavedPlaceCache place) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same adapter as insertAll, so an existing row with the same key is replaced.
            __insertionAdapterOfSavedPlaceCache.insert(place);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<SavedPlaceCache> get() {
        // No ORDER BY, so rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT `saved_place`.`id` AS `id`, `saved_place`.`lat` AS `lat`, `saved_place`.`lng` AS `lng`, `saved_place`.`alias` AS `alias`, `saved_place`.`address` AS `address`, `saved_place`.`tag` AS `tag` from saved_place";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once before the loop, and a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            // Pre-sized with the row count; an empty table gives an empty list.
            final List<SavedPlaceCache> _result = new ArrayList<SavedPlaceCache>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SavedPlaceCache _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final double _tmpLat;
                // Read without a null check, because the model takes primitive doubles.
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                final String _tmpAlias;
                if (_cursor.isNull(_cursorIndexOfAlias)) {
                    _tmpAlias = null;
                } else {
                    _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final SavedPlaceCache.TagCacheModel _tmpTag;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTag);
                }
                // The stored tag string, or null for a NULL column, goes to the converter to
                // rebuild the tag model.
                _tmpTag = __tagCacheConverter.toCurrency(_tmp);
                _item = new SavedPlaceCache(_tmpId,_tmpLat,_tmpLng,_tmpAlias,_tmpAddress,_tmpTag);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
