/*
 * Stores booking way points in the current_booking_way_points table and rebuilds them, flattening
 * the nested model into sixteen columns. insert walks a WayPointsCache into its main route, two
 * optional RouteDetailsCache legs (origin to pickup, dropoff to destination) and an overall
 * BoundsCache, turning route lists into strings with the shared converter and binding NULL
 * wherever a level is missing. get reverses that mapping for the first row returned, rebuilding a
 * nested object only when at least one of its columns holds a value. clear deletes every row, and
 * each write runs in its own transaction.
 */
package app.cache.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import io.galvito.cache.models.BoundsCache;
import io.galvito.cache.models.LocationCache;
import io.galvito.cache.models.LocationCacheListConverter;
import io.galvito.cache.models.RouteDetailsCache;
import io.galvito.cache.models.WayPointsCache;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WayPointsCacheDaoImpl implements WayPointsCacheDao {

  // Used both when binding and when reading, so both directions of every route column go through
  // the same conversion.
  private final LocationCacheListConverter converter = new LocationCacheListConverter();

  // Used for every transaction and query, and both statement holders are tied to it as well.
  private final RoomDatabase database;

  // Prepared INSERT OR REPLACE whose bind method does the whole object-to-column flattening.
  private final EntityInsertionAdapter insertionAdapter;

  // Prepared DELETE for clear; acquire and release bracket each use so the statement can be
  // reused.
  private final SharedSQLiteStatement deleteAdapter;

  // The constructor only builds the two statement holders; no SQL runs until insert, clear or get
  // is called.
  public WayPointsCacheDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WayPointsCache>(database) {
      @Override
      public String createQuery() {
        // The sixteen placeholders are filled by position in bind, so adding, removing or
        // reordering a column here means renumbering every bind call. INSERT OR REPLACE deletes
        // any existing row that clashes on a unique or primary key constraint before inserting.
        return "INSERT OR REPLACE INTO `current_booking_way_points` (`randomId`,`route`,`origin_to_pickup_route`,`origin_to_pickup_bounds_northeastlat`,`origin_to_pickup_bounds_northeastlng`,`origin_to_pickup_bounds_southwestlat`,`origin_to_pickup_bounds_southwestlng`,`dropoff_to_destination_route`,`dropoff_to_destination_bounds_northeastlat`,`dropoff_to_destination_bounds_northeastlng`,`dropoff_to_destination_bounds_southwestlat`,`dropoff_to_destination_bounds_southwestlng`,`bounds_northeastlat`,`bounds_northeastlng`,`bounds_southwestlat`,`bounds_southwestlng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WayPointsCache way) {
        // A null randomId is bound as SQL NULL, since bindString does not accept null.
        if (way.getRandomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, way.getRandomId());
        }
        final String _tmp;
        // The main route list becomes a single string column; a null result from the converter is
        // stored as NULL.
        _tmp = WayPointsCacheDaoImpl.this.converter.toJson(way.getRoute());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Columns 3 to 7 hold the origin-to-pickup leg: its route string, then northeast lat and
        // lng, then southwest lat and lng. Each missing level nulls every column beneath it, so a
        // null leg writes five NULLs.
        final RouteDetailsCache _tmpOrigin = way.getOriginToPickup();
        if (_tmpOrigin != null) {
          final String _tmp_1;
          _tmp_1 = WayPointsCacheDaoImpl.this.converter.toJson(_tmpOrigin.getRoute());
          if (_tmp_1 == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp_1);
          }
          // Within a present leg, a missing BoundsCache nulls columns 4 to 7 while route column 3
          // is still written.
          final BoundsCache _tmpBounds = _tmpOrigin.getBounds();
          if (_tmpBounds != null) {
            final LocationCache _tmpNortheast = _tmpBounds.getNortheast();
            // A corner is stored as a lat and lng pair, and a missing corner nulls both columns so
            // the pair stays together.
            if (_tmpNortheast != null) {
              stmt.bindDouble(4, _tmpNortheast.getLat());
              stmt.bindDouble(5, _tmpNortheast.getLng());
            } else {
              stmt.bindNull(4);
              stmt.bindNull(5);
            }
            final LocationCache _tmpSouthwest = _tmpBounds.getSouthwest();
            if (_tmpSouthwest != null) {
              stmt.bindDouble(6, _tmpSouthwest.getLat());
              stmt.bindDouble(7, _tmpSouthwest.getLng());
            } else {
              stmt.bindNull(6);
              stmt.bindNull(7);
            }
          } else {
            stmt.bindNull(4);
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Columns 8 to 12 repeat the same layout and null rules for the dropoff-to-destination
        // leg.
        final RouteDetailsCache _tmpDropoff = way.getDropoffToDestination();
        if (_tmpDropoff != null) {
          final String _tmp_2;
          _tmp_2 = WayPointsCacheDaoImpl.this.converter.toJson(_tmpDropoff.getRoute());
          if (_tmp_2 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_2);
          }
          final BoundsCache _tmpBounds_1 = _tmpDropoff.getBounds();
          if (_tmpBounds_1 != null) {
            final LocationCache _tmpNortheast_1 = _tmpBounds_1.getNortheast();
            if (_tmpNortheast_1 != null) {
              stmt.bindDouble(9, _tmpNortheast_1.getLat());
              stmt.bindDouble(10, _tmpNortheast_1.getLng());
            } else {
              stmt.bindNull(9);
              stmt.bindNull(10);
            }
            final LocationCache _tmpSouthwest_1 = _tmpBounds_1.getSouthwest();
            if (_tmpSouthwest_1 != null) {
              stmt.bindDouble(11, _tmpSouthwest_1.getLat());
              stmt.bindDouble(12, _tmpSouthwest_1.getLng());
            } else {
              stmt.bindNull(11);
              stmt.bindNull(12);
            }
          } else {
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // Columns 13 to 16 hold the overall bounds, which carry no route of their own.
        final BoundsCache _tmpBounds_2 = way.getBounds();
        if (_tmpBounds_2 != null) {
          final LocationCache _tmpNortheast_2 = _tmpBounds_2.getNortheast();
          if (_tmpNortheast_2 != null) {
            stmt.bindDouble(13, _tmpNortheast_2.getLat());
            stmt.bindDouble(14, _tmpNortheast_2.getLng());
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
          final LocationCache _tmpSouthwest_2 = _tmpBounds_2.getSouthwest();
          if (_tmpSouthwest_2 != null) {
            stmt.bindDouble(15, _tmpSouthwest_2.getLat());
            stmt.bindDouble(16, _tmpSouthwest_2.getLng());
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Deletes all rows, not only the one get would return.
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM current_booking_way_points";
        return query;
      }
    };
  }

  // The transaction wraps a single statement; endTransaction in finally rolls the write back when
  // the insert throws before setTransactionSuccessful.
  @Override
  public void insert(final WayPointsCache way) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(way);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and given back in finally, after
    // endTransaction, so it returns to the holder even when the delete fails.
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }

  // Rebuilds the nested model from one row in this order: origin leg, dropoff leg, overall bounds,
  // randomId and main route, then assembles the WayPointsCache.
  @Override
  public WayPointsCache get() {
    // The query selects every row, but get reads only the one moveToFirst lands on.
    final String _sql = "SELECT `origin_to_pickup_route`, `origin_to_pickup_bounds_northeastlat`, `origin_to_pickup_bounds_northeastlng`, `origin_to_pickup_bounds_southwestlat`, `origin_to_pickup_bounds_southwestlng`, `dropoff_to_destination_route`, `dropoff_to_destination_bounds_northeastlat`, `dropoff_to_destination_bounds_northeastlng`, `dropoff_to_destination_bounds_southwestlat`, `dropoff_to_destination_bounds_southwestlng`, `bounds_northeastlat`, `bounds_northeastlng`, `bounds_southwestlat`, `bounds_southwestlng`, `current_booking_way_points`.`randomId` AS `randomId`, `current_booking_way_points`.`route` AS `route` from current_booking_way_points";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The returned Cursor must be closed, which the finally block does together with releasing the
    // pooled query.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are located by name rather than by position in the select list, and a missing
      // column throws here before any row is read.
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_to_pickup_route");
      final int _cursorIndexOfOriginNortheastLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_to_pickup_bounds_northeastlat");
      final int _cursorIndexOfOriginNortheastLng = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_to_pickup_bounds_northeastlng");
      final int _cursorIndexOfOriginSouthwestLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_to_pickup_bounds_southwestlat");
      final int _cursorIndexOfOriginSouthwestLng = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_to_pickup_bounds_southwestlng");
      final int _cursorIndexOfDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_to_destination_route");
      final int _cursorIndexOfDropoffNortheastLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_to_destination_bounds_northeastlat");
      final int _cursorIndexOfDropoffNortheastLng = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_to_destination_bounds_northeastlng");
      final int _cursorIndexOfDropoffSouthwestLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_to_destination_bounds_southwestlat");
      final int _cursorIndexOfDropoffSouthwestLng = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_to_destination_bounds_southwestlng");
      final int _cursorIndexOfNortheastLat = CursorUtil.getColumnIndexOrThrow(_cursor, "bounds_northeastlat");
      final int _cursorIndexOfNortheastLng = CursorUtil.getColumnIndexOrThrow(_cursor, "bounds_northeastlng");
      final int _cursorIndexOfSouthwestLat = CursorUtil.getColumnIndexOrThrow(_cursor, "bounds_southwestlat");
      final int _cursorIndexOfSouthwestLng = CursorUtil.getColumnIndexOrThrow(_cursor, "bounds_southwestlng");
      final int _cursorIndexOfRandomId = CursorUtil.getColumnIndexOrThrow(_cursor, "randomId");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final WayPointsCache _result;
      // An empty table leaves moveToFirst false, and get returns null.
      if (_cursor.moveToFirst()) {
        final RouteDetailsCache _tmpOrigin;
        // The origin leg is rebuilt only if at least one of its five columns is non-null. A stored
        // leg whose route converts to null and whose bounds are null was written as five NULLs, so
        // it reads back as a null leg rather than an empty RouteDetailsCache.
        if (_cursor.isNull(_cursorIndexOfOrigin) && _cursor.isNull(_cursorIndexOfOriginNortheastLat) && _cursor.isNull(_cursorIndexOfOriginNortheastLng) && _cursor.isNull(_cursorIndexOfOriginSouthwestLat) && _cursor.isNull(_cursorIndexOfOriginSouthwestLng)) {
          _tmpOrigin = null;
        } else {
          final String _tmpRoute;
          if (_cursor.isNull(_cursorIndexOfOrigin)) {
            _tmpRoute = null;
          } else {
            _tmpRoute = _cursor.getString(_cursorIndexOfOrigin);
          }
          // The converter is called even when the stored route is NULL, so fromJson receives null
          // in that case.
          final List<LocationCache> _tmpOrigin_route = this.converter.fromJson(_tmpRoute);
          final BoundsCache _tmpOrigin_bounds;
          // Bounds follow the same rule over their four columns, and each corner follows it over
          // its own pair.
          if (_cursor.isNull(_cursorIndexOfOriginNortheastLat) && _cursor.isNull(_cursorIndexOfOriginNortheastLng) && _cursor.isNull(_cursorIndexOfOriginSouthwestLat) && _cursor.isNull(_cursorIndexOfOriginSouthwestLng)) {
            _tmpOrigin_bounds = null;
          } else {
            final LocationCache _tmpOrigin_bounds_northeast;
            // A corner is dropped only when both lat and lng are NULL; if just one is NULL, that
            // value is still read through getDouble. Example: origin route NULL, northeast 1.0 and
            // 2.0, southwest both NULL gives RouteDetailsCache(fromJson(null),
            // BoundsCache(LocationCache(1.0, 2.0), null)).
            if (_cursor.isNull(_cursorIndexOfOriginNortheastLat) && _cursor.isNull(_cursorIndexOfOriginNortheastLng)) {
              _tmpOrigin_bounds_northeast = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfOriginNortheastLat);
              final double _tmpLng;
              _tmpLng = _cursor.getDouble(_cursorIndexOfOriginNortheastLng);
              _tmpOrigin_bounds_northeast = new LocationCache(_tmpLat, _tmpLng);
            }
            final LocationCache _tmpOrigin_bounds_southwest;
            if (_cursor.isNull(_cursorIndexOfOriginSouthwestLat) && _cursor.isNull(_cursorIndexOfOriginSouthwestLng)) {
              _tmpOrigin_bounds_southwest = null;
            } else {
              final double _tmpLat_1;
              _tmpLat_1 = _cursor.getDouble(_cursorIndexOfOriginSouthwestLat);
              final double _tmpLng_1;
              _tmpLng_1 = _cursor.getDouble(_cursorIndexOfOriginSouthwestLng);
              _tmpOrigin_bounds_southwest = new LocationCache(_tmpLat_1, _tmpLng_1);
            }
            _tmpOrigin_bounds = new BoundsCache(_tmpOrigin_bounds_northeast, _tmpOrigin_bounds_southwest);
          }
          // A rebuilt leg always gets its route from fromJson and bounds that may be null.
          _tmpOrigin = new RouteDetailsCache(_tmpOrigin_route, _tmpOrigin_bounds);
        }
        final RouteDetailsCache _tmpDropoff;
        // The dropoff leg is rebuilt from its own five columns by the same rules as the origin
        // leg.
        if (_cursor.isNull(_cursorIndexOfDropoff) && _cursor.isNull(_cursorIndexOfDropoffNortheastLat) && _cursor.isNull(_cursorIndexOfDropoffNortheastLng) && _cursor.isNull(_cursorIndexOfDropoffSouthwestLat) && _cursor.isNull(_cursorIndexOfDropoffSouthwestLng)) {
          _tmpDropoff = null;
        } else {
          final String _tmpRoute_1;
          if (_cursor.isNull(_cursorIndexOfDropoff)) {
            _tmpRoute_1 = null;
          } else {
            _tmpRoute_1 = _cursor.getString(_cursorIndexOfDropoff);
          }
          final List<LocationCache> _tmpDropoff_route = this.converter.fromJson(_tmpRoute_1);
          final BoundsCache _tmpDropoff_bounds;
          if (_cursor.isNull(_cursorIndexOfDropoffNortheastLat) && _cursor.isNull(_cursorIndexOfDropoffNortheastLng) && _cursor.isNull(_cursorIndexOfDropoffSouthwestLat) && _cursor.isNull(_cursorIndexOfDropoffSouthwestLng)) {
            _tmpDropoff_bounds = null;
          } else {
            final LocationCache _tmpDropoff_bounds_northeast;
            if (_cursor.isNull(_cursorIndexOfDropoffNortheastLat) && _cursor.isNull(_cursorIndexOfDropoffNortheastLng)) {
              _tmpDropoff_bounds_northeast = null;
            } else {
              final double _tmpLat_2;
              _tmpLat_2 = _cursor.getDouble(_cursorIndexOfDropoffNortheastLat);
              final double _tmpLng_2;
              _tmpLng_2 = _cursor.getDouble(_cursorIndexOfDropoffNortheastLng);
              _tmpDropoff_bounds_northeast = new LocationCache(_tmpLat_2, _tmpLng_2);
            }
            final LocationCache _tmpDropoff_bounds_southwest;
            if (_cursor.isNull(_cursorIndexOfDropoffSouthwestLat) && _cursor.isNull(_cursorIndexOfDropoffSouthwestLng)) {
              _tmpDropoff_bounds_southwest = null;
            } else {
              final double _tmpLat_3;
              _tmpLat_3 = _cursor.getDouble(_cursorIndexOfDropoffSouthwestLat);
              final double _tmpLng_3;
              _tmpLng_3 = _cursor.getDouble(_cursorIndexOfDropoffSouthwestLng);
              _tmpDropoff_bounds_southwest = new LocationCache(_tmpLat_3, _tmpLng_3);
            }
            _tmpDropoff_bounds = new BoundsCache(_tmpDropoff_bounds_northeast, _tmpDropoff_bounds_southwest);
          }
          _tmpDropoff = new RouteDetailsCache(_tmpDropoff_route, _tmpDropoff_bounds);
        }
        final BoundsCache _tmpBounds;
        // Overall bounds use the same four-column null rule, with no route attached.
        if (_cursor.isNull(_cursorIndexOfNortheastLat) && _cursor.isNull(_cursorIndexOfNortheastLng) && _cursor.isNull(_cursorIndexOfSouthwestLat) && _cursor.isNull(_cursorIndexOfSouthwestLng)) {
          _tmpBounds = null;
        } else {
          final LocationCache _tmpBounds_northeast;
          if (_cursor.isNull(_cursorIndexOfNortheastLat) && _cursor.isNull(_cursorIndexOfNortheastLng)) {
            _tmpBounds_northeast = null;
          } else {
            final double _tmpLat_4;
            _tmpLat_4 = _cursor.getDouble(_cursorIndexOfNortheastLat);
            final double _tmpLng_4;
            _tmpLng_4 = _cursor.getDouble(_cursorIndexOfNortheastLng);
            _tmpBounds_northeast = new LocationCache(_tmpLat_4, _tmpLng_4);
          }
          final LocationCache _tmpBounds_southwest;
          if (_cursor.isNull(_cursorIndexOfSouthwestLat) && _cursor.isNull(_cursorIndexOfSouthwestLng)) {
            _tmpBounds_southwest = null;
          } else {
            final double _tmpLat_5;
            _tmpLat_5 = _cursor.getDouble(_cursorIndexOfSouthwestLat);
            final double _tmpLng_5;
            _tmpLng_5 = _cursor.getDouble(_cursorIndexOfSouthwestLng);
            _tmpBounds_southwest = new LocationCache(_tmpLat_5, _tmpLng_5);
          }
          _tmpBounds = new BoundsCache(_tmpBounds_northeast, _tmpBounds_southwest);
        }
        final String _tmpRandomId;
        if (_cursor.isNull(_cursorIndexOfRandomId)) {
          _tmpRandomId = null;
        } else {
          _tmpRandomId = _cursor.getString(_cursorIndexOfRandomId);
        }
        final List<LocationCache> _tmpRoute_2;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRoute);
        }
        // Unlike the legs, the main route always passes through fromJson, and a WayPointsCache is
        // always created once a row exists, even if every column is NULL.
        _tmpRoute_2 = this.converter.fromJson(_tmp);
        _result = new WayPointsCache(_tmpRandomId, _tmpRoute_2, _tmpOrigin, _tmpDropoff, _tmpBounds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing hands the RoomSQLiteQuery back to Room's shared pool for reuse.
      _statement.release();
    }
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
