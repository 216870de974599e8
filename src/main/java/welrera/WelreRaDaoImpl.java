/*
 * Implements the post_trip DAO on Room. The constructor prepares an insert adapter and a shared
 * delete statement, and insert and deleteAll run these inside a transaction. get runs a one-row
 * query and rebuilds the entity from its two columns. The converter turns the option list into
 * JSON on write and back into a list on read.
 */
package welrera;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.galvito.cache.models.WelreRaCache;
import io.galvito.cache.models.WelreRaRatingCacheListConverter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Room access to the post_trip table: a replacing insert, a read of one row and a delete of all.
 * The option list is kept as one JSON column through WelreRaRatingCacheListConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WelreRaDaoImpl implements WelreRaDao {

  private final RoomDatabase database;

  private final EntityInsertionAdapter<WelreRaCache> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  // One converter instance serves both the insert binding and get.
  private final WelreRaRatingCacheListConverter listConverter = new WelreRaRatingCacheListConverter();

  public WelreRaDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WelreRaCache>(database) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a second insert with the same randomId overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `post_trip` (`randomId`,`post_trip_list`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WelreRaCache value) {
        stmt.bindString(1, value.getRandomId());
        final String list = listConverter.toJson(value.getWelreRaList());
        // A null JSON string is bound as SQL NULL, since bindString does not accept null.
        if (list == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, list);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM post_trip";
      }
    };
  }

  @Override
  public void insert(final WelreRaCache cache) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(cache);
      // Without this mark, endTransaction rolls the insert back, as it also does when insert
      // throws.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public WelreRaCache get() {
    // LIMIT 1 means only one row is read, even if the table holds more.
    final String sql = "SELECT `randomId`, `post_trip_list` FROM post_trip LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    database.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal; the cursor is closed in the finally block.
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "randomId");
      final int indexOfList = CursorUtil.getColumnIndexOrThrow(cursor, "post_trip_list");
      // An empty table gives null; the finally block still closes the cursor and releases the
      // query.
      if (!cursor.moveToFirst()) {
        return null;
      }
      final List<WelreRaCache.NormeTraOptionItem> list;
      try {
        list = listConverter.fromJson(cursor.getString(indexOfList));
      } catch (IOException e) {
        // An unreadable stored list surfaces as an IllegalStateException, with the IOException as
        // its cause.
        throw new IllegalStateException("post_trip_list does not hold a readable list", e);
      }
      return new WelreRaCache(cursor.getString(indexOfId), list);
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after the
    // transaction has ended.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  // Reports no required type converters; the list converter is created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
