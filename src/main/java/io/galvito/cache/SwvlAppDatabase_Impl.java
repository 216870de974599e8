/*
 * Defines the concrete Room database over eight SQLite tables (user_info, city_configurations,
 * saved_place, booking_info, post_trip, current_booking_way_points, in_app_review and
 * app_language) and hands out one lazily built DAO per table group. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SQLite helper factory. That delegate creates the
 * tables on a new file, drops them on a destructive fallback, and checks each table's shape when
 * the helper asks for validation. createInvalidationTracker registers the same eight table names
 * so observers learn of writes. clearAllTables empties those tables in one transaction and then
 * compacts the file. The DAO getters cache their objects in volatile fields and share this
 * instance's monitor while creating them.
 */
package io.galvito.cache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.citycfg.CityConfigurationsDaoImpl;
import app.cache.citycfg.CityConfigurationsStore;
import app.cache.dao.BookingInfoDao;
import app.cache.dao.BookingInfoDaoImpl;
import app.cache.dao.InAppReviewCacheDao;
import app.cache.dao.InAppReviewCacheDaoImpl;
import app.cache.dao.WayPointsCacheDao;
import app.cache.dao.WayPointsCacheDaoImpl;
import app.cache.dao2.LanguageCacheDaoImpl;
import app.cache.dao2.SavedPlaceDao;
import app.cache.dao2.SavedPlaceDaoImpl;
import app.cache.dao2.SupportedLanguageDao;
import app.cache.dao2.UserInfoCacheDaoImpl;
import app.cache.dao2.UserInfoDao;
import welrera.WelreRaDao;
import welrera.WelreRaDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The eight table names recur in the CREATE statements, in dropAllTables, in the column maps of
 * onValidateSchema, in createInvalidationTracker and in clearAllTables. A table added or renamed
 * in one of these places has to be changed in all of them for creation, validation, observation
 * and clearing to stay consistent.
 */
public final class SwvlAppDatabase_Impl extends SwvlAppDatabase {
  /**
   * Holds the UserInfoDao handed out by getCacheDao, or null before its first call. It is volatile
   * so that a thread reading it outside the lock sees a fully built object once another thread has
   * assigned it. clearAllTables never resets it, so the same DAO object lives as long as this
   * database.
   */
  private volatile UserInfoDao captainDao;

  /**
   * Holds the SavedPlaceDao returned by getSettingsDao, null until that getter first runs. It is
   * volatile for the same unlocked fast-path read.
   */
  private volatile SavedPlaceDao identityDao;

  /**
   * Holds the CityConfigurationsStore returned by getSessionDao. It is built on first use as a
   * CityConfigurationsDaoImpl.
   */
  private volatile CityConfigurationsStore sessionDao;

  /**
   * Holds the BookingInfoDao returned by getAuthDao. It is built on first use as a
   * BookingInfoDaoImpl.
   */
  private volatile BookingInfoDao tripDao;

  /**
   * Holds the WelreRaDao returned by welreRaDao(). It is built on first use as a WelreRaDaoImpl.
   */
  private volatile WelreRaDao userInfoDao;

  /**
   * Holds the WayPointsCacheDao returned by getUserDao. It is built on first use as a
   * WayPointsCacheDaoImpl.
   */
  private volatile WayPointsCacheDao userDao;

  /**
   * Holds the InAppReviewCacheDao returned by getLocationDao. It is built on first use as an
   * InAppReviewCacheDaoImpl.
   */
  private volatile InAppReviewCacheDao wayPointsDao;

  /**
   * Holds the SupportedLanguageDao returned by getAccountDao. It is built on first use as a
   * LanguageCacheDaoImpl.
   */
  private volatile SupportedLanguageDao inAppReviewDao;

