/*
 * Persists and reads back one InAppReviewCache through Room against the in_app_review table.
 * insert runs the prepared INSERT OR REPLACE inside a transaction, so a row that clashes on a
 * unique key is replaced. get turns at most one row into an InAppReviewCache, or returns null when
 * the table is empty.
 */
package app.cache.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.galvito.cache.models.InAppReviewCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppReviewCacheDaoImpl implements InAppReviewCacheDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    public InAppReviewCacheDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter holds the insert statement for reuse and binds each entity's fields into its
        // two placeholders.
        this.insertionAdapter = new EntityInsertionAdapter<InAppReviewCache>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `in_app_review` (`id`,`last_shown`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InAppReviewCache cache) {
                // Bind positions are 1-based and must follow the column order in createQuery: id
                // first, then last_shown.
                stmt.bindLong(1, cache.getId());
                stmt.bindLong(2, cache.getLastShownDateInMilliSeconds());
            }
        };
    }

    @Override
    public void insert(final InAppReviewCache cache) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(cache);
            database.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, for example because the insert threw,
            // endTransaction rolls the insert back.
            database.endTransaction();
        }
    }

    @Override
    public InAppReviewCache get() {
        // SQLite matches table names without regard to case, so IN_APP_REVIEW reads the table that
        // insert writes to; LIMIT 1 caps the result at one row.
        final String _sql = "SELECT `IN_APP_REVIEW`.`id` AS `id`, `IN_APP_REVIEW`.`last_shown` AS `last_shown` from IN_APP_REVIEW LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastShown = CursorUtil.getColumnIndexOrThrow(_cursor, "last_shown");
            final InAppReviewCache _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpLastShownDateInMilliSeconds;
                _tmpLastShownDateInMilliSeconds = _cursor.getLong(_cursorIndexOfLastShown);
                _result = new InAppReviewCache(_tmpId, _tmpLastShownDateInMilliSeconds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
