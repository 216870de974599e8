/*
 * Persists one city configuration record per save into the city_configurations SQLite table
 * through Room, and reads it back by city id. On write, the insertion adapter flattens the nested
 * cache model into 33 positional parameters. Booleans become 1 or 0, the payment options, badge
 * screens and trip types become strings through converter objects, and any missing nested object
 * becomes NULL for all of its columns. The read path reverses this, rebuilding each nested object
 * only when at least one of its columns is non-NULL. The column order in the INSERT text, the bind
 * indices and the column names looked up on read must stay in step.
 */
package app.cache.citycfg;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.galvito.cache.models.AroundFeaturePropertiesCache;
import io.galvito.cache.models.BasicFeaturePropertiesCache;
import io.galvito.cache.models.BoundsCache;
import io.galvito.cache.models.CaptainDonationPropertiesCache;
import io.galvito.cache.models.CategoryConfigCache;
import io.galvito.cache.models.CityConfigurationsCache;
import io.galvito.cache.models.FeaturesCache;
import io.galvito.cache.models.LocationCache;
import io.galvito.cache.models.NewBadgeFeaturePropertiesCache;
import io.galvito.cache.models.NewBadgeOptionsTypeConverter;
import io.galvito.cache.models.MiroNoConfigCache;
import io.galvito.cache.models.SelectedCountryInfoCache;
import io.galvito.cache.models.SupportedPaymentOptionsCacheConverter;
import io.galvito.cache.models.SupportedPaymentOptionsCacheModel;
import io.galvito.cache.models.TripCategoriesConfigsCache;
import io.galvito.cache.models.TripCategoriesFeatureFlagCache;
import io.galvito.cache.models.TripTypeCache;
import io.galvito.cache.models.TripTypeListCacheConverter;

import java.util.Collections;
import java.util.List;

/**
 * Room data access object for the city configuration cache. It holds one RoomDatabase and one
 * insertion adapter built against it. save and getCityConfigurations both run synchronously on the
 * calling thread, and both first assert that they are not inside a suspending transaction.
 */
public final class CityConfigurationsDaoImpl implements CityConfigurationsStore {
  /**
   * Turns the payment options model into a single string column on write and back into the model
   * on read. The same instance serves both directions, so its two methods must stay inverse for a
   * saved record to read back unchanged.
   */
  private final SupportedPaymentOptionsCacheConverter supportedPaymentOptionsConverter = new SupportedPaymentOptionsCacheConverter();

  /**
   * Converts the new badge screens list to and from the string stored in
   * features_new_badge_options_screens, using toJson in bind and fromJson in
   * getCityConfigurations.
   */
  private final NewBadgeOptionsTypeConverter newBadgeOptionsTypeConverter = new NewBadgeOptionsTypeConverter();

  /**
   * Converts the trip types list of the around-on-ETAs options to and from the string stored in
   * features_around_on_etasoptions_trip_types.
   */
  private final TripTypeListCacheConverter tripTypeListConverter = new TripTypeListCacheConverter();

  /**
   * Database used for the save transaction and for the lookup query; the insertion adapter is
   * created against the same instance, so writes and reads go to the same database.
   */
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused by every save. It supplies the INSERT text and the
   * bind logic that flattens a CityConfigurationsCache into statement parameters.
   */
  private final EntityInsertionAdapter<CityConfigurationsCache> insertionAdapter;