  /**
   * Builds the helper through which the base class opens the file. A RoomOpenHelper wraps the
   * delegate below and becomes the SQLite callback, so table creation, version upgrades,
   * validation and open hooks all pass through this delegate. The context, the file name and the
   * helper factory all come from the supplied configuration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 85 is the schema version given to the delegate. The open helper compares it with the version
    // stored in the file to choose between creating the tables and running migrations from the
    // configuration. The two hash strings after the delegate are the identity hash, which
    // createAllTables also writes, and a legacy hash; both are passed through unchanged.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(85) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // user_info is keyed on the TEXT id. Columns without NOT NULL may hold null: email, the
        // first and last booking dates, every corporate_profile_* column, and the chat and
        // reservations_status groups. The city, wallet and join-date columns must always be
        // present in a stored row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `photo` TEXT NOT NULL, `email` TEXT, `invite_code` TEXT NOT NULL, `bookings_count` INTEGER NOT NULL, `has_credit_card` INTEGER NOT NULL, `freshchat_restore_id` TEXT, `auth_providers` TEXT NOT NULL, `education_enabled` INTEGER, `national_number` TEXT NOT NULL, `country_code` TEXT NOT NULL, `region_code` TEXT NOT NULL, `cityid` TEXT NOT NULL, `cityname` TEXT NOT NULL, `cityname_english` TEXT NOT NULL, `citytimeZone_offset_ms` INTEGER NOT NULL, `citysupported_types` TEXT NOT NULL, `citynortheastlat` REAL NOT NULL, `citynortheastlng` REAL NOT NULL, `citysouthwestlat` REAL NOT NULL, `citysouthwestlng` REAL NOT NULL, `join_datelocal_date` TEXT NOT NULL, `join_dateraw_date` TEXT NOT NULL, `first_booking_datelocal_date` TEXT, `first_booking_dateraw_date` TEXT, `last_booking_datelocal_date` TEXT, `last_booking_dateraw_date` TEXT, `walletamount` INTEGER NOT NULL, `walletcurrency` TEXT NOT NULL, `user_feature_flagspackage_featureenabled` INTEGER NOT NULL, `corporate_profile_id` TEXT, `corporate_profile_gender` TEXT, `corporate_profile_employee_name` TEXT, `corporate_profile_employee_id` TEXT, `corporate_profile_email` TEXT, `corporate_profile_is_complete` INTEGER, `corporate_profile_is_private_fleet_enabled` INTEGER, `corporate_profile_corporate_id` TEXT, `corporate_profile_corporate_name` TEXT, `corporate_profile_corporate_features_shift_reservation_enabled` INTEGER, `corporate_profile_corporate_office_location_id` TEXT, `corporate_profile_corporate_office_location_address` TEXT, `corporate_profile_corporate_office_location_coords_lat` REAL, `corporate_profile_corporate_office_location_coords_lng` REAL, `corporate_profile_corporate_config_branding_title` TEXT, `corporate_profile_corporate_config_branding_image_url` TEXT, `corporate_profile_home_address_id` TEXT, `corporate_profile_home_address_address` TEXT, `corporate_profile_home_address_coords_lat` REAL, `corporate_profile_home_address_coords_lng` REAL, `chatenabled` INTEGER, `chaturl` TEXT, `reservations_statusenabled` INTEGER, `reservations_statusexpiry` TEXT, PRIMARY KEY(`id`))");
        // city_configurations is keyed on city_id. The two max-dispatched-days columns carry
        // DEFAULT 3, so an INSERT that leaves them out stores 3. The validation map below repeats
        // that default as the string "3", and the two must stay in step.
        db.execSQL("CREATE TABLE IF NOT EXISTS `city_configurations` (`city_id` TEXT NOT NULL, `name` TEXT NOT NULL, `supported_payment_options` TEXT NOT NULL, `is_twelve_hour_format` INTEGER NOT NULL, `features_all_lines_is_enabled` INTEGER NOT NULL, `features_can_topup_walletis_enabled` INTEGER NOT NULL, `features_show_trip_categories_isEnabled` INTEGER NOT NULL, `features_show_trip_categories_trip_categories_options_air_conditioning_tag_enabled` INTEGER, `features_show_trip_categories_trip_categories_options_vehicle_type_tag_enabled` INTEGER, `features_show_trip_categories_trip_categories_options_service_type_enabled` INTEGER, `features_explore_featuredis_enabled` INTEGER NOT NULL, `features_request_private_busis_enabled` INTEGER NOT NULL, `features_onspot_bookingis_enabled` INTEGER NOT NULL, `features_new_badge_isEnabled` INTEGER NOT NULL, `features_new_badge_options_screens` TEXT, `features_around_on_etasis_enabled` INTEGER NOT NULL, `features_around_on_etasoptions_trip_types` TEXT, `features_captain_donation_isEnabled` INTEGER, `features_captain_donation_captain_donation_options_url` TEXT, `features_travel_suggestions_is_enabled` INTEGER NOT NULL, `features_travel_aggregator_rides_is_enabled` INTEGER NOT NULL, `bounds_northeastlat` REAL NOT NULL, `bounds_northeastlng` REAL NOT NULL, `bounds_southwestlat` REAL NOT NULL, `bounds_southwestlng` REAL NOT NULL, `supported_trip_categories_regular_max_dispatched_days_count` INTEGER NOT NULL DEFAULT 3, `supported_trip_categories_travel_max_dispatched_days_count` INTEGER NOT NULL DEFAULT 3, `selected_country_info_id` TEXT NOT NULL, `selected_country_info_name` TEXT NOT NULL, `selected_country_info_region_code` TEXT NOT NULL, `privacy_center_config_terms_link` TEXT, `privacy_center_config_privacy_policy_link` TEXT, `privacy_center_config_withdraw_consent_days` INTEGER NOT NULL, PRIMARY KEY(`city_id`))");
        // saved_place needs id, lat, lng, address and tag; alias is its only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_place` (`id` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `alias` TEXT, `address` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // booking_info stores one row per booking id, with the trip, captain, bus, pick-up and
        // drop-off stations, times and receipt flattened into prefixed columns. Each receipt money
        // line is split into an INTEGER amount column and a TEXT currency column; for example,
        // receipttotalamount is paired with receipttotalcurrency. The captain and bus columns are
        // nullable, so a row can be stored while those details are absent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `booking_info` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `is_rated` INTEGER NOT NULL, `rating` INTEGER, `rateable` INTEGER, `seats_count` INTEGER NOT NULL, `boarding_pass` TEXT NOT NULL, `is_rescheduled` INTEGER NOT NULL, `is_rescheduling_available` INTEGER NOT NULL, `tripid` TEXT NOT NULL, `triptype` TEXT NOT NULL, `tripis_locked` INTEGER, `tripstatus` TEXT NOT NULL, `tripdynamic_ride_fixed_id` TEXT NOT NULL, `tripcan_track` INTEGER NOT NULL, `tripline_number` TEXT NOT NULL, `tripcaptainid` TEXT, `tripcaptainname` TEXT, `tripcaptainphoto` TEXT, `tripcaptainrating` REAL, `tripcaptaincanCall` INTEGER, `tripcaptainphonenational_number` TEXT, `tripcaptainphonecountry_code` TEXT, `tripcaptainphoneregion_code` TEXT, `tripbusplates` TEXT, `tripbusmodel` TEXT, `tripbusmake` TEXT, `tripbuspicture` TEXT, `triptrip_category_tripCategoryTypeCache` TEXT, `triptrip_category_serviceCategoryTypeCache` TEXT, `tripdynamic_ride_lock_time_local_date` TEXT, `tripdynamic_ride_lock_time_raw_date` TEXT, `pick_up_stationid` TEXT NOT NULL, `pick_up_stationname` TEXT NOT NULL, `pick_up_stationstation_locationlat` REAL NOT NULL, `pick_up_stationstation_locationlng` REAL NOT NULL, `pick_up_stationarrival_datelocal_date` TEXT, `pick_up_stationarrival_dateraw_date` TEXT, `drop_off_stationid` TEXT NOT NULL, `drop_off_stationname` TEXT NOT NULL, `drop_off_stationstation_locationlat` REAL NOT NULL, `drop_off_stationstation_locationlng` REAL NOT NULL, `drop_off_stationarrival_datelocal_date` TEXT, `drop_off_stationarrival_dateraw_date` TEXT, `pick_uo_timelocal_date` TEXT NOT NULL, `pick_uo_timeraw_date` TEXT NOT NULL, `drop_off_timelocal_date` TEXT NOT NULL, `drop_off_timeraw_date` TEXT NOT NULL, `receiptpayment_method` TEXT NOT NULL, `receiptmasked_card_pan` TEXT, `receipttotalamount` INTEGER NOT NULL, `receipttotalcurrency` TEXT NOT NULL, `receiptbase_fareamount` INTEGER NOT NULL, `receiptbase_farecurrency` TEXT NOT NULL, `receiptpromotionamount` INTEGER NOT NULL, `receiptpromotioncurrency` TEXT NOT NULL, `receiptcreditsamount` INTEGER NOT NULL, `receiptcreditscurrency` TEXT NOT NULL, `receiptdebtamount` INTEGER NOT NULL, `receiptdebtcurrency` TEXT NOT NULL, `receiptextra_paidamount` INTEGER NOT NULL, `receiptextra_paidcurrency` TEXT NOT NULL, `receiptcommuter_package_discountamount` INTEGER NOT NULL, `receiptcommuter_package_discountcurrency` TEXT NOT NULL, `receiptreschedule_fee_amount` INTEGER NOT NULL, `receiptreschedule_fee_currency` TEXT NOT NULL, `receiptpackage_price_amount` INTEGER, `receiptpackage_price_currency` TEXT, `receiptservice_fee_amount` INTEGER, `receiptservice_fee_currency` TEXT, `captain_location_pings_in_ride` INTEGER NOT NULL, `cancellation_policymessage` TEXT, `chatenabled` INTEGER, `chaturl` TEXT, PRIMARY KEY(`id`))");
        // post_trip keeps one TEXT post_trip_list per randomId key. Any list therefore reaches
        // SQLite already turned into a single string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_trip` (`randomId` TEXT NOT NULL, `post_trip_list` TEXT NOT NULL, PRIMARY KEY(`randomId`))");
        // The three route columns and the origin_to_pickup and dropoff_to_destination bounds are
        // nullable. The four overall bounds_* columns are NOT NULL, so every stored row needs a
        // complete bounding box.
        db.execSQL("CREATE TABLE IF NOT EXISTS `current_booking_way_points` (`randomId` TEXT NOT NULL, `route` TEXT, `origin_to_pickup_route` TEXT, `origin_to_pickup_bounds_northeastlat` REAL, `origin_to_pickup_bounds_northeastlng` REAL, `origin_to_pickup_bounds_southwestlat` REAL, `origin_to_pickup_bounds_southwestlng` REAL, `dropoff_to_destination_route` TEXT, `dropoff_to_destination_bounds_northeastlat` REAL, `dropoff_to_destination_bounds_northeastlng` REAL, `dropoff_to_destination_bounds_southwestlat` REAL, `dropoff_to_destination_bounds_southwestlng` REAL, `bounds_northeastlat` REAL NOT NULL, `bounds_northeastlng` REAL NOT NULL, `bounds_southwestlat` REAL NOT NULL, `bounds_southwestlng` REAL NOT NULL, PRIMARY KEY(`randomId`))");
        // in_app_review is keyed on an INTEGER id rather than TEXT, and last_shown is also stored
        // as a required INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `in_app_review` (`id` INTEGER NOT NULL, `last_shown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // is_selected is INTEGER NOT NULL because SQLite has no boolean type, so a selected flag
        // is stored as an integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_language` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `language_code` TEXT NOT NULL, `country_code` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table belongs to the library, not to any entity. It is absent from
        // dropAllTables, clearAllTables and the tracker's table list, so it outlives both clearing
        // and a destructive drop.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at the fixed key 42 and overwrites its hash
        // instead of adding a second row. On later opens RoomOpenHelper reads this row back and
        // compares it with the identity hash passed to its constructor, so the literal here and
        // the constructor argument must be the same string.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5072139252c2d773deee5357432bb50')");
      }

      // Used when a version change has no covering migration and the configuration allows a
      // destructive fallback. It drops the eight entity tables and then tells each registered
      // callback, through onDestructiveMigration, using the same handle. createAllTables then
      // rebuilds the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_info`");
        db.execSQL("DROP TABLE IF EXISTS `city_configurations`");
        db.execSQL("DROP TABLE IF EXISTS `saved_place`");
        db.execSQL("DROP TABLE IF EXISTS `booking_info`");
        db.execSQL("DROP TABLE IF EXISTS `post_trip`");
        db.execSQL("DROP TABLE IF EXISTS `current_booking_way_points`");
        db.execSQL("DROP TABLE IF EXISTS `in_app_review`");
        db.execSQL("DROP TABLE IF EXISTS `app_language`");
        // mCallbacks can be null when the builder registered no callbacks, so each hook checks
        // before looping. The loop reads the size once and calls the callbacks by index, in the
        // order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks,
      // which therefore find the tables already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on each open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the handle in the base class before anything else, so the tracker setup and the
        // callbacks below already see mDatabase set.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection before the callbacks run, so the
        // tracker is ready before any callback touches the database.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing has to happen before migrations run, so this hook is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // After migrations finish, DBUtil removes any full-text-search sync triggers left in the
      // file. None of the eight tables is declared as an FTS table, and createInvalidationTracker
      // registers no shadow tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the eight tables one at a time, in a fixed order. For each table it builds the
      // expected TableInfo from a column map with empty foreign-key and index sets, reads the real
      // shape with TableInfo.read, and compares the two with equals. It returns at the first
      // mismatch, so the tables after that one are not examined. It reports a valid result only
      // when all eight match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 55 equals the number of user_info columns put below, so the map never
        // grows while it is filled. Each Column takes the name, the SQL type, the not-null flag,
        // the primary-key position, the default value and the origin marker.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(55);
        // Position 1 marks id as the first and only primary-key column, while every other column
        // passes 0. true mirrors the NOT NULL in the CREATE statement.
        _columnsUserInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // email passes false for not-null because its CREATE column lacks NOT NULL. Changing only
        // one side, either here or in createAllTables, makes the expected and found shapes differ.
        _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("invite_code", new TableInfo.Column("invite_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("bookings_count", new TableInfo.Column("bookings_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("has_credit_card", new TableInfo.Column("has_credit_card", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("freshchat_restore_id", new TableInfo.Column("freshchat_restore_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("auth_providers", new TableInfo.Column("auth_providers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("education_enabled", new TableInfo.Column("education_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("national_number", new TableInfo.Column("national_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("region_code", new TableInfo.Column("region_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("cityid", new TableInfo.Column("cityid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("cityname", new TableInfo.Column("cityname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("cityname_english", new TableInfo.Column("cityname_english", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("citytimeZone_offset_ms", new TableInfo.Column("citytimeZone_offset_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("citysupported_types", new TableInfo.Column("citysupported_types", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("citynortheastlat", new TableInfo.Column("citynortheastlat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("citynortheastlng", new TableInfo.Column("citynortheastlng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("citysouthwestlat", new TableInfo.Column("citysouthwestlat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("citysouthwestlng", new TableInfo.Column("citysouthwestlng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("join_datelocal_date", new TableInfo.Column("join_datelocal_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("join_dateraw_date", new TableInfo.Column("join_dateraw_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("first_booking_datelocal_date", new TableInfo.Column("first_booking_datelocal_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("first_booking_dateraw_date", new TableInfo.Column("first_booking_dateraw_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("last_booking_datelocal_date", new TableInfo.Column("last_booking_datelocal_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("last_booking_dateraw_date", new TableInfo.Column("last_booking_dateraw_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("walletamount", new TableInfo.Column("walletamount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("walletcurrency", new TableInfo.Column("walletcurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("user_feature_flagspackage_featureenabled", new TableInfo.Column("user_feature_flagspackage_featureenabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_id", new TableInfo.Column("corporate_profile_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_gender", new TableInfo.Column("corporate_profile_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_employee_name", new TableInfo.Column("corporate_profile_employee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_employee_id", new TableInfo.Column("corporate_profile_employee_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_email", new TableInfo.Column("corporate_profile_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_is_complete", new TableInfo.Column("corporate_profile_is_complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_is_private_fleet_enabled", new TableInfo.Column("corporate_profile_is_private_fleet_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_id", new TableInfo.Column("corporate_profile_corporate_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_name", new TableInfo.Column("corporate_profile_corporate_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_features_shift_reservation_enabled", new TableInfo.Column("corporate_profile_corporate_features_shift_reservation_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_office_location_id", new TableInfo.Column("corporate_profile_corporate_office_location_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_office_location_address", new TableInfo.Column("corporate_profile_corporate_office_location_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_office_location_coords_lat", new TableInfo.Column("corporate_profile_corporate_office_location_coords_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_office_location_coords_lng", new TableInfo.Column("corporate_profile_corporate_office_location_coords_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_config_branding_title", new TableInfo.Column("corporate_profile_corporate_config_branding_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_corporate_config_branding_image_url", new TableInfo.Column("corporate_profile_corporate_config_branding_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_home_address_id", new TableInfo.Column("corporate_profile_home_address_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_home_address_address", new TableInfo.Column("corporate_profile_home_address_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_home_address_coords_lat", new TableInfo.Column("corporate_profile_home_address_coords_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("corporate_profile_home_address_coords_lng", new TableInfo.Column("corporate_profile_home_address_coords_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("chatenabled", new TableInfo.Column("chatenabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("chaturl", new TableInfo.Column("chaturl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("reservations_statusenabled", new TableInfo.Column("reservations_statusenabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("reservations_statusexpiry", new TableInfo.Column("reservations_statusexpiry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because user_info declares no foreign keys or indices. An index or
        // foreign key added to the table would also have to appear here for the two shapes to
        // compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // Reads the live table's columns, keys and indices from the open file. A table that does
        // not exist reads back with no columns, so it fails the comparison as well.
        final TableInfo _existingUserInfo = TableInfo.read(db, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          // A false result carries the table name, the entity class named in the text, and both
          // the expected and found descriptions. RoomOpenHelper raises an error with this message
          // instead of letting the open proceed.
          return new RoomOpenHelper.ValidationResult(false, "user_info(io.galvito.cache.models.UserInfoCache).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // The capacity of 33 equals the number of city_configurations columns put below. city_id
        // takes primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsCityConfigurations = new HashMap<String, TableInfo.Column>(33);
        _columnsCityConfigurations.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("supported_payment_options", new TableInfo.Column("supported_payment_options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("is_twelve_hour_format", new TableInfo.Column("is_twelve_hour_format", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_all_lines_is_enabled", new TableInfo.Column("features_all_lines_is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_can_topup_walletis_enabled", new TableInfo.Column("features_can_topup_walletis_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_show_trip_categories_isEnabled", new TableInfo.Column("features_show_trip_categories_isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_show_trip_categories_trip_categories_options_air_conditioning_tag_enabled", new TableInfo.Column("features_show_trip_categories_trip_categories_options_air_conditioning_tag_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_show_trip_categories_trip_categories_options_vehicle_type_tag_enabled", new TableInfo.Column("features_show_trip_categories_trip_categories_options_vehicle_type_tag_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_show_trip_categories_trip_categories_options_service_type_enabled", new TableInfo.Column("features_show_trip_categories_trip_categories_options_service_type_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_explore_featuredis_enabled", new TableInfo.Column("features_explore_featuredis_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_request_private_busis_enabled", new TableInfo.Column("features_request_private_busis_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_onspot_bookingis_enabled", new TableInfo.Column("features_onspot_bookingis_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_new_badge_isEnabled", new TableInfo.Column("features_new_badge_isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_new_badge_options_screens", new TableInfo.Column("features_new_badge_options_screens", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_around_on_etasis_enabled", new TableInfo.Column("features_around_on_etasis_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_around_on_etasoptions_trip_types", new TableInfo.Column("features_around_on_etasoptions_trip_types", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_captain_donation_isEnabled", new TableInfo.Column("features_captain_donation_isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_captain_donation_captain_donation_options_url", new TableInfo.Column("features_captain_donation_captain_donation_options_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_travel_suggestions_is_enabled", new TableInfo.Column("features_travel_suggestions_is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("features_travel_aggregator_rides_is_enabled", new TableInfo.Column("features_travel_aggregator_rides_is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("bounds_northeastlat", new TableInfo.Column("bounds_northeastlat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("bounds_northeastlng", new TableInfo.Column("bounds_northeastlng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("bounds_southwestlat", new TableInfo.Column("bounds_southwestlat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("bounds_southwestlng", new TableInfo.Column("bounds_southwestlng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the string "3", mirroring DEFAULT 3 in the CREATE statement. The
        // travel column on the next line does the same, and both are also not-null.
        _columnsCityConfigurations.put("supported_trip_categories_regular_max_dispatched_days_count", new TableInfo.Column("supported_trip_categories_regular_max_dispatched_days_count", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("supported_trip_categories_travel_max_dispatched_days_count", new TableInfo.Column("supported_trip_categories_travel_max_dispatched_days_count", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("selected_country_info_id", new TableInfo.Column("selected_country_info_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("selected_country_info_name", new TableInfo.Column("selected_country_info_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("selected_country_info_region_code", new TableInfo.Column("selected_country_info_region_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("privacy_center_config_terms_link", new TableInfo.Column("privacy_center_config_terms_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("privacy_center_config_privacy_policy_link", new TableInfo.Column("privacy_center_config_privacy_policy_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityConfigurations.put("privacy_center_config_withdraw_consent_days", new TableInfo.Column("privacy_center_config_withdraw_consent_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityConfigurations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityConfigurations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityConfigurations = new TableInfo("city_configurations", _columnsCityConfigurations, _foreignKeysCityConfigurations, _indicesCityConfigurations);
        final TableInfo _existingCityConfigurations = TableInfo.read(db, "city_configurations");
        if (!_infoCityConfigurations.equals(_existingCityConfigurations)) {
          return new RoomOpenHelper.ValidationResult(false, "city_configurations(io.galvito.cache.models.CityConfigurationsCache).\n"
                  + " Expected:\n" + _infoCityConfigurations + "\n"
                  + " Found:\n" + _existingCityConfigurations);
        }
        // saved_place has 6 columns. id is the primary key, and alias alone passes false for
        // not-null.
        final HashMap<String, TableInfo.Column> _columnsSavedPlace = new HashMap<String, TableInfo.Column>(6);
        _columnsSavedPlace.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedPlace.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedPlace.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedPlace.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedPlace.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedPlace.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedPlace = new TableInfo("saved_place", _columnsSavedPlace, _foreignKeysSavedPlace, _indicesSavedPlace);
        final TableInfo _existingSavedPlace = TableInfo.read(db, "saved_place");
        if (!_infoSavedPlace.equals(_existingSavedPlace)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_place(io.galvito.cache.models.SavedPlaceCache).\n"
                  + " Expected:\n" + _infoSavedPlace + "\n"
                  + " Found:\n" + _existingSavedPlace);
        }
        // booking_info is the widest table, with 74 columns, and the map is sized to hold all of
        // them without resizing.
        final HashMap<String, TableInfo.Column> _columnsBookingInfo = new HashMap<String, TableInfo.Column>(74);
        _columnsBookingInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("is_rated", new TableInfo.Column("is_rated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("rateable", new TableInfo.Column("rateable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("seats_count", new TableInfo.Column("seats_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("boarding_pass", new TableInfo.Column("boarding_pass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("is_rescheduled", new TableInfo.Column("is_rescheduled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("is_rescheduling_available", new TableInfo.Column("is_rescheduling_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripid", new TableInfo.Column("tripid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("triptype", new TableInfo.Column("triptype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripis_locked", new TableInfo.Column("tripis_locked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripstatus", new TableInfo.Column("tripstatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripdynamic_ride_fixed_id", new TableInfo.Column("tripdynamic_ride_fixed_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcan_track", new TableInfo.Column("tripcan_track", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripline_number", new TableInfo.Column("tripline_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcaptainid", new TableInfo.Column("tripcaptainid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcaptainname", new TableInfo.Column("tripcaptainname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcaptainphoto", new TableInfo.Column("tripcaptainphoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcaptainrating", new TableInfo.Column("tripcaptainrating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcaptaincanCall", new TableInfo.Column("tripcaptaincanCall", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcaptainphonenational_number", new TableInfo.Column("tripcaptainphonenational_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcaptainphonecountry_code", new TableInfo.Column("tripcaptainphonecountry_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripcaptainphoneregion_code", new TableInfo.Column("tripcaptainphoneregion_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripbusplates", new TableInfo.Column("tripbusplates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripbusmodel", new TableInfo.Column("tripbusmodel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripbusmake", new TableInfo.Column("tripbusmake", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripbuspicture", new TableInfo.Column("tripbuspicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("triptrip_category_tripCategoryTypeCache", new TableInfo.Column("triptrip_category_tripCategoryTypeCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("triptrip_category_serviceCategoryTypeCache", new TableInfo.Column("triptrip_category_serviceCategoryTypeCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripdynamic_ride_lock_time_local_date", new TableInfo.Column("tripdynamic_ride_lock_time_local_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("tripdynamic_ride_lock_time_raw_date", new TableInfo.Column("tripdynamic_ride_lock_time_raw_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("pick_up_stationid", new TableInfo.Column("pick_up_stationid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("pick_up_stationname", new TableInfo.Column("pick_up_stationname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("pick_up_stationstation_locationlat", new TableInfo.Column("pick_up_stationstation_locationlat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("pick_up_stationstation_locationlng", new TableInfo.Column("pick_up_stationstation_locationlng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("pick_up_stationarrival_datelocal_date", new TableInfo.Column("pick_up_stationarrival_datelocal_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("pick_up_stationarrival_dateraw_date", new TableInfo.Column("pick_up_stationarrival_dateraw_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("drop_off_stationid", new TableInfo.Column("drop_off_stationid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("drop_off_stationname", new TableInfo.Column("drop_off_stationname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("drop_off_stationstation_locationlat", new TableInfo.Column("drop_off_stationstation_locationlat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("drop_off_stationstation_locationlng", new TableInfo.Column("drop_off_stationstation_locationlng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("drop_off_stationarrival_datelocal_date", new TableInfo.Column("drop_off_stationarrival_datelocal_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("drop_off_stationarrival_dateraw_date", new TableInfo.Column("drop_off_stationarrival_dateraw_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("pick_uo_timelocal_date", new TableInfo.Column("pick_uo_timelocal_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("pick_uo_timeraw_date", new TableInfo.Column("pick_uo_timeraw_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("drop_off_timelocal_date", new TableInfo.Column("drop_off_timelocal_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("drop_off_timeraw_date", new TableInfo.Column("drop_off_timeraw_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptpayment_method", new TableInfo.Column("receiptpayment_method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptmasked_card_pan", new TableInfo.Column("receiptmasked_card_pan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receipttotalamount", new TableInfo.Column("receipttotalamount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receipttotalcurrency", new TableInfo.Column("receipttotalcurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptbase_fareamount", new TableInfo.Column("receiptbase_fareamount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptbase_farecurrency", new TableInfo.Column("receiptbase_farecurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptpromotionamount", new TableInfo.Column("receiptpromotionamount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptpromotioncurrency", new TableInfo.Column("receiptpromotioncurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptcreditsamount", new TableInfo.Column("receiptcreditsamount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptcreditscurrency", new TableInfo.Column("receiptcreditscurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptdebtamount", new TableInfo.Column("receiptdebtamount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptdebtcurrency", new TableInfo.Column("receiptdebtcurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptextra_paidamount", new TableInfo.Column("receiptextra_paidamount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptextra_paidcurrency", new TableInfo.Column("receiptextra_paidcurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptcommuter_package_discountamount", new TableInfo.Column("receiptcommuter_package_discountamount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptcommuter_package_discountcurrency", new TableInfo.Column("receiptcommuter_package_discountcurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptreschedule_fee_amount", new TableInfo.Column("receiptreschedule_fee_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptreschedule_fee_currency", new TableInfo.Column("receiptreschedule_fee_currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptpackage_price_amount", new TableInfo.Column("receiptpackage_price_amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptpackage_price_currency", new TableInfo.Column("receiptpackage_price_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptservice_fee_amount", new TableInfo.Column("receiptservice_fee_amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("receiptservice_fee_currency", new TableInfo.Column("receiptservice_fee_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("captain_location_pings_in_ride", new TableInfo.Column("captain_location_pings_in_ride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("cancellation_policymessage", new TableInfo.Column("cancellation_policymessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("chatenabled", new TableInfo.Column("chatenabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingInfo.put("chaturl", new TableInfo.Column("chaturl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingInfo = new TableInfo("booking_info", _columnsBookingInfo, _foreignKeysBookingInfo, _indicesBookingInfo);
        final TableInfo _existingBookingInfo = TableInfo.read(db, "booking_info");
        if (!_infoBookingInfo.equals(_existingBookingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "booking_info(io.galvito.cache.models.BookingInfoCache).\n"
                  + " Expected:\n" + _infoBookingInfo + "\n"
                  + " Found:\n" + _existingBookingInfo);
        }
        // post_trip has two required TEXT columns, with randomId at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsWelreRa = new HashMap<String, TableInfo.Column>(2);
        _columnsWelreRa.put("randomId", new TableInfo.Column("randomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelreRa.put("post_trip_list", new TableInfo.Column("post_trip_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWelreRa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWelreRa = new HashSet<TableInfo.Index>(0);
        // The TableInfo is built under the table name post_trip, which must match the name used in
        // createAllTables and TableInfo.read.
        final TableInfo _infoWelreRa = new TableInfo("post_trip", _columnsWelreRa, _foreignKeysWelreRa, _indicesWelreRa);
        final TableInfo _existingWelreRa = TableInfo.read(db, "post_trip");
        if (!_infoWelreRa.equals(_existingWelreRa)) {
          return new RoomOpenHelper.ValidationResult(false, "post_trip(io.galvito.cache.models.WelreRaCache).\n"
                  + " Expected:\n" + _infoWelreRa + "\n"
                  + " Found:\n" + _existingWelreRa);
        }
        // current_booking_way_points has 16 columns. Only randomId and the four overall bounds_*
        // columns pass true for not-null, mirroring the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsWayPoints = new HashMap<String, TableInfo.Column>(16);
        _columnsWayPoints.put("randomId", new TableInfo.Column("randomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("origin_to_pickup_route", new TableInfo.Column("origin_to_pickup_route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("origin_to_pickup_bounds_northeastlat", new TableInfo.Column("origin_to_pickup_bounds_northeastlat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("origin_to_pickup_bounds_northeastlng", new TableInfo.Column("origin_to_pickup_bounds_northeastlng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("origin_to_pickup_bounds_southwestlat", new TableInfo.Column("origin_to_pickup_bounds_southwestlat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("origin_to_pickup_bounds_southwestlng", new TableInfo.Column("origin_to_pickup_bounds_southwestlng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("dropoff_to_destination_route", new TableInfo.Column("dropoff_to_destination_route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("dropoff_to_destination_bounds_northeastlat", new TableInfo.Column("dropoff_to_destination_bounds_northeastlat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("dropoff_to_destination_bounds_northeastlng", new TableInfo.Column("dropoff_to_destination_bounds_northeastlng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("dropoff_to_destination_bounds_southwestlat", new TableInfo.Column("dropoff_to_destination_bounds_southwestlat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("dropoff_to_destination_bounds_southwestlng", new TableInfo.Column("dropoff_to_destination_bounds_southwestlng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("bounds_northeastlat", new TableInfo.Column("bounds_northeastlat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("bounds_northeastlng", new TableInfo.Column("bounds_northeastlng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("bounds_southwestlat", new TableInfo.Column("bounds_southwestlat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWayPoints.put("bounds_southwestlng", new TableInfo.Column("bounds_southwestlng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWayPoints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWayPoints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWayPoints = new TableInfo("current_booking_way_points", _columnsWayPoints, _foreignKeysWayPoints, _indicesWayPoints);
        final TableInfo _existingWayPoints = TableInfo.read(db, "current_booking_way_points");
        if (!_infoWayPoints.equals(_existingWayPoints)) {
          return new RoomOpenHelper.ValidationResult(false, "current_booking_way_points(io.galvito.cache.models.WayPointsCache).\n"
                  + " Expected:\n" + _infoWayPoints + "\n"
                  + " Found:\n" + _existingWayPoints);
        }
        // in_app_review has two columns, and both are declared INTEGER here to match its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsInAppReview = new HashMap<String, TableInfo.Column>(2);
        // Here the primary key is an INTEGER column, unlike the TEXT ids of the other keyed
        // tables.
        _columnsInAppReview.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppReview.put("last_shown", new TableInfo.Column("last_shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInAppReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInAppReview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppReview = new TableInfo("in_app_review", _columnsInAppReview, _foreignKeysInAppReview, _indicesInAppReview);
        final TableInfo _existingInAppReview = TableInfo.read(db, "in_app_review");
        if (!_infoInAppReview.equals(_existingInAppReview)) {
          return new RoomOpenHelper.ValidationResult(false, "in_app_review(io.galvito.cache.models.InAppReviewCache).\n"
                  + " Expected:\n" + _infoInAppReview + "\n"
                  + " Found:\n" + _existingInAppReview);
        }
        // app_language has 5 required columns, with id at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsAppLanguage = new HashMap<String, TableInfo.Column>(5);
        _columnsAppLanguage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLanguage.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLanguage.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLanguage.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppLanguage = new TableInfo("app_language", _columnsAppLanguage, _foreignKeysAppLanguage, _indicesAppLanguage);
        final TableInfo _existingAppLanguage = TableInfo.read(db, "app_language");
        if (!_infoAppLanguage.equals(_existingAppLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "app_language(io.galvito.cache.models.SupportedLanguageCache).\n"
                  + " Expected:\n" + _infoAppLanguage + "\n"
                  + " Found:\n" + _existingAppLanguage);
        }
        // Reached only when all eight comparisons succeed. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5072139252c2d773deee5357432bb50", "1804d5b960c918e7a80e6ecb345b191d");
    // Registers the RoomOpenHelper as the callback under the configured file name. The factory's
    // helper then calls back into the delegate on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The concrete helper comes from the factory in the configuration. This method returns it
    // without requesting a database from it; the file opens on the first readable or writable
    // database request.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells the tracker which tables observers may watch. After a write to any of these tables,
   * queries observed through the tracker are notified. Both maps are empty because this schema has
   * no FTS shadow tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements exactly. Writes to a table left off this list
    // would not reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","city_configurations","saved_place","booking_info","post_trip","current_booking_way_points","in_app_review","app_language");
  }

  /**
   * Empties all eight entity tables but keeps their schema and room_master_table, then checkpoints
   * and compacts the file. assertNotMainThread throws on the main thread unless the configuration
   * allows main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Fetches the writable handle before the transaction starts, so the finally block can still
    // checkpoint and vacuum on it when a DELETE throws.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs commit together. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every delete. No table has foreign keys, so the
      // order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `city_configurations`");
      _db.execSQL("DELETE FROM `saved_place`");
      _db.execSQL("DELETE FROM `booking_info`");
      _db.execSQL("DELETE FROM `post_trip`");
      _db.execSQL("DELETE FROM `current_booking_way_points`");
      _db.execSQL("DELETE FROM `in_app_review`");
      _db.execSQL("DELETE FROM `app_language`");
      super.setTransactionSuccessful();
    } finally {
      // Closing the transaction in finally means a failed DELETE still ends it. The checkpoint and
      // the vacuum check below run on both the success path and the failure path.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this handle. For example, when clearAllTables is called inside
      // runInTransaction, the nested endTransaction leaves the outer transaction open,
      // inTransaction() returns true, and the rebuild is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No automatic migrations are declared, so the spec map is ignored and the list is empty.
   * Version upgrades therefore depend on migrations supplied through the configuration or on the
   * destructive fallback.
   */
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Returns a new empty set on each call, meaning no AutoMigrationSpec classes have to be
   * supplied.
   */
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface handed out below to the converter classes its implementation reports,
   * eight entries in all. The base class checks these entries against the type converters held in
   * the configuration.
   */
  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from a static method on the implementation class that the matching getter
    // instantiates. A converter needed by a DAO has to be reported there for this map to include
    // it.
    _typeConvertersMap.put(UserInfoDao.class, UserInfoCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SavedPlaceDao.class, SavedPlaceDaoImpl.getRequiredConverters());
    // This entry, like the way-points and in-app-review entries, takes its list from a static
    // emptyList() on the implementation rather than getRequiredConverters(). Whatever list that
    // call returns is stored unchanged.
    _typeConvertersMap.put(CityConfigurationsStore.class, CityConfigurationsDaoImpl.emptyList());
    _typeConvertersMap.put(BookingInfoDao.class, BookingInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WelreRaDao.class, WelreRaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WayPointsCacheDao.class, WayPointsCacheDaoImpl.emptyList());
    _typeConvertersMap.put(InAppReviewCacheDao.class, InAppReviewCacheDaoImpl.emptyList());
    _typeConvertersMap.put(SupportedLanguageDao.class, LanguageCacheDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns the single BookingInfoDao, creating it on the first call. Later calls take the
   * unlocked read of the volatile field and skip the lock. The monitor is this database object,
   * which every getter here shares, so first-time creation of different DAOs happens one at a
   * time.
   */
  @Override
  public BookingInfoDao getAuthDao() {
    if (tripDao != null) {
      return tripDao;
    } else {
      // Only threads that saw null reach this lock, typically around the first call. After that
      // the unlocked branch above serves every request.
      synchronized(this) {
        // The second check inside the lock matters when two threads race. A thread that waited
        // while another built the DAO finds the field already set and returns the same instance
        // instead of building a second one.
        if(tripDao == null) {
          // The implementation is given this database instance, and it is created at most once per
          // database object.
          tripDao = new BookingInfoDaoImpl(this);
        }
        return tripDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern as getAuthDao, here for the WayPointsCacheDao cached in
   * userDao.
   */
  @Override
  public WayPointsCacheDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        // Re-checking under the lock keeps a single WayPointsCacheDaoImpl even when several
        // threads call at once.
        if(userDao == null) {
          userDao = new WayPointsCacheDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Lazily returns the CityConfigurationsStore, built as a CityConfigurationsDaoImpl on the first
   * call and reused afterwards.
   */
  @Override
  public CityConfigurationsStore getSessionDao() {
    if (sessionDao != null) {
      return sessionDao;
    } else {
      synchronized(this) {
        // A thread that blocked on the shared monitor finds sessionDao already assigned and
        // returns it without building another.
        if(sessionDao == null) {
          sessionDao = new CityConfigurationsDaoImpl(this);
        }
        return sessionDao;
      }
    }
  }

  /**
   * Lazily returns the InAppReviewCacheDao held in wayPointsDao, using the same volatile read and
   * locked re-check.
   */
  @Override
  public InAppReviewCacheDao getLocationDao() {
    if (wayPointsDao != null) {
      return wayPointsDao;
    } else {
      synchronized(this) {
        // Only the first thread to find the field null under the lock constructs the
        // implementation.
        if(wayPointsDao == null) {
          wayPointsDao = new InAppReviewCacheDaoImpl(this);
        }
        return wayPointsDao;
      }
    }
  }

  /**
   * Lazily returns the SupportedLanguageDao held in inAppReviewDao, built as a
   * LanguageCacheDaoImpl on first use.
   */
  @Override
  public SupportedLanguageDao getAccountDao() {
    if (inAppReviewDao != null) {
      return inAppReviewDao;
    } else {
      synchronized(this) {
        // The check under the lock ensures one LanguageCacheDaoImpl per database object.
        if(inAppReviewDao == null) {
          inAppReviewDao = new LanguageCacheDaoImpl(this);
        }
        return inAppReviewDao;
      }
    }
  }

  /**
   * Lazily returns the WelreRaDao held in userInfoDao, built as a WelreRaDaoImpl on first use with
   * the same locking.
   */
  @Override
  public WelreRaDao welreRaDao() {
    if (userInfoDao != null) {
      return userInfoDao;
    } else {
      synchronized(this) {
        // A concurrent caller that lost the race reuses the instance the first thread assigned.
        if(userInfoDao == null) {
          userInfoDao = new WelreRaDaoImpl(this);
        }
        return userInfoDao;
      }
    }
  }

  /**
   * Lazily returns the SavedPlaceDao held in identityDao, built as a SavedPlaceDaoImpl on first
   * use.
   */
  @Override
  public SavedPlaceDao getSettingsDao() {
    if (identityDao != null) {
      return identityDao;
    } else {
      synchronized(this) {
        // The re-check under the lock keeps SavedPlaceDaoImpl to a single instance.
        if(identityDao == null) {
          identityDao = new SavedPlaceDaoImpl(this);
        }
        return identityDao;
      }
    }
  }

  /**
   * Lazily returns the UserInfoDao held in captainDao, built as a UserInfoCacheDaoImpl on first
   * use with the same double-checked locking.
   */
  @Override
  public UserInfoDao getCacheDao() {
    if (captainDao != null) {
      return captainDao;
    } else {
      synchronized(this) {
        // The field is assigned only inside the lock, so the volatile read in the fast path never
        // sees a second, competing instance.
        if(captainDao == null) {
          captainDao = new UserInfoCacheDaoImpl(this);
        }
        return captainDao;
      }
    }
  }
}