  /**
   * Stores the database and creates the insertion adapter. The adapter's bind method uses this
   * instance's converter fields, which are initialised before the constructor body runs, so they
   * are ready by the time any save happens.
   */
  public CityConfigurationsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CityConfigurationsCache>(database) {
      // Column list and placeholders for the insert. There are 33 columns and 33 question marks,
      // and the n-th column receives whatever bind puts at index n, so adding or moving a column
      // means changing this text, the bind indices and the read lookups together. INSERT OR
      // REPLACE makes SQLite delete a stored row that conflicts on its key or a unique constraint
      // before inserting, so a save matching an existing row overwrites it instead of failing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `city_configurations` (`city_id`,`name`,`supported_payment_options`,`is_twelve_hour_format`,`features_all_lines_is_enabled`,`features_can_topup_walletis_enabled`,`features_show_trip_categories_isEnabled`,`features_show_trip_categories_trip_categories_options_air_conditioning_tag_enabled`,`features_show_trip_categories_trip_categories_options_vehicle_type_tag_enabled`,`features_show_trip_categories_trip_categories_options_service_type_enabled`,`features_explore_featuredis_enabled`,`features_request_private_busis_enabled`,`features_onspot_bookingis_enabled`,`features_new_badge_isEnabled`,`features_new_badge_options_screens`,`features_around_on_etasis_enabled`,`features_around_on_etasoptions_trip_types`,`features_captain_donation_isEnabled`,`features_captain_donation_captain_donation_options_url`,`features_travel_suggestions_is_enabled`,`features_travel_aggregator_rides_is_enabled`,`bounds_northeastlat`,`bounds_northeastlng`,`bounds_southwestlat`,`bounds_southwestlng`,`supported_trip_categories_regular_max_dispatched_days_count`,`supported_trip_categories_travel_max_dispatched_days_count`,`selected_country_info_id`,`selected_country_info_name`,`selected_country_info_region_code`,`privacy_center_config_terms_link`,`privacy_center_config_privacy_policy_link`,`privacy_center_config_withdraw_consent_days`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters 1 to 33 for one record. Every index is bound on every path, either with a
      // value or with NULL, so each placeholder gets a definite value for this record. Nested
      // objects are walked top down, and a null parent binds NULL for all the columns its children
      // would have produced.
      @Override
      public void bind(SupportSQLiteStatement stmt, CityConfigurationsCache value) {
        // Each nullable string is split into bindNull or bindString; the same pattern repeats for
        // every string column below.
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        // Payment options are stored as one string produced by the converter, and a null converter
        // result is written as NULL at index 3.
        _tmp = supportedPaymentOptionsConverter.fromSupportedPaymentOptions(value.getSupportedPaymentOptions());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false
        // becomes 0. This flag is a primitive and is bound on every save, never as NULL.
        _tmp_1 = value.isTwelveHourFormat() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // Features span parameters 5 to 21. Each simple feature uses one enabled column. Features
        // with options use one extra column, except trip categories, which use three option
        // columns.
        final FeaturesCache _tmpFeatures = value.getFeatures();
        if (_tmpFeatures != null) {
          // Example: allLines present with enabled true and canTopupWallet absent bind 1 at index
          // 5 and NULL at index 6. On read, the first becomes BasicFeaturePropertiesCache(true)
          // and the second stays null.
          final BasicFeaturePropertiesCache _tmpAllLines = _tmpFeatures.getAllLines();
          if (_tmpAllLines != null) {
            final int _tmp_2;
            _tmp_2 = _tmpAllLines.isEnabled() ? 1 : 0;
            stmt.bindLong(5, _tmp_2);
          } else {
            stmt.bindNull(5);
          }
          final BasicFeaturePropertiesCache _tmpCanTopupWallet = _tmpFeatures.getCanTopupWallet();
          if (_tmpCanTopupWallet != null) {
            final int _tmp_3;
            _tmp_3 = _tmpCanTopupWallet.isEnabled() ? 1 : 0;
            stmt.bindLong(6, _tmp_3);
          } else {
            stmt.bindNull(6);
          }
          // Trip categories use parameters 7 to 10: the flag at 7 and three option flags at 8, 9
          // and 10. A missing options object binds NULL for 8 to 10 while 7 still holds the flag.
          // A missing feature object binds NULL for all four.
          final TripCategoriesFeatureFlagCache _tmpShowTripCategories = _tmpFeatures.getShowTripCategories();
          if (_tmpShowTripCategories != null) {
            final int _tmp_4;
            _tmp_4 = _tmpShowTripCategories.isEnabled() ? 1 : 0;
            stmt.bindLong(7, _tmp_4);
            // Options are bound only inside the present-feature branch, and each of the three
            // option flags becomes 1 or 0.
            final TripCategoriesFeatureFlagCache.TripCategoriesOptionsCache _tmpOptions = _tmpShowTripCategories.getOptions();
            if (_tmpOptions != null) {
              final int _tmp_5;
              _tmp_5 = _tmpOptions.getAirConditioningTagEnabled() ? 1 : 0;
              stmt.bindLong(8, _tmp_5);
              final int _tmp_6;
              _tmp_6 = _tmpOptions.getVehicleTypeTagEnabled() ? 1 : 0;
              stmt.bindLong(9, _tmp_6);
              final int _tmp_7;
              _tmp_7 = _tmpOptions.getServiceTypeEnabled() ? 1 : 0;
              stmt.bindLong(10, _tmp_7);
            } else {
              stmt.bindNull(8);
              stmt.bindNull(9);
              stmt.bindNull(10);
            }
          } else {
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
          }
          final BasicFeaturePropertiesCache _tmpExploreFeatured = _tmpFeatures.getExploreFeatured();
          if (_tmpExploreFeatured != null) {
            final int _tmp_8;
            _tmp_8 = _tmpExploreFeatured.isEnabled() ? 1 : 0;
            stmt.bindLong(11, _tmp_8);
          } else {
            stmt.bindNull(11);
          }
          final BasicFeaturePropertiesCache _tmpRequestMinoVio = _tmpFeatures.getRequestMinoVio();
          if (_tmpRequestMinoVio != null) {
            final int _tmp_9;
            _tmp_9 = _tmpRequestMinoVio.isEnabled() ? 1 : 0;
            stmt.bindLong(12, _tmp_9);
          } else {
            stmt.bindNull(12);
          }
          final BasicFeaturePropertiesCache _tmpOnSpotBooking = _tmpFeatures.getOnSpotBooking();
          if (_tmpOnSpotBooking != null) {
            final int _tmp_10;
            _tmp_10 = _tmpOnSpotBooking.isEnabled() ? 1 : 0;
            stmt.bindLong(13, _tmp_10);
          } else {
            stmt.bindNull(13);
          }
          // New badge uses 14 for its flag and 15 for the converted screens string. When options
          // are present but the converter returns null, 15 is NULL just as when options are
          // absent, so both cases read back with options null.
          final NewBadgeFeaturePropertiesCache _tmpNewBadge = _tmpFeatures.getNewBadge();
          if (_tmpNewBadge != null) {
            final int _tmp_11;
            _tmp_11 = _tmpNewBadge.isEnabled() ? 1 : 0;
            stmt.bindLong(14, _tmp_11);
            final NewBadgeFeaturePropertiesCache.OptionsCache _tmpOptions_1 = _tmpNewBadge.getOptions();
            if (_tmpOptions_1 != null) {
              final String _tmp_12;
              // toJson turns the screens list into the string stored at 15; the converter decides
              // how each list is written, and a null result becomes NULL.
              _tmp_12 = newBadgeOptionsTypeConverter.toJson(_tmpOptions_1.getScreens());
              if (_tmp_12 == null) {
                stmt.bindNull(15);
              } else {
                stmt.bindString(15, _tmp_12);
              }
            } else {
              stmt.bindNull(15);
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
          }
          // Around-on-ETAs follows the new badge pattern, with 16 for the flag and 17 for the trip
          // types string.
          final AroundFeaturePropertiesCache _tmpAroundOnETAs = _tmpFeatures.getAroundOnETAs();
          if (_tmpAroundOnETAs != null) {
            final int _tmp_13;
            _tmp_13 = _tmpAroundOnETAs.isEnabled() ? 1 : 0;
            stmt.bindLong(16, _tmp_13);
            final AroundFeaturePropertiesCache.Options _tmpOptions_2 = _tmpAroundOnETAs.getOptions();
            if (_tmpOptions_2 != null) {
              final String _tmp_14;
              // tripTypeListConverter.toJson writes the trip types list as the string for 17, and
              // a null result is stored as NULL.
              _tmp_14 = tripTypeListConverter.toJson(_tmpOptions_2.getTripTypes());
              if (_tmp_14 == null) {
                stmt.bindNull(17);
              } else {
                stmt.bindString(17, _tmp_14);
              }
            } else {
              stmt.bindNull(17);
            }
          } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          // Captain donation stores its flag at 18 and the options URL directly as text at 19. A
          // present options object with a null URL and an absent options object both give NULL at
          // 19, and both read back with options null.
          final CaptainDonationPropertiesCache _tmpCaptainDonation = _tmpFeatures.getCaptainDonation();
          if (_tmpCaptainDonation != null) {
            final int _tmp_15;
            _tmp_15 = _tmpCaptainDonation.isEnabled() ? 1 : 0;
            stmt.bindLong(18, _tmp_15);
            final CaptainDonationPropertiesCache.OptionsCache _tmpOptions_3 = _tmpCaptainDonation.getOptions();
            if (_tmpOptions_3 != null) {
              if (_tmpOptions_3.getUrl() == null) {
                stmt.bindNull(19);
              } else {
                stmt.bindString(19, _tmpOptions_3.getUrl());
              }
            } else {
              stmt.bindNull(19);
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
          // The last two features are single-flag ones, bound at 20 and 21.
          final BasicFeaturePropertiesCache _tmpTravelSuggestions = _tmpFeatures.getTravelSuggestions();
          if (_tmpTravelSuggestions != null) {
            final int _tmp_16;
            _tmp_16 = _tmpTravelSuggestions.isEnabled() ? 1 : 0;
            stmt.bindLong(20, _tmp_16);
          } else {
            stmt.bindNull(20);
          }
          final BasicFeaturePropertiesCache _tmpTravelAggregatorRides = _tmpFeatures.getTravelAggregatorRides();
          if (_tmpTravelAggregatorRides != null) {
            final int _tmp_17;
            _tmp_17 = _tmpTravelAggregatorRides.isEnabled() ? 1 : 0;
            stmt.bindLong(21, _tmp_17);
          } else {
            stmt.bindNull(21);
          }
        } else {
          // With no features object, all seventeen feature parameters from 5 through 21 are NULL,
          // and on read this all-NULL group makes features come back as null. A features object
          // whose every member is null produces the same NULLs, so it also reads back as null.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Bounds take 22 to 25 as northeast lat, northeast lng, southwest lat and southwest lng.
        // Each corner's two coordinates are either bound together or both set to NULL.
        final BoundsCache _tmpBounds = value.getBounds();
        if (_tmpBounds != null) {
          final LocationCache _tmpNortheast = _tmpBounds.getNortheast();
          if (_tmpNortheast != null) {
            // Example: a northeast corner of (30.1, 31.4) with the southwest missing binds 30.1
            // and 31.4 at 22 and 23 and NULL at 24 and 25. Read back, the bounds object has that
            // northeast corner and a null southwest.
            stmt.bindDouble(22, _tmpNortheast.getLat());
            stmt.bindDouble(23, _tmpNortheast.getLng());
          } else {
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
          final LocationCache _tmpSouthwest = _tmpBounds.getSouthwest();
          if (_tmpSouthwest != null) {
            stmt.bindDouble(24, _tmpSouthwest.getLat());
            stmt.bindDouble(25, _tmpSouthwest.getLng());
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Trip category configs store only the max dispatched days count per category: regular at
        // 26 and travel at 27, each NULL when its category object is missing.
        final TripCategoriesConfigsCache _tmpTripCategoriesConfigs = value.getTripCategoriesConfigs();
        if (_tmpTripCategoriesConfigs != null) {
          final CategoryConfigCache _tmpRegular = _tmpTripCategoriesConfigs.getRegular();
          if (_tmpRegular != null) {
            stmt.bindLong(26, _tmpRegular.getMaxDispatchedDaysCount());
          } else {
            stmt.bindNull(26);
          }
          final CategoryConfigCache _tmpTravel = _tmpTripCategoriesConfigs.getTravel();
          if (_tmpTravel != null) {
            stmt.bindLong(27, _tmpTravel.getMaxDispatchedDaysCount());
          } else {
            stmt.bindNull(27);
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // Country info uses 28 to 30 for id, name and region code, each nullable on its own.
        final SelectedCountryInfoCache _tmpCountry = value.getCountry();
        if (_tmpCountry != null) {
          if (_tmpCountry.getId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpCountry.getId());
          }
          if (_tmpCountry.getName() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpCountry.getName());
          }
          if (_tmpCountry.getRegionCode() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpCountry.getRegionCode());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // This config maps to the privacy_center_config columns 31 to 33: terms URL, privacy
        // policy URL and withdraw consent days.
        final MiroNoConfigCache _tmpMiroNoConfigCache = value.getMiroNoConfigCache();
        if (_tmpMiroNoConfigCache != null) {
          if (_tmpMiroNoConfigCache.getTermsUrl() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpMiroNoConfigCache.getTermsUrl());
          }
          if (_tmpMiroNoConfigCache.getPrivacyPolicyUrl() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpMiroNoConfigCache.getPrivacyPolicyUrl());
          }
          // The consent days value is bound whenever the object exists, so column 33 is non-NULL
          // for every stored object. On read, that alone is enough to rebuild the object, even
          // when both URLs are NULL.
          stmt.bindLong(33, _tmpMiroNoConfigCache.getWithdrawConsentDays());
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
      }
    };
  }

  /**
   * Writes one record in its own transaction. The adapter binds and executes the INSERT OR
   * REPLACE, and the write is committed only if insert returns normally.
   */
  @Override
  public void save(final CityConfigurationsCache route) {
    // Fails fast if this thread is inside a suspending transaction, before a blocking transaction
    // is opened here.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(route);
      // Marks the transaction for commit. If insert throws, this line is skipped and
      // endTransaction rolls the write back.
      database.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so no transaction is left open on the database after an
      // exception.
      database.endTransaction();
    }
  }

  /**
   * Returns the stored record for cityId, or null when no row matches. It binds cityId, runs the
   * query on the calling thread, finds every column index by name, and rebuilds the nested model
   * from the first row only. The cursor and the pooled statement are released in all cases.
   */
  @Override
  public CityConfigurationsCache getCityConfigurations(final String cityId) {
    final String _sql = "SELECT * from city_configurations where city_id = ?";
    // acquire takes a query object from Room's shared pool, sized for one argument. It must be
    // given back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cityId binds NULL, and in SQL city_id = NULL is never true, so a null id always
    // yields a null result.
    if (cityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityId);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query directly against the database. The false argument asks for no copy of the
    // cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indices are resolved by column name rather than position, so the column order of SELECT *
      // does not matter. A missing column throws IllegalArgumentException before any row is read,
      // so these names must match the insert query exactly.
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSupportedPaymentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_payment_options");
      final int _cursorIndexOfIsTwelveHourFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_twelve_hour_format");
      final int _cursorIndexOfFeaturesAllLinesIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_all_lines_is_enabled");
      final int _cursorIndexOfFeaturesCanTopupWalletIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_can_topup_walletis_enabled");
      final int _cursorIndexOfFeaturesShowTripCategoriesIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_show_trip_categories_isEnabled");
      final int _cursorIndexOfFeaturesShowTripCategoriesOptionsAirConditioningTagEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_show_trip_categories_trip_categories_options_air_conditioning_tag_enabled");
      final int _cursorIndexOfFeaturesShowTripCategoriesOptionsVehicleTypeTagEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_show_trip_categories_trip_categories_options_vehicle_type_tag_enabled");
      final int _cursorIndexOfFeaturesShowTripCategoriesOptionsServiceTypeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_show_trip_categories_trip_categories_options_service_type_enabled");
      final int _cursorIndexOfFeaturesExploreFeaturedIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_explore_featuredis_enabled");
      final int _cursorIndexOfFeaturesRequestMinoVioIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_request_private_busis_enabled");
      final int _cursorIndexOfFeaturesOnSpotBookingIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_onspot_bookingis_enabled");
      final int _cursorIndexOfFeaturesNewBadgeIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_new_badge_isEnabled");
      final int _cursorIndexOfFeaturesNewBadgeOptionsScreens = CursorUtil.getColumnIndexOrThrow(_cursor, "features_new_badge_options_screens");
      final int _cursorIndexOfFeaturesAroundOnETAsIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_around_on_etasis_enabled");
      final int _cursorIndexOfFeaturesAroundOnETAsOptionsTripTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "features_around_on_etasoptions_trip_types");
      final int _cursorIndexOfFeaturesCaptainDonationIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_captain_donation_isEnabled");
      final int _cursorIndexOfFeaturesCaptainDonationCaptainDonationOptionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "features_captain_donation_captain_donation_options_url");
      final int _cursorIndexOfFeaturesTravelSuggestionsIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_travel_suggestions_is_enabled");
      final int _cursorIndexOfFeaturesTravelAggregatorRidesIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "features_travel_aggregator_rides_is_enabled");
      final int _cursorIndexOfBoundsNortheastLat = CursorUtil.getColumnIndexOrThrow(_cursor, "bounds_northeastlat");
      final int _cursorIndexOfBoundsNortheastLng = CursorUtil.getColumnIndexOrThrow(_cursor, "bounds_northeastlng");
      final int _cursorIndexOfBoundsSouthwestLat = CursorUtil.getColumnIndexOrThrow(_cursor, "bounds_southwestlat");
      final int _cursorIndexOfBoundsSouthwestLng = CursorUtil.getColumnIndexOrThrow(_cursor, "bounds_southwestlng");
      final int _cursorIndexOfSupportedTripCategoriesRegularMaxDispatchedDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_trip_categories_regular_max_dispatched_days_count");
      final int _cursorIndexOfSupportedTripCategoriesTravelMaxDispatchedDaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_trip_categories_travel_max_dispatched_days_count");
      final int _cursorIndexOfSelectedCountryInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_country_info_id");
      final int _cursorIndexOfSelectedCountryInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_country_info_name");
      final int _cursorIndexOfSelectedCountryInfoRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_country_info_region_code");
      final int _cursorIndexOfMiroNoConfigCacheTermsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_center_config_terms_link");
      final int _cursorIndexOfMiroNoConfigCachePrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_center_config_privacy_policy_link");
      final int _cursorIndexOfMiroNoConfigCacheWithdrawConsentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_center_config_withdraw_consent_days");
      final CityConfigurationsCache _result;
      // Only the first row is read; if the cursor is empty, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final SupportedPaymentOptionsCacheModel _tmpSupportedPaymentOptions;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSupportedPaymentOptions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSupportedPaymentOptions);
        }
        // The converter receives the raw string or null, and its result is passed to the record
        // unchanged.
        _tmpSupportedPaymentOptions = supportedPaymentOptionsConverter.toSupportedPaymentOptions(_tmp);
        final boolean _tmpIsTwelveHourFormat;
        final int _tmp_1;
        // Any non-zero integer reads back as true: 1 gives true and 0 gives false, the inverse of
        // bind.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTwelveHourFormat);
        _tmpIsTwelveHourFormat = _tmp_1 != 0;
        final FeaturesCache _tmpFeatures;
        // The features object is rebuilt only if at least one of its seventeen columns is
        // non-NULL; if all are NULL, features is null. This mirrors bind, where a null features
        // object writes NULL to all of them.
        if (! ((_cursor.isNull(_cursorIndexOfFeaturesAllLinesIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesCanTopupWalletIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsAirConditioningTagEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsVehicleTypeTagEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsServiceTypeEnabled) && _cursor.isNull(_cursorIndexOfFeaturesExploreFeaturedIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesRequestMinoVioIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesOnSpotBookingIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesNewBadgeIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesNewBadgeOptionsScreens) && _cursor.isNull(_cursorIndexOfFeaturesAroundOnETAsIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesAroundOnETAsOptionsTripTypes) && _cursor.isNull(_cursorIndexOfFeaturesCaptainDonationIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesCaptainDonationCaptainDonationOptionsUrl) && _cursor.isNull(_cursorIndexOfFeaturesTravelSuggestionsIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesTravelAggregatorRidesIsEnabled)) )) {
          final BasicFeaturePropertiesCache _tmpAllLines;
          if (!_cursor.isNull(_cursorIndexOfFeaturesAllLinesIsEnabled)) {
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFeaturesAllLinesIsEnabled);
            _tmpAllLines = new BasicFeaturePropertiesCache(_tmp_2 != 0);
          }  else {
            _tmpAllLines = null;
          }
          final BasicFeaturePropertiesCache _tmpCanTopupWallet;
          if (!_cursor.isNull(_cursorIndexOfFeaturesCanTopupWalletIsEnabled)) {
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFeaturesCanTopupWalletIsEnabled);
            _tmpCanTopupWallet = new BasicFeaturePropertiesCache(_tmp_3 != 0);
          }  else {
            _tmpCanTopupWallet = null;
          }
          final TripCategoriesFeatureFlagCache _tmpShowTripCategories;
          // Trip categories are rebuilt when any of their four columns is set, and their options
          // only when any of the three option columns is set. Example: 7 = 1 with 8 to 10 NULL
          // gives an enabled flag with null options.
          if (! (_cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsAirConditioningTagEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsVehicleTypeTagEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsServiceTypeEnabled)) ) {
            final boolean _tmpIsEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFeaturesShowTripCategoriesIsEnabled);
            _tmpIsEnabled = _tmp_4 != 0;
            final TripCategoriesFeatureFlagCache.TripCategoriesOptionsCache _tmpOptions;
            if (! (_cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsAirConditioningTagEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsVehicleTypeTagEnabled) && _cursor.isNull(_cursorIndexOfFeaturesShowTripCategoriesOptionsServiceTypeEnabled)) ) {
              final boolean _tmpAirConditioningTagEnabled;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfFeaturesShowTripCategoriesOptionsAirConditioningTagEnabled);
              _tmpAirConditioningTagEnabled = _tmp_5 != 0;
              final boolean _tmpVehicleTypeTagEnabled;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfFeaturesShowTripCategoriesOptionsVehicleTypeTagEnabled);
              _tmpVehicleTypeTagEnabled = _tmp_6 != 0;
              final boolean _tmpServiceTypeEnabled;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfFeaturesShowTripCategoriesOptionsServiceTypeEnabled);
              _tmpServiceTypeEnabled = _tmp_7 != 0;
              _tmpOptions = new TripCategoriesFeatureFlagCache.TripCategoriesOptionsCache(_tmpAirConditioningTagEnabled,_tmpVehicleTypeTagEnabled,_tmpServiceTypeEnabled);
            }  else {
              _tmpOptions = null;
            }
            _tmpShowTripCategories = new TripCategoriesFeatureFlagCache(_tmpIsEnabled,_tmpOptions);
          }  else {
            _tmpShowTripCategories = null;
          }
          final BasicFeaturePropertiesCache _tmpExploreFeatured;
          if (!_cursor.isNull(_cursorIndexOfFeaturesExploreFeaturedIsEnabled)) {
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfFeaturesExploreFeaturedIsEnabled);
            _tmpExploreFeatured = new BasicFeaturePropertiesCache(_tmp_8 != 0);
          }  else {
            _tmpExploreFeatured = null;
          }
          final BasicFeaturePropertiesCache _tmpRequestMinoVio;
          if (!_cursor.isNull(_cursorIndexOfFeaturesRequestMinoVioIsEnabled)) {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeaturesRequestMinoVioIsEnabled);
            _tmpRequestMinoVio = new BasicFeaturePropertiesCache(_tmp_9 != 0);
          }  else {
            _tmpRequestMinoVio = null;
          }
          final BasicFeaturePropertiesCache _tmpOnSpotBooking;
          if (!_cursor.isNull(_cursorIndexOfFeaturesOnSpotBookingIsEnabled)) {
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeaturesOnSpotBookingIsEnabled);
            _tmpOnSpotBooking = new BasicFeaturePropertiesCache(_tmp_10 != 0);
          }  else {
            _tmpOnSpotBooking = null;
          }
          final NewBadgeFeaturePropertiesCache _tmpNewBadge;
          // New badge is rebuilt when its flag column or its screens column is set. A NULL screens
          // column leaves options null.
          if (! (_cursor.isNull(_cursorIndexOfFeaturesNewBadgeIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesNewBadgeOptionsScreens)) ) {
            final boolean _tmpIsEnabled_1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfFeaturesNewBadgeIsEnabled);
            _tmpIsEnabled_1 = _tmp_11 != 0;
            final NewBadgeFeaturePropertiesCache.OptionsCache _tmpOptions_1;
            if (!_cursor.isNull(_cursorIndexOfFeaturesNewBadgeOptionsScreens)) {
              final List<NewBadgeFeaturePropertiesCache.OptionsCache.ScreensCache> _tmpScreens;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfFeaturesNewBadgeOptionsScreens)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfFeaturesNewBadgeOptionsScreens);
              }
              // fromJson, the inverse of the toJson used in bind, turns the stored string back
              // into the screens list, which is then wrapped in a new OptionsCache.
              _tmpScreens = newBadgeOptionsTypeConverter.fromJson(_tmp_12);
              _tmpOptions_1 = new NewBadgeFeaturePropertiesCache.OptionsCache(_tmpScreens);
            }  else {
              _tmpOptions_1 = null;
            }
            _tmpNewBadge = new NewBadgeFeaturePropertiesCache(_tmpIsEnabled_1,_tmpOptions_1);
          }  else {
            _tmpNewBadge = null;
          }
          final AroundFeaturePropertiesCache _tmpAroundOnETAs;
          // Around-on-ETAs repeats the new badge logic, using the trip types column and
          // tripTypeListConverter.
          if (! (_cursor.isNull(_cursorIndexOfFeaturesAroundOnETAsIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesAroundOnETAsOptionsTripTypes)) ) {
            final boolean _tmpIsEnabled_2;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfFeaturesAroundOnETAsIsEnabled);
            _tmpIsEnabled_2 = _tmp_13 != 0;
            final AroundFeaturePropertiesCache.Options _tmpOptions_2;
            if (!_cursor.isNull(_cursorIndexOfFeaturesAroundOnETAsOptionsTripTypes)) {
              final List<TripTypeCache> _tmpTripTypes;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfFeaturesAroundOnETAsOptionsTripTypes)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfFeaturesAroundOnETAsOptionsTripTypes);
              }
              _tmpTripTypes = tripTypeListConverter.fromJson(_tmp_14);
              _tmpOptions_2 = new AroundFeaturePropertiesCache.Options(_tmpTripTypes);
            }  else {
              _tmpOptions_2 = null;
            }
            _tmpAroundOnETAs = new AroundFeaturePropertiesCache(_tmpIsEnabled_2,_tmpOptions_2);
          }  else {
            _tmpAroundOnETAs = null;
          }
          final CaptainDonationPropertiesCache _tmpCaptainDonation;
          // Captain donation is rebuilt from its flag and URL columns; a non-NULL URL becomes an
          // OptionsCache holding that text.
          if (! (_cursor.isNull(_cursorIndexOfFeaturesCaptainDonationIsEnabled) && _cursor.isNull(_cursorIndexOfFeaturesCaptainDonationCaptainDonationOptionsUrl)) ) {
            final boolean _tmpIsEnabled_3;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfFeaturesCaptainDonationIsEnabled);
            _tmpIsEnabled_3 = _tmp_15 != 0;
            final CaptainDonationPropertiesCache.OptionsCache _tmpOptions_3;
            if (!_cursor.isNull(_cursorIndexOfFeaturesCaptainDonationCaptainDonationOptionsUrl)) {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfFeaturesCaptainDonationCaptainDonationOptionsUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfFeaturesCaptainDonationCaptainDonationOptionsUrl);
              }
              _tmpOptions_3 = new CaptainDonationPropertiesCache.OptionsCache(_tmpUrl);
            }  else {
              _tmpOptions_3 = null;
            }
            _tmpCaptainDonation = new CaptainDonationPropertiesCache(_tmpIsEnabled_3,_tmpOptions_3);
          }  else {
            _tmpCaptainDonation = null;
          }
          // Single-flag features are rebuilt only when their own column is non-NULL, so an absent
          // feature reads back as null rather than as disabled.
          final BasicFeaturePropertiesCache _tmpTravelSuggestions;
          if (!_cursor.isNull(_cursorIndexOfFeaturesTravelSuggestionsIsEnabled)) {
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFeaturesTravelSuggestionsIsEnabled);
            _tmpTravelSuggestions = new BasicFeaturePropertiesCache(_tmp_16 != 0);
          }  else {
            _tmpTravelSuggestions = null;
          }
          final BasicFeaturePropertiesCache _tmpTravelAggregatorRides;
          if (!_cursor.isNull(_cursorIndexOfFeaturesTravelAggregatorRidesIsEnabled)) {
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfFeaturesTravelAggregatorRidesIsEnabled);
            _tmpTravelAggregatorRides = new BasicFeaturePropertiesCache(_tmp_17 != 0);
          }  else {
            _tmpTravelAggregatorRides = null;
          }
          // Assembles the features object from all eleven parts in constructor order; any part
          // whose columns were all NULL is passed as null.
          _tmpFeatures = new FeaturesCache(_tmpAllLines,_tmpCanTopupWallet,_tmpShowTripCategories,_tmpExploreFeatured,_tmpRequestMinoVio,_tmpOnSpotBooking,_tmpNewBadge,_tmpAroundOnETAs,_tmpCaptainDonation,_tmpTravelSuggestions,_tmpTravelAggregatorRides);
        }  else {
          _tmpFeatures = null;
        }
        final BoundsCache _tmpBounds;
        // Bounds come back only if some corner coordinate is set, and each corner only if its
        // latitude or longitude is set.
        if (! (_cursor.isNull(_cursorIndexOfBoundsNortheastLat) && _cursor.isNull(_cursorIndexOfBoundsNortheastLng) && _cursor.isNull(_cursorIndexOfBoundsSouthwestLat) && _cursor.isNull(_cursorIndexOfBoundsSouthwestLng)) ) {
          final LocationCache _tmpNortheast;
          if (! (_cursor.isNull(_cursorIndexOfBoundsNortheastLat) && _cursor.isNull(_cursorIndexOfBoundsNortheastLng)) ) {
            final double _tmpLat;
            // Coordinates are read as doubles, as they were bound, and the corner object is built
            // from both values once either one is set.
            _tmpLat = _cursor.getDouble(_cursorIndexOfBoundsNortheastLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfBoundsNortheastLng);
            _tmpNortheast = new LocationCache(_tmpLat,_tmpLng);
          }  else {
            _tmpNortheast = null;
          }
          final LocationCache _tmpSouthwest;
          if (! (_cursor.isNull(_cursorIndexOfBoundsSouthwestLat) && _cursor.isNull(_cursorIndexOfBoundsSouthwestLng)) ) {
            final double _tmpLat_1;
            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfBoundsSouthwestLat);
            final double _tmpLng_1;
            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfBoundsSouthwestLng);
            _tmpSouthwest = new LocationCache(_tmpLat_1,_tmpLng_1);
          }  else {
            _tmpSouthwest = null;
          }
          _tmpBounds = new BoundsCache(_tmpNortheast,_tmpSouthwest);
        }  else {
          _tmpBounds = null;
        }
        final TripCategoriesConfigsCache _tmpTripCategoriesConfigs;
        // Example: a regular count of 7 with travel NULL gives a configs object with regular =
        // CategoryConfigCache(7) and travel null; if both are NULL, the configs object is null.
        if (! (_cursor.isNull(_cursorIndexOfSupportedTripCategoriesRegularMaxDispatchedDaysCount) && _cursor.isNull(_cursorIndexOfSupportedTripCategoriesTravelMaxDispatchedDaysCount)) ) {
          final CategoryConfigCache _tmpRegular;
          if (!_cursor.isNull(_cursorIndexOfSupportedTripCategoriesRegularMaxDispatchedDaysCount)) {
            final int _tmpMaxDispatchedDaysCount;
            _tmpMaxDispatchedDaysCount = _cursor.getInt(_cursorIndexOfSupportedTripCategoriesRegularMaxDispatchedDaysCount);
            _tmpRegular = new CategoryConfigCache(_tmpMaxDispatchedDaysCount);
          }  else {
            _tmpRegular = null;
          }
          final CategoryConfigCache _tmpTravel;
          if (!_cursor.isNull(_cursorIndexOfSupportedTripCategoriesTravelMaxDispatchedDaysCount)) {
            final int _tmpMaxDispatchedDaysCount_1;
            _tmpMaxDispatchedDaysCount_1 = _cursor.getInt(_cursorIndexOfSupportedTripCategoriesTravelMaxDispatchedDaysCount);
            _tmpTravel = new CategoryConfigCache(_tmpMaxDispatchedDaysCount_1);
          }  else {
            _tmpTravel = null;
          }
          _tmpTripCategoriesConfigs = new TripCategoriesConfigsCache(_tmpRegular,_tmpTravel);
        }  else {
          _tmpTripCategoriesConfigs = null;
        }
        final SelectedCountryInfoCache _tmpCountry;
        // Country info is rebuilt if any of id, name or region code is present; the missing ones
        // stay null inside it.
        if (! (_cursor.isNull(_cursorIndexOfSelectedCountryInfoId) && _cursor.isNull(_cursorIndexOfSelectedCountryInfoName) && _cursor.isNull(_cursorIndexOfSelectedCountryInfoRegionCode)) ) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfSelectedCountryInfoId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfSelectedCountryInfoId);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfSelectedCountryInfoName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfSelectedCountryInfoName);
          }
          final String _tmpRegionCode;
          if (_cursor.isNull(_cursorIndexOfSelectedCountryInfoRegionCode)) {
            _tmpRegionCode = null;
          } else {
            _tmpRegionCode = _cursor.getString(_cursorIndexOfSelectedCountryInfoRegionCode);
          }
          _tmpCountry = new SelectedCountryInfoCache(_tmpId,_tmpName_1,_tmpRegionCode);
        }  else {
          _tmpCountry = null;
        }
        final MiroNoConfigCache _tmpMiroNoConfigCache;
        // This config is rebuilt when any of its three columns is set. Because bind writes the
        // consent days for every existing object, a stored object comes back here, and only a null
        // object on write leads to null.
        if (! ( _cursor.isNull(_cursorIndexOfMiroNoConfigCacheTermsUrl) && _cursor.isNull(_cursorIndexOfMiroNoConfigCachePrivacyPolicyUrl) && _cursor.isNull(_cursorIndexOfMiroNoConfigCacheWithdrawConsentDays))) {
          final String _tmpTermsUrl;
          if (_cursor.isNull(_cursorIndexOfMiroNoConfigCacheTermsUrl)) {
            _tmpTermsUrl = null;
          } else {
            _tmpTermsUrl = _cursor.getString(_cursorIndexOfMiroNoConfigCacheTermsUrl);
          }
          final String _tmpPrivacyPolicyUrl;
          if (_cursor.isNull(_cursorIndexOfMiroNoConfigCachePrivacyPolicyUrl)) {
            _tmpPrivacyPolicyUrl = null;
          } else {
            _tmpPrivacyPolicyUrl = _cursor.getString(_cursorIndexOfMiroNoConfigCachePrivacyPolicyUrl);
          }
          final int _tmpWithdrawConsentDays;
          // Consent days is read with getInt from the column that bind filled with bindLong.
          _tmpWithdrawConsentDays = _cursor.getInt(_cursorIndexOfMiroNoConfigCacheWithdrawConsentDays);
          _tmpMiroNoConfigCache = new MiroNoConfigCache(
              _tmpTermsUrl,
              _tmpPrivacyPolicyUrl,
              _tmpWithdrawConsentDays);
        } else {
          _tmpMiroNoConfigCache = null;
        }
        // The constructor takes features before payment options and the twelve-hour flag last, an
        // order that differs from the INSERT column order. Arguments are matched by position, so
        // keep this list in step with the CityConfigurationsCache constructor.
        _result = new CityConfigurationsCache(_tmpCityId,_tmpName,_tmpFeatures,_tmpSupportedPaymentOptions,_tmpBounds,_tmpTripCategoriesConfigs, _tmpCountry,_tmpMiroNoConfigCache ,_tmpIsTwelveHourFormat);
      }  else {
        // With no matching row, the caller receives null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement goes back to the pool even when a column lookup or
      // a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Static helper returning the JDK's immutable empty list as a raw List; it touches neither the
   * database nor any instance state.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
