/*
 * Stores and reads one user profile as a single flat row of the user_info table through Room.
 * Inserts go through an insertion adapter whose bind step walks the nested profile objects and
 * writes them into 55 positional parameters, using the four converter fields to turn lists,
 * currency and gender into strings. get() reverses that, rebuilding each nested object only when
 * at least one of its columns is non-NULL. The email update, full delete and delete-by-id methods
 * reuse shared prepared statements, which are acquired before binding and released after the
 * transaction ends. Each of the five DAO methods first asserts it is not inside a suspending
 * transaction and then runs blocking on the calling thread.
 */
package app.cache.dao2;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.galvito.cache.models.AddressCache;
import io.galvito.cache.models.AuthProviderCache;
import io.galvito.cache.models.AuthProvidersCacheConverter;
import io.galvito.cache.models.BasicUserFeatureCache;
import io.galvito.cache.models.BoundsCache;
import io.galvito.cache.models.BrandingCache;
import io.galvito.cache.models.ChatCache;
import io.galvito.cache.models.ConfigCache;
import io.galvito.cache.models.CorporateCache;
import io.galvito.cache.models.CorporateFeaturesCache;
import io.galvito.cache.models.CorporateProfileCache;
import io.galvito.cache.models.CurrencyCacheConverter;
import io.galvito.cache.models.DateTimeCache;
import io.galvito.cache.models.GenderCache;
import io.galvito.cache.models.GenderCacheConverter;
import io.galvito.cache.models.LocationCache;
import io.galvito.cache.models.OperationTypeCacheListConverter;
import io.galvito.cache.models.PhoneNumberCache;
import io.galvito.cache.models.PriceCache;
import io.galvito.cache.models.ReservationSuspentionCache;
import io.galvito.cache.models.UserFeatureFlagsCache;
import io.galvito.cache.models.UserInfoCache;
import io.galvito.cache.models.UserInfoCache.CityCache;
import io.galvito.cache.models.UserInfoCache.CityCache.OperationTypeCache;

import java.util.Collections;
import java.util.List;

/**
 * Holds one database, one insertion adapter and several reusable statements for the lifetime of
 * the DAO, so all calls through the same instance share the same compiled statements and converter
 * objects.
 */
public final class UserInfoCacheDaoImpl implements UserInfoDao {
    /**
     * Every DAO method runs against this database, and all writes open and close their own
     * transaction on it.
     */
    private final RoomDatabase __db;
    /**
     * Turns a UserInfoCache into one INSERT OR REPLACE execution; the bind logic for all 55
     * columns lives in the anonymous subclass built in the constructor.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUserInfoCache;
    /**
     * Reusable statement for the email update; it is acquired, bound, executed and released inside
     * updateEmail, so it must not be held across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateEmail;
    private final SharedSQLiteStatement __preparedStmtOfUpdateFreshChatRestoreId;
    /**
     * Reusable statement that empties the table; it takes no parameters, so delete() acquires and
     * executes it directly.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Reusable statement for removing one row by its id; its single parameter is bound in
     * deleteById before the transaction starts.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Shared by the insert path and get(): fromJson takes the provider list and yields the stored
     * string, while toJson takes the stored string and yields the list.
     */
    private final AuthProvidersCacheConverter authProvidersConverter = new AuthProvidersCacheConverter();
    /**
     * Used in both directions for the city's supported operation types: toJson produces the stored
     * string on insert and fromJson turns it back into a list in get().
     */
    private final OperationTypeCacheListConverter operationTypeListConverter = new OperationTypeCacheListConverter();
    /**
     * Maps the wallet currency model to a string on insert with fromCurrency and back with
     * toCurrency in get().
     */
    private final CurrencyCacheConverter currencyConverter = new CurrencyCacheConverter();
    /**
     * Maps the corporate profile gender to a string on insert with toJson and back with fromJson
     * in get().
     */
    private final GenderCacheConverter genderConverter = new GenderCacheConverter();

    /**
     * Only builds the statement holders and the insertion adapter; no SQL runs here, so
     * constructing the DAO does not touch the table.
     */
    public UserInfoCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserInfoCache = new EntityInsertionAdapter<UserInfoCache>(__db) {
            @Override
            public String createQuery() {
                // The column list order fixes the meaning of each placeholder: parameter 1 is id,
                // 14 to 22 are the city, 32 to 51 the corporate profile and 54 to 55 the
                // reservation status. OR REPLACE means a row that conflicts on a key constraint is
                // removed and the new row written in its place, so inserting again acts as an
                // overwrite.
                return "INSERT OR REPLACE INTO `user_info` (`id`,`name`,`photo`,`email`,`invite_code`,`bookings_count`,`has_credit_card`,`freshchat_restore_id`,`auth_providers`,`education_enabled`,`national_number`,`country_code`,`region_code`,`cityid`,`cityname`,`cityname_english`,`citytimeZone_offset_ms`,`citysupported_types`,`citynortheastlat`,`citynortheastlng`,`citysouthwestlat`,`citysouthwestlng`,`join_datelocal_date`,`join_dateraw_date`,`first_booking_datelocal_date`,`first_booking_dateraw_date`,`last_booking_datelocal_date`,`last_booking_dateraw_date`,`walletamount`,`walletcurrency`,`user_feature_flagspackage_featureenabled`,`corporate_profile_id`,`corporate_profile_gender`,`corporate_profile_employee_name`,`corporate_profile_employee_id`,`corporate_profile_email`,`corporate_profile_is_complete`,`corporate_profile_is_private_fleet_enabled`,`corporate_profile_corporate_id`,`corporate_profile_corporate_name`,`corporate_profile_corporate_features_shift_reservation_enabled`,`corporate_profile_corporate_office_location_id`,`corporate_profile_corporate_office_location_address`,`corporate_profile_corporate_office_location_coords_lat`,`corporate_profile_corporate_office_location_coords_lng`,`corporate_profile_corporate_config_branding_title`,`corporate_profile_corporate_config_branding_image_url`,`corporate_profile_home_address_id`,`corporate_profile_home_address_address`,`corporate_profile_home_address_coords_lat`,`corporate_profile_home_address_coords_lng`,`chatenabled`,`chaturl`,`reservations_statusenabled`,`reservations_statusexpiry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfoCache value) {
                // Nullable strings take the same shape throughout: a null value binds SQL NULL,
                // anything else binds as text.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getPhoto() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhoto());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                if (value.getInviteCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getInviteCode());
                }
                // The booking count is a primitive, so it is bound on every insert and never
                // stored as NULL.
                stmt.bindLong(6, value.getBookingCount());
                // Booleans are stored as integers, 1 for true and 0 for false; get() treats any
                // non-zero value as true.
                final int _tmp = value.getHasCreditCard() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (value.getFreshchatRestoreId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFreshchatRestoreId());
                }
                // The provider list is turned into a single string column; if the converter
                // returns null the column is NULL, and get() hands that NULL back to the
                // converter.
                final String _tmp_1 = authProvidersConverter.fromJson(value.getAuthProviders());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                // The education flag is a nullable Boolean, so it has three stored states: NULL, 0
                // or 1. Keeping null distinct from false is why this goes through an Integer
                // instead of a primitive.
                final Integer _tmp_2;
                if (value.getEducationEnabled() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getEducationEnabled() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_2);
                }
                // The phone number fills parameters 11 to 13. A phone object whose three fields
                // are all null is stored exactly like a missing phone, and get() will return null
                // for it.
                final PhoneNumberCache _tmpPhoneNumber = value.getPhoneNumber();
                if (_tmpPhoneNumber != null) {
                    if (_tmpPhoneNumber.getNationalNumber() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpPhoneNumber.getNationalNumber());
                    }
                    if (_tmpPhoneNumber.getCountryCode() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpPhoneNumber.getCountryCode());
                    }
                    if (_tmpPhoneNumber.getRegionCode() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpPhoneNumber.getRegionCode());
                    }
                } else {
                    // A missing phone number still binds all three of its columns so the parameter
                    // positions after it stay correct.
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
                // The city fills parameters 14 to 22, including its nested bounds at 19 to 22.
                final CityCache _tmpCity = value.getCity();
                if (_tmpCity != null) {
                    if (_tmpCity.getId() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpCity.getId());
                    }
                    if (_tmpCity.getName() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpCity.getName());
                    }
                    if (_tmpCity.getNameEnglish() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpCity.getNameEnglish());
                    }
                    // The time zone offset is a primitive and is bound whenever a city is present,
                    // so a stored city always has a non-NULL value at 17 and get() will rebuild
                    // the city even if every other city field was null.
                    stmt.bindLong(17, _tmpCity.getTimeZoneOffset());
                    // The supported types list becomes one string column through the list
                    // converter; a null result is stored as NULL.
                    final String _tmp_3 = operationTypeListConverter.toJson(_tmpCity.getSupportedOperationTypes());
                    if (_tmp_3 == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmp_3);
                    }
                    // Bounds are two corners, each stored as a latitude and longitude pair; each
                    // corner is checked separately so one can be present without the other.
                    final BoundsCache _tmpBounds = _tmpCity.getBounds();
                    if (_tmpBounds != null) {
                        final LocationCache _tmpNortheast = _tmpBounds.getNortheast();
                        if (_tmpNortheast != null) {
                            stmt.bindDouble(19, _tmpNortheast.getLat());
                            stmt.bindDouble(20, _tmpNortheast.getLng());
                        } else {
                            // A missing northeast corner leaves both of its columns NULL, which
                            // get() reads back as a null corner inside a non-null bounds object if
                            // the southwest corner is set.
                            stmt.bindNull(19);
                            stmt.bindNull(20);
                        }
                        final LocationCache _tmpSouthwest = _tmpBounds.getSouthwest();
                        if (_tmpSouthwest != null) {
                            stmt.bindDouble(21, _tmpSouthwest.getLat());
                            stmt.bindDouble(22, _tmpSouthwest.getLng());
                        } else {
                            stmt.bindNull(21);
                            stmt.bindNull(22);
                        }
                    } else {
                        // With no bounds object all four corner columns are NULL, so get() returns
                        // a city whose bounds are null.
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                        stmt.bindNull(21);
                        stmt.bindNull(22);
                    }
                } else {
                    // With no city, all nine city columns from 14 to 22 are NULL, including the
                    // offset, which is the only case in which get() returns a null city.
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
                // Each of the three dates is a pair of strings, a local form and a raw form; the
                // join date uses parameters 23 and 24.
                final DateTimeCache _tmpJoinDate = value.getJoinDate();
                if (_tmpJoinDate != null) {
                    if (_tmpJoinDate.getLocalDate() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpJoinDate.getLocalDate());
                    }
                    if (_tmpJoinDate.getRawDate() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpJoinDate.getRawDate());
                    }
                } else {
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
                // Same pair layout as the join date, at parameters 25 and 26.
                final DateTimeCache _tmpFirstBookingDate = value.getFirstBookingDate();
                if (_tmpFirstBookingDate != null) {
                    if (_tmpFirstBookingDate.getLocalDate() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpFirstBookingDate.getLocalDate());
                    }
                    if (_tmpFirstBookingDate.getRawDate() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmpFirstBookingDate.getRawDate());
                    }
                } else {
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
                // Same pair layout again, at parameters 27 and 28.
                final DateTimeCache _tmpLastBookingDate = value.getLastBookingDate();
                if (_tmpLastBookingDate != null) {
                    if (_tmpLastBookingDate.getLocalDate() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, _tmpLastBookingDate.getLocalDate());
                    }
                    if (_tmpLastBookingDate.getRawDate() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindString(28, _tmpLastBookingDate.getRawDate());
                    }
                } else {
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                }
                // The wallet amount is a primitive bound whenever the wallet exists, so a stored
                // wallet is rebuilt by get() even when its currency converts to null.
                final PriceCache _tmpWallet = value.getWallet();
                if (_tmpWallet != null) {
                    stmt.bindLong(29, _tmpWallet.getAmount());
                    // The currency model becomes a string through the converter; a null result
                    // stores NULL in parameter 30.
                    final String _tmp_4 = currencyConverter.fromCurrency(_tmpWallet.getCurrency());
                    if (_tmp_4 == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, _tmp_4);
                    }
                } else {
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                }
                // Feature flags collapse to a single column, parameter 31, holding only the
                // package feature's enabled state as 1 or 0.
                final UserFeatureFlagsCache _tmpUserFeatureFlags = value.getUserFeatureFlags();
                if (_tmpUserFeatureFlags != null) {
                    final BasicUserFeatureCache _tmpPackageFeature = _tmpUserFeatureFlags.getPackageFeature();
                    if (_tmpPackageFeature != null) {
                        final int _tmp_5 = _tmpPackageFeature.getEnabled() ? 1 : 0;
                        stmt.bindLong(31, _tmp_5);
                    } else {
                        stmt.bindNull(31);
                    }
                } else {
                    // Both the missing flags object and the missing package feature store NULL at
                    // 31, so get() cannot tell them apart and returns null flags in both cases.
                    stmt.bindNull(31);
                }
                // The corporate profile is the deepest nesting and fills parameters 32 to 51: its
                // own fields, then the corporate with features, office and branding, then the home
                // address.
                final CorporateProfileCache _tmpCorporateProfile = value.getCorporateProfile();
                if (_tmpCorporateProfile != null) {
                    if (_tmpCorporateProfile.getId() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, _tmpCorporateProfile.getId());
                    }
                    // Gender is turned into a string by the converter; a null result stores NULL
                    // at 33.
                    final String _tmp_6 = genderConverter.toJson(_tmpCorporateProfile.getGender());
                    if (_tmp_6 == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, _tmp_6);
                    }
                    if (_tmpCorporateProfile.getEmployeeName() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, _tmpCorporateProfile.getEmployeeName());
                    }
                    if (_tmpCorporateProfile.getEmployeeId() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, _tmpCorporateProfile.getEmployeeId());
                    }
                    if (_tmpCorporateProfile.getEmail() == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindString(36, _tmpCorporateProfile.getEmail());
                    }
                    // Both profile booleans are primitives bound as 1 or 0 whenever a profile
                    // exists. Because columns 37 and 38 are then never NULL, get() rebuilds a
                    // profile for any stored profile, even one with every other field null.
                    final int _tmp_7 = _tmpCorporateProfile.isRegistrationCompleted() ? 1 : 0;
                    stmt.bindLong(37, _tmp_7);
                    final int _tmp_8 = _tmpCorporateProfile.isPrivateFleetEnabled() ? 1 : 0;
                    stmt.bindLong(38, _tmp_8);
                    // The corporate fills 39 to 47; each of its three children is checked on its
                    // own so any of them can be absent.
                    final CorporateCache _tmpCorporate = _tmpCorporateProfile.getCorporate();
                    if (_tmpCorporate != null) {
                        if (_tmpCorporate.getId() == null) {
                            stmt.bindNull(39);
                        } else {
                            stmt.bindString(39, _tmpCorporate.getId());
                        }
                        if (_tmpCorporate.getName() == null) {
                            stmt.bindNull(40);
                        } else {
                            stmt.bindString(40, _tmpCorporate.getName());
                        }
                        // Only the shift reservation flag is stored for the features object; a
                        // missing features object and a missing flag both store NULL at 41.
                        final CorporateFeaturesCache _tmpFeatures = _tmpCorporate.getFeatures();
                        if (_tmpFeatures != null) {
                            final BasicUserFeatureCache _tmpShiftReservation = _tmpFeatures.getShiftReservation();
                            if (_tmpShiftReservation != null) {
                                final int _tmp_9 = _tmpShiftReservation.getEnabled() ? 1 : 0;
                                stmt.bindLong(41, _tmp_9);
                            } else {
                                stmt.bindNull(41);
                            }
                        } else {
                            stmt.bindNull(41);
                        }
                        // The office location fills 42 to 45: id, address text, then latitude and
                        // longitude.
                        final AddressCache _tmpOfficeLocation = _tmpCorporate.getOfficeLocation();
                        if (_tmpOfficeLocation != null) {
                            if (_tmpOfficeLocation.getId() == null) {
                                stmt.bindNull(42);
                            } else {
                                stmt.bindString(42, _tmpOfficeLocation.getId());
                            }
                            if (_tmpOfficeLocation.getAddress() == null) {
                                stmt.bindNull(43);
                            } else {
                                stmt.bindString(43, _tmpOfficeLocation.getAddress());
                            }
                            final LocationCache _tmpCoords = _tmpOfficeLocation.getCoords();
                            if (_tmpCoords != null) {
                                stmt.bindDouble(44, _tmpCoords.getLat());
                                stmt.bindDouble(45, _tmpCoords.getLng());
                            } else {
                                stmt.bindNull(44);
                                stmt.bindNull(45);
                            }
                        } else {
                            stmt.bindNull(42);
                            stmt.bindNull(43);
                            stmt.bindNull(44);
                            stmt.bindNull(45);
                        }
                        // Only the branding title and image URL are kept from the config, at 46
                        // and 47; a missing config and a missing branding store the same NULL
                        // pair.
                        final ConfigCache _tmpConfig = _tmpCorporate.getConfig();
                        if (_tmpConfig != null) {
                            final BrandingCache _tmpBranding = _tmpConfig.getBranding();
                            if (_tmpBranding != null) {
                                if (_tmpBranding.getTitle() == null) {
                                    stmt.bindNull(46);
                                } else {
                                    stmt.bindString(46, _tmpBranding.getTitle());
                                }
                                if (_tmpBranding.getImage_url() == null) {
                                    stmt.bindNull(47);
                                } else {
                                    stmt.bindString(47, _tmpBranding.getImage_url());
                                }
                            } else {
                                stmt.bindNull(46);
                                stmt.bindNull(47);
                            }
                        } else {
                            stmt.bindNull(46);
                            stmt.bindNull(47);
                        }
                    } else {
                        // With no corporate, all nine corporate columns are NULL while the
                        // profile's own fields and home address are still bound.
                        stmt.bindNull(39);
                        stmt.bindNull(40);
                        stmt.bindNull(41);
                        stmt.bindNull(42);
                        stmt.bindNull(43);
                        stmt.bindNull(44);
                        stmt.bindNull(45);
                        stmt.bindNull(46);
                        stmt.bindNull(47);
                    }
                    // The home address uses the same four-column layout as the office location, at
                    // parameters 48 to 51.
                    final AddressCache _tmpHomeAddress = _tmpCorporateProfile.getHomeAddress();
                    if (_tmpHomeAddress != null) {
                        if (_tmpHomeAddress.getId() == null) {
                            stmt.bindNull(48);
                        } else {
                            stmt.bindString(48, _tmpHomeAddress.getId());
                        }
                        if (_tmpHomeAddress.getAddress() == null) {
                            stmt.bindNull(49);
                        } else {
                            stmt.bindString(49, _tmpHomeAddress.getAddress());
                        }
                        final LocationCache _tmpCoords_1 = _tmpHomeAddress.getCoords();
                        if (_tmpCoords_1 != null) {
                            stmt.bindDouble(50, _tmpCoords_1.getLat());
                            stmt.bindDouble(51, _tmpCoords_1.getLng());
                        } else {
                            stmt.bindNull(50);
                            stmt.bindNull(51);
                        }
                    } else {
                        stmt.bindNull(48);
                        stmt.bindNull(49);
                        stmt.bindNull(50);
                        stmt.bindNull(51);
                    }
                } else {
                    // With no corporate profile all twenty columns from 32 to 51 are NULL, the
                    // only case where get() returns a null profile.
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                }
                // Chat enabled is a nullable Boolean, stored as NULL, 0 or 1 at 52, with the chat
                // URL at 53.
                final ChatCache _tmpChat = value.getChat();
                if (_tmpChat != null) {
                    final Integer _tmp_10;
                    if (_tmpChat.getEnabled() == null) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _tmpChat.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_10 == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindLong(52, _tmp_10);
                    }
                    if (_tmpChat.getUrl() == null) {
                        stmt.bindNull(53);
                    } else {
                        stmt.bindString(53, _tmpChat.getUrl());
                    }
                } else {
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                }
                // The reservation status uses the same nullable-Boolean pattern at 54 and the
                // expiry string at 55.
                final ReservationSuspentionCache _tmpReservationsStatus = value.getReservationsStatus();
                if (_tmpReservationsStatus != null) {
                    final Integer _tmp_11;
                    if (_tmpReservationsStatus.getEnabled() == null) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _tmpReservationsStatus.getEnabled() ? 1 : 0;
                    }
                    if (_tmp_11 == null) {
                        stmt.bindNull(54);
                    } else {
                        stmt.bindLong(54, _tmp_11);
                    }
                    if (_tmpReservationsStatus.getExpiry() == null) {
                        stmt.bindNull(55);
                    } else {
                        stmt.bindString(55, _tmpReservationsStatus.getExpiry());
                    }
                } else {
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                }
            }
        };
        // The update has no WHERE clause, so it sets the email on every row in user_info.
        this.__preparedStmtOfUpdateEmail = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user_info SET email=?";
                return _query;
            }
        };
        // The update has no WHERE clause, so it sets the restore id on every row in user_info.
        this.__preparedStmtOfUpdateFreshChatRestoreId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user_info SET freshchat_restore_id=?";
                return _query;
            }
        };
        // Removes every row in user_info.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from user_info";
                return _query;
            }
        };
        // Removes only rows whose id equals the single bound parameter.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from user_info WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Reports no converters to be supplied from outside; the four converters this DAO uses are
     * created as its own fields.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(UserInfoCache userInfoCache) {
        // Fails early if called from within a suspending transaction, before any transaction is
        // opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserInfoCache.insert(userInfoCache);
            // Marking success before endTransaction is what commits; if insert throws, this line
            // is skipped and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when insert throws, so the transaction is always closed and no lock is
            // left held.
            __db.endTransaction();
        }
    }

    @Override
    public void updateEmail(String email) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before binding and returned in the finally block; holding
        // it past that point would block its reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmail.acquire();
        if (email == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, email);
        }
        // The transaction begins only after binding, so a binding failure leaves no transaction to
        // clean up, though the statement is then not released.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is not reused while the transaction
            // is still open.
            __preparedStmtOfUpdateEmail.release(_stmt);
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            // The affected row count is discarded, so callers cannot tell whether any row existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Removes the row of the user with the given id. A null id binds NULL, which matches no row.
     */
    @Override
    public void deleteById(String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
            // The affected row count is discarded; deleting a missing id succeeds silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public UserInfoCache get() {
        // The top-level fields are selected with explicit aliases so the cursor exposes them under
        // their plain names, which the index lookups below rely on; LIMIT 1 means only the first
        // row the query returns is read if several exist.
        final String _sql = "SELECT `national_number`, `country_code`, `region_code`, `cityid`, `cityname`, `cityname_english`, `citytimeZone_offset_ms`, `citysupported_types`, `citynortheastlat`, `citynortheastlng`, `citysouthwestlat`, `citysouthwestlng`, `join_datelocal_date`, `join_dateraw_date`, `first_booking_datelocal_date`, `first_booking_dateraw_date`, `last_booking_datelocal_date`, `last_booking_dateraw_date`, `walletamount`, `walletcurrency`, `user_feature_flagspackage_featureenabled`, `corporate_profile_id`, `corporate_profile_gender`, `corporate_profile_employee_name`, `corporate_profile_employee_id`, `corporate_profile_email`, `corporate_profile_is_complete`, `corporate_profile_is_private_fleet_enabled`, `corporate_profile_corporate_id`, `corporate_profile_corporate_name`, `corporate_profile_corporate_features_shift_reservation_enabled`, `corporate_profile_corporate_office_location_id`, `corporate_profile_corporate_office_location_address`, `corporate_profile_corporate_office_location_coords_lat`, `corporate_profile_corporate_office_location_coords_lng`, `corporate_profile_corporate_config_branding_title`, `corporate_profile_corporate_config_branding_image_url`, `corporate_profile_home_address_id`, `corporate_profile_home_address_address`, `corporate_profile_home_address_coords_lat`, `corporate_profile_home_address_coords_lng`, `chatenabled`, `chaturl`, `reservations_statusenabled`, `reservations_statusexpiry`, `user_info`.`id` AS `id`, `user_info`.`name` AS `name`, `user_info`.`photo` AS `photo`, `user_info`.`email` AS `email`, `user_info`.`invite_code` AS `invite_code`, `user_info`.`bookings_count` AS `bookings_count`, `user_info`.`has_credit_card` AS `has_credit_card`, `user_info`.`freshchat_restore_id` AS `freshchat_restore_id`, `user_info`.`auth_providers` AS `auth_providers`, `user_info`.`education_enabled` AS `education_enabled` from user_info LIMIT 1";
        // The query has no bind arguments, hence a count of zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is opened outside any transaction, since this is a single read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before reading; a missing column throws
            // instead of silently reading the wrong one.
            final int _cursorIndexOfNationalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "national_number");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "region_code");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityid");
            final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname");
            final int _cursorIndexOfCityNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname_english");
            final int _cursorIndexOfCityTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "citytimeZone_offset_ms");
            final int _cursorIndexOfCitySupportedOperationTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "citysupported_types");
            final int _cursorIndexOfCityBoundsNortheastLat = CursorUtil.getColumnIndexOrThrow(_cursor, "citynortheastlat");
            final int _cursorIndexOfCityBoundsNortheastLng = CursorUtil.getColumnIndexOrThrow(_cursor, "citynortheastlng");
            final int _cursorIndexOfCityBoundsSouthwestLat = CursorUtil.getColumnIndexOrThrow(_cursor, "citysouthwestlat");
            final int _cursorIndexOfCityBoundsSouthwestLng = CursorUtil.getColumnIndexOrThrow(_cursor, "citysouthwestlng");
            final int _cursorIndexOfJoinDateLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "join_datelocal_date");
            final int _cursorIndexOfJoinDateRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "join_dateraw_date");
            final int _cursorIndexOfFirstBookingDateLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_booking_datelocal_date");
            final int _cursorIndexOfFirstBookingDateRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_booking_dateraw_date");
            final int _cursorIndexOfLastBookingDateLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_booking_datelocal_date");
            final int _cursorIndexOfLastBookingDateRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_booking_dateraw_date");
            final int _cursorIndexOfWalletAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletamount");
            final int _cursorIndexOfWalletCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "walletcurrency");
            final int _cursorIndexOfUserFeatureFlagsPackageFeatureEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "user_feature_flagspackage_featureenabled");
            final int _cursorIndexOfCorporateProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_id");
            final int _cursorIndexOfCorporateProfileGender = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_gender");
            final int _cursorIndexOfCorporateProfileEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_employee_name");
            final int _cursorIndexOfCorporateProfileEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_employee_id");
            final int _cursorIndexOfCorporateProfileEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_email");
            final int _cursorIndexOfCorporateProfileIsRegistrationCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_is_complete");
            final int _cursorIndexOfCorporateProfileIsPrivateFleetEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_is_private_fleet_enabled");
            final int _cursorIndexOfCorporateProfileCorporateId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_id");
            final int _cursorIndexOfCorporateProfileCorporateName = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_name");
            final int _cursorIndexOfCorporateProfileCorporateFeaturesShiftReservationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_features_shift_reservation_enabled");
            final int _cursorIndexOfCorporateProfileCorporateOfficeLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_office_location_id");
            final int _cursorIndexOfCorporateProfileCorporateOfficeLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_office_location_address");
            final int _cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLat = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_office_location_coords_lat");
            final int _cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLng = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_office_location_coords_lng");
            final int _cursorIndexOfCorporateProfileCorporateConfigBrandingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_config_branding_title");
            final int _cursorIndexOfCorporateProfileCorporateConfigBrandingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_corporate_config_branding_image_url");
            final int _cursorIndexOfCorporateProfileHomeAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_home_address_id");
            final int _cursorIndexOfCorporateProfileHomeAddressAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_home_address_address");
            final int _cursorIndexOfCorporateProfileHomeAddressCoordinatesLat = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_home_address_coords_lat");
            final int _cursorIndexOfCorporateProfileHomeAddressCoordinatesLng = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_profile_home_address_coords_lng");
            final int _cursorIndexOfChatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "chatenabled");
            final int _cursorIndexOfChatUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chaturl");
            final int _cursorIndexOfReservationsStatusEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reservations_statusenabled");
            final int _cursorIndexOfReservationsStatusExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "reservations_statusexpiry");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_code");
            final int _cursorIndexOfBookingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookings_count");
            final int _cursorIndexOfHasCreditCard = CursorUtil.getColumnIndexOrThrow(_cursor, "has_credit_card");
            final int _cursorIndexOfFreshchatRestoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "freshchat_restore_id");
            final int _cursorIndexOfAuthProviders = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_providers");
            final int _cursorIndexOfEducationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "education_enabled");
            final UserInfoCache _result;
            // An empty table gives no first row, and the method returns null instead of an empty
            // profile.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPhoto;
                if (_cursor.isNull(_cursorIndexOfPhoto)) {
                    _tmpPhoto = null;
                } else {
                    _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpInviteCode;
                if (_cursor.isNull(_cursorIndexOfInviteCode)) {
                    _tmpInviteCode = null;
                } else {
                    _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
                }
                final int _tmpBookingCount;
                // A primitive read: in SQLite a NULL column is read as 0, so a missing count comes
                // back as 0.
                _tmpBookingCount = _cursor.getInt(_cursorIndexOfBookingCount);
                final boolean _tmpHasCreditCard;
                final int _tmp;
                // A NULL or 0 gives false, any other number gives true.
                _tmp = _cursor.getInt(_cursorIndexOfHasCreditCard);
                _tmpHasCreditCard = _tmp != 0;
                final String _tmpFreshchatRestoreId;
                if (_cursor.isNull(_cursorIndexOfFreshchatRestoreId)) {
                    _tmpFreshchatRestoreId = null;
                } else {
                    _tmpFreshchatRestoreId = _cursor.getString(_cursorIndexOfFreshchatRestoreId);
                }
                final List<AuthProviderCache> _tmpAuthProviders;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAuthProviders)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAuthProviders);
                }
                // The stored string, possibly null, goes straight to the converter, which decides
                // what list or null to return.
                _tmpAuthProviders = authProvidersConverter.toJson(_tmp_1);
                final Boolean _tmpEducationEnabled;
                final Integer _tmp_2;
                // The Integer step keeps NULL apart from 0, so the flag comes back as null, false
                // or true matching what was stored.
                if (_cursor.isNull(_cursorIndexOfEducationEnabled)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfEducationEnabled);
                }
                if (_tmp_2 == null) {
                    _tmpEducationEnabled = null;
                } else {
                    _tmpEducationEnabled = _tmp_2 != 0;
                }
                final PhoneNumberCache _tmpPhoneNumber;
                // A phone object is rebuilt when at least one of its three columns is non-NULL;
                // all three NULL gives a null phone even if a phone with all-null fields was
                // inserted.
                if (!_cursor.isNull(_cursorIndexOfNationalNumber) || !_cursor.isNull(_cursorIndexOfCountryCode) || !_cursor.isNull(_cursorIndexOfRegionCode)) {
                    final String _tmpNationalNumber;
                    if (_cursor.isNull(_cursorIndexOfNationalNumber)) {
                        _tmpNationalNumber = null;
                    } else {
                        _tmpNationalNumber = _cursor.getString(_cursorIndexOfNationalNumber);
                    }
                    final String _tmpCountryCode;
                    if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                        _tmpCountryCode = null;
                    } else {
                        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                    }
                    final String _tmpRegionCode;
                    if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                        _tmpRegionCode = null;
                    } else {
                        _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                    }
                    _tmpPhoneNumber = new PhoneNumberCache(_tmpNationalNumber,_tmpCountryCode,_tmpRegionCode);
                } else {
                    _tmpPhoneNumber = null;
                }
                final CityCache _tmpCity;
                // The city is rebuilt if any of its nine columns is non-NULL; since insert binds
                // the offset whenever a city exists, any stored city passes this check.
                if (!_cursor.isNull(_cursorIndexOfCityId) || !_cursor.isNull(_cursorIndexOfCityName) || !_cursor.isNull(_cursorIndexOfCityNameEnglish) || !_cursor.isNull(_cursorIndexOfCityTimeZoneOffset) || !_cursor.isNull(_cursorIndexOfCitySupportedOperationTypes) || !_cursor.isNull(_cursorIndexOfCityBoundsNortheastLat) || !_cursor.isNull(_cursorIndexOfCityBoundsNortheastLng) || !_cursor.isNull(_cursorIndexOfCityBoundsSouthwestLat) || !_cursor.isNull(_cursorIndexOfCityBoundsSouthwestLng)) {
                    final String _tmpCityId;
                    if (_cursor.isNull(_cursorIndexOfCityId)) {
                        _tmpCityId = null;
                    } else {
                        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                    }
                    final String _tmpCityName;
                    if (_cursor.isNull(_cursorIndexOfCityName)) {
                        _tmpCityName = null;
                    } else {
                        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                    }
                    final String _tmpCityNameEnglish;
                    if (_cursor.isNull(_cursorIndexOfCityNameEnglish)) {
                        _tmpCityNameEnglish = null;
                    } else {
                        _tmpCityNameEnglish = _cursor.getString(_cursorIndexOfCityNameEnglish);
                    }
                    final long _tmpCityTimeZoneOffset;
                    // A primitive read, so a NULL offset would come back as 0.
                    _tmpCityTimeZoneOffset = _cursor.getLong(_cursorIndexOfCityTimeZoneOffset);
                    final List<OperationTypeCache> _tmpCitySupportedOperationTypes;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfCitySupportedOperationTypes)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfCitySupportedOperationTypes);
                    }
                    // The stored types string goes to the converter, which returns the list for
                    // the rebuilt city.
                    _tmpCitySupportedOperationTypes = operationTypeListConverter.fromJson(_tmp_3);
                    final BoundsCache _tmpCityBounds;
                    // Bounds are rebuilt when any of the four corner columns is non-NULL, and each
                    // corner is then decided separately.
                    if (!_cursor.isNull(_cursorIndexOfCityBoundsNortheastLat) || !_cursor.isNull(_cursorIndexOfCityBoundsNortheastLng) || !_cursor.isNull(_cursorIndexOfCityBoundsSouthwestLat) || !_cursor.isNull(_cursorIndexOfCityBoundsSouthwestLng)) {
                        final LocationCache _tmpNortheast;
                        // A corner is null only when both its columns are NULL. If just one is
                        // NULL, that side reads as 0.0, for example a latitude of 12.5 with a NULL
                        // longitude becomes a location of 12.5 and 0.0.
                        if (_cursor.isNull(_cursorIndexOfCityBoundsNortheastLat) && _cursor.isNull(_cursorIndexOfCityBoundsNortheastLng)) {
                            _tmpNortheast = null;
                        } else {
                            final double _tmpLat;
                            _tmpLat = _cursor.getDouble(_cursorIndexOfCityBoundsNortheastLat);
                            final double _tmpLng;
                            _tmpLng = _cursor.getDouble(_cursorIndexOfCityBoundsNortheastLng);
                            _tmpNortheast = new LocationCache(_tmpLat,_tmpLng);
                        }
                        final LocationCache _tmpSouthwest;
                        if (_cursor.isNull(_cursorIndexOfCityBoundsSouthwestLat) && _cursor.isNull(_cursorIndexOfCityBoundsSouthwestLng)) {
                            _tmpSouthwest = null;
                        } else {
                            final double _tmpLat_1;
                            _tmpLat_1 = _cursor.getDouble(_cursorIndexOfCityBoundsSouthwestLat);
                            final double _tmpLng_1;
                            _tmpLng_1 = _cursor.getDouble(_cursorIndexOfCityBoundsSouthwestLng);
                            _tmpSouthwest = new LocationCache(_tmpLat_1,_tmpLng_1);
                        }
                        _tmpCityBounds = new BoundsCache(_tmpNortheast,_tmpSouthwest);
                    } else {
                        _tmpCityBounds = null;
                    }
                    // The city constructor takes bounds before the offset and types, which differs
                    // from the column order, so arguments must be passed by this order and not by
                    // the column order.
                    _tmpCity = new CityCache(_tmpCityId,_tmpCityName,_tmpCityNameEnglish,_tmpCityBounds,_tmpCityTimeZoneOffset,_tmpCitySupportedOperationTypes);
                } else {
                    _tmpCity = null;
                }
                final DateTimeCache _tmpJoinDate;
                // A date is rebuilt when either its local or raw string is non-NULL; the same rule
                // holds for the first and last booking dates below.
                if (!_cursor.isNull(_cursorIndexOfJoinDateLocalDate) || !_cursor.isNull(_cursorIndexOfJoinDateRawDate)) {
                    final String _tmpLocalDate;
                    if (_cursor.isNull(_cursorIndexOfJoinDateLocalDate)) {
                        _tmpLocalDate = null;
                    } else {
                        _tmpLocalDate = _cursor.getString(_cursorIndexOfJoinDateLocalDate);
                    }
                    final String _tmpRawDate;
                    if (_cursor.isNull(_cursorIndexOfJoinDateRawDate)) {
                        _tmpRawDate = null;
                    } else {
                        _tmpRawDate = _cursor.getString(_cursorIndexOfJoinDateRawDate);
                    }
                    _tmpJoinDate = new DateTimeCache(_tmpLocalDate,_tmpRawDate);
                } else {
                    _tmpJoinDate = null;
                }
                final DateTimeCache _tmpFirstBookingDate;
                if (!_cursor.isNull(_cursorIndexOfFirstBookingDateLocalDate) || !_cursor.isNull(_cursorIndexOfFirstBookingDateRawDate)) {
                    final String _tmpLocalDate_1;
                    if (_cursor.isNull(_cursorIndexOfFirstBookingDateLocalDate)) {
                        _tmpLocalDate_1 = null;
                    } else {
                        _tmpLocalDate_1 = _cursor.getString(_cursorIndexOfFirstBookingDateLocalDate);
                    }
                    final String _tmpRawDate_1;
                    if (_cursor.isNull(_cursorIndexOfFirstBookingDateRawDate)) {
                        _tmpRawDate_1 = null;
                    } else {
                        _tmpRawDate_1 = _cursor.getString(_cursorIndexOfFirstBookingDateRawDate);
                    }
                    _tmpFirstBookingDate = new DateTimeCache(_tmpLocalDate_1,_tmpRawDate_1);
                } else {
                    _tmpFirstBookingDate = null;
                }
                final DateTimeCache _tmpLastBookingDate;
                if (!_cursor.isNull(_cursorIndexOfLastBookingDateLocalDate) || !_cursor.isNull(_cursorIndexOfLastBookingDateRawDate)) {
                    final String _tmpLocalDate_2;
                    if (_cursor.isNull(_cursorIndexOfLastBookingDateLocalDate)) {
                        _tmpLocalDate_2 = null;
                    } else {
                        _tmpLocalDate_2 = _cursor.getString(_cursorIndexOfLastBookingDateLocalDate);
                    }
                    final String _tmpRawDate_2;
                    if (_cursor.isNull(_cursorIndexOfLastBookingDateRawDate)) {
                        _tmpRawDate_2 = null;
                    } else {
                        _tmpRawDate_2 = _cursor.getString(_cursorIndexOfLastBookingDateRawDate);
                    }
                    _tmpLastBookingDate = new DateTimeCache(_tmpLocalDate_2,_tmpRawDate_2);
                } else {
                    _tmpLastBookingDate = null;
                }
                final PriceCache _tmpWallet;
                // The wallet is rebuilt if either column is non-NULL; insert binds the amount
                // whenever a wallet exists, so a stored wallet always passes.
                if (!_cursor.isNull(_cursorIndexOfWalletAmount) || !_cursor.isNull(_cursorIndexOfWalletCurrency)) {
                    final int _tmpAmount;
                    // A primitive read, so a wallet with a NULL amount and a set currency would
                    // come back with an amount of 0.
                    _tmpAmount = _cursor.getInt(_cursorIndexOfWalletAmount);
                    final PriceCache.CurrencyCacheModel _tmpCurrency;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfWalletCurrency)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfWalletCurrency);
                    }
                    // A NULL currency column still goes through the converter, which decides the
                    // resulting currency model.
                    _tmpCurrency = currencyConverter.toCurrency(_tmp_4);
                    _tmpWallet = new PriceCache(_tmpAmount,_tmpCurrency);
                } else {
                    _tmpWallet = null;
                }
                final UserFeatureFlagsCache _tmpUserFeatureFlags;
                // Flags are rebuilt only when column 31 is non-NULL, and the package feature is
                // then rebuilt from the same column.
                if (!_cursor.isNull(_cursorIndexOfUserFeatureFlagsPackageFeatureEnabled)) {
                    final BasicUserFeatureCache _tmpPackage_feature;
                    if (!_cursor.isNull(_cursorIndexOfUserFeatureFlagsPackageFeatureEnabled)) {
                        final boolean _tmpEnabled;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfUserFeatureFlagsPackageFeatureEnabled);
                        _tmpEnabled = _tmp_5 != 0;
                        _tmpPackage_feature = new BasicUserFeatureCache(_tmpEnabled);
                    } else {
                        _tmpPackage_feature = null;
                    }
                    // The flags object always wraps the rebuilt package feature, so a non-null
                    // flags object read here never holds a null feature.
                    _tmpUserFeatureFlags = new UserFeatureFlagsCache(_tmpPackage_feature);
                } else {
                    _tmpUserFeatureFlags = null;
                }
                final CorporateProfileCache _tmpCorporateProfile;
                // A profile is rebuilt if any of its twenty columns is non-NULL; because insert
                // binds both profile booleans as 0 or 1, any stored profile passes this check.
                if (!_cursor.isNull(_cursorIndexOfCorporateProfileId) || !_cursor.isNull(_cursorIndexOfCorporateProfileGender) || !_cursor.isNull(_cursorIndexOfCorporateProfileEmployeeName) || !_cursor.isNull(_cursorIndexOfCorporateProfileEmployeeId) || !_cursor.isNull(_cursorIndexOfCorporateProfileEmail) || !_cursor.isNull(_cursorIndexOfCorporateProfileIsRegistrationCompleted) || !_cursor.isNull(_cursorIndexOfCorporateProfileIsPrivateFleetEnabled) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateId) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateName) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateFeaturesShiftReservationEnabled) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationId) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationAddress) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLat) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLng) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingTitle) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingImageUrl) || !_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressId) || !_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressAddress) || !_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressCoordinatesLat) || !_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressCoordinatesLng)) {
                    final String _tmpCorporateProfileId;
                    if (_cursor.isNull(_cursorIndexOfCorporateProfileId)) {
                        _tmpCorporateProfileId = null;
                    } else {
                        _tmpCorporateProfileId = _cursor.getString(_cursorIndexOfCorporateProfileId);
                    }
                    final GenderCache _tmpGender;
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfCorporateProfileGender)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfCorporateProfileGender);
                    }
                    // The stored gender string, possibly null, is turned back into the gender
                    // model by the converter.
                    _tmpGender = genderConverter.fromJson(_tmp_6);
                    final String _tmpEmployeeName;
                    if (_cursor.isNull(_cursorIndexOfCorporateProfileEmployeeName)) {
                        _tmpEmployeeName = null;
                    } else {
                        _tmpEmployeeName = _cursor.getString(_cursorIndexOfCorporateProfileEmployeeName);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfCorporateProfileEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfCorporateProfileEmployeeId);
                    }
                    final String _tmpEmail_1;
                    if (_cursor.isNull(_cursorIndexOfCorporateProfileEmail)) {
                        _tmpEmail_1 = null;
                    } else {
                        _tmpEmail_1 = _cursor.getString(_cursorIndexOfCorporateProfileEmail);
                    }
                    final boolean _tmpIsRegistrationCompleted;
                    final int _tmp_7;
                    // Primitive reads: a NULL here gives 0 and so false, for both booleans of the
                    // profile.
                    _tmp_7 = _cursor.getInt(_cursorIndexOfCorporateProfileIsRegistrationCompleted);
                    _tmpIsRegistrationCompleted = _tmp_7 != 0;
                    final boolean _tmpIsPrivateFleetEnabled;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfCorporateProfileIsPrivateFleetEnabled);
                    _tmpIsPrivateFleetEnabled = _tmp_8 != 0;
                    final CorporateCache _tmpCorporate;
                    // The corporate is rebuilt when any of its nine columns, 39 to 47, is
                    // non-NULL; otherwise the profile holds a null corporate.
                    if (!_cursor.isNull(_cursorIndexOfCorporateProfileCorporateId) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateName) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateFeaturesShiftReservationEnabled) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationId) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationAddress) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLat) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLng) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingTitle) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingImageUrl)) {
                        final String _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfCorporateProfileCorporateId)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor.getString(_cursorIndexOfCorporateProfileCorporateId);
                        }
                        final String _tmpName_1;
                        if (_cursor.isNull(_cursorIndexOfCorporateProfileCorporateName)) {
                            _tmpName_1 = null;
                        } else {
                            _tmpName_1 = _cursor.getString(_cursorIndexOfCorporateProfileCorporateName);
                        }
                        final CorporateFeaturesCache _tmpFeatures;
                        // Features are rebuilt only from the shift reservation column, so a
                        // non-null features object here always holds a non-null flag.
                        if (!_cursor.isNull(_cursorIndexOfCorporateProfileCorporateFeaturesShiftReservationEnabled)) {
                            final BasicUserFeatureCache _tmpShift_reservation;
                            if (!_cursor.isNull(_cursorIndexOfCorporateProfileCorporateFeaturesShiftReservationEnabled)) {
                                final boolean _tmpEnabled_1;
                                final int _tmp_9;
                                _tmp_9 = _cursor.getInt(_cursorIndexOfCorporateProfileCorporateFeaturesShiftReservationEnabled);
                                _tmpEnabled_1 = _tmp_9 != 0;
                                _tmpShift_reservation = new BasicUserFeatureCache(_tmpEnabled_1);
                            } else {
                                _tmpShift_reservation = null;
                            }
                            _tmpFeatures = new CorporateFeaturesCache(_tmpShift_reservation);
                        } else {
                            _tmpFeatures = null;
                        }
                        final AddressCache _tmpOffice_location;
                        // The office location is rebuilt when any of its four columns is non-NULL;
                        // its coordinates follow the same rule as the city corners, with a lone
                        // NULL side read as 0.0.
                        if (!_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationId) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationAddress) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLat) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLng)) {
                            final String _tmpId_2;
                            if (_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationId)) {
                                _tmpId_2 = null;
                            } else {
                                _tmpId_2 = _cursor.getString(_cursorIndexOfCorporateProfileCorporateOfficeLocationId);
                            }
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfCorporateProfileCorporateOfficeLocationAddress);
                            }
                            final LocationCache _tmpCoords;
                            if (_cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLat) && _cursor.isNull(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLng)) {
                                _tmpCoords = null;
                            } else {
                                final double _tmpLat_2;
                                _tmpLat_2 = _cursor.getDouble(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLat);
                                final double _tmpLng_2;
                                _tmpLng_2 = _cursor.getDouble(_cursorIndexOfCorporateProfileCorporateOfficeLocationCoordinatesLng);
                                _tmpCoords = new LocationCache(_tmpLat_2,_tmpLng_2);
                            }
                            // The address constructor takes coordinates before the address text,
                            // unlike the column order of id, address, latitude, longitude.
                            _tmpOffice_location = new AddressCache(_tmpId_2,_tmpCoords,_tmpAddress);
                        } else {
                            _tmpOffice_location = null;
                        }
                        final ConfigCache _tmpConfig;
                        // Config and branding are rebuilt together when either title or image URL
                        // is non-NULL, so a rebuilt config always holds a rebuilt branding.
                        if (!_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingTitle) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingImageUrl)) {
                            final BrandingCache _tmpBranding;
                            if (!_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingTitle) || !_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingImageUrl)) {
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfCorporateProfileCorporateConfigBrandingTitle);
                                }
                                final String _tmpImage_url;
                                if (_cursor.isNull(_cursorIndexOfCorporateProfileCorporateConfigBrandingImageUrl)) {
                                    _tmpImage_url = null;
                                } else {
                                    _tmpImage_url = _cursor.getString(_cursorIndexOfCorporateProfileCorporateConfigBrandingImageUrl);
                                }
                                _tmpBranding = new BrandingCache(_tmpTitle,_tmpImage_url);
                            } else {
                                _tmpBranding = null;
                            }
                            _tmpConfig = new ConfigCache(_tmpBranding);
                        } else {
                            _tmpConfig = null;
                        }
                        _tmpCorporate = new CorporateCache(_tmpId_1,_tmpName_1,_tmpFeatures,_tmpOffice_location,_tmpConfig);
                    } else {
                        _tmpCorporate = null;
                    }
                    final AddressCache _tmpHome_address;
                    // The home address uses the same any-column-non-NULL rule and constructor
                    // order as the office location.
                    if (!_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressId) || !_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressAddress) || !_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressCoordinatesLat) || !_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressCoordinatesLng)) {
                        final String _tmpId_3;
                        if (_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressId)) {
                            _tmpId_3 = null;
                        } else {
                            _tmpId_3 = _cursor.getString(_cursorIndexOfCorporateProfileHomeAddressId);
                        }
                        final String _tmpAddress_1;
                        if (_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressAddress)) {
                            _tmpAddress_1 = null;
                        } else {
                            _tmpAddress_1 = _cursor.getString(_cursorIndexOfCorporateProfileHomeAddressAddress);
                        }
                        final LocationCache _tmpCoords_1;
                        if (_cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressCoordinatesLat) && _cursor.isNull(_cursorIndexOfCorporateProfileHomeAddressCoordinatesLng)) {
                            _tmpCoords_1 = null;
                        } else {
                            final double _tmpLat_3;
                            _tmpLat_3 = _cursor.getDouble(_cursorIndexOfCorporateProfileHomeAddressCoordinatesLat);
                            final double _tmpLng_3;
                            _tmpLng_3 = _cursor.getDouble(_cursorIndexOfCorporateProfileHomeAddressCoordinatesLng);
                            _tmpCoords_1 = new LocationCache(_tmpLat_3,_tmpLng_3);
                        }
                        _tmpHome_address = new AddressCache(_tmpId_3,_tmpCoords_1,_tmpAddress_1);
                    } else {
                        _tmpHome_address = null;
                    }
                    // The profile constructor order, with gender and corporate before the employee
                    // fields and the home address before the email, differs from the column order
                    // and must be kept in this sequence.
                    _tmpCorporateProfile = new CorporateProfileCache(_tmpCorporateProfileId,_tmpGender,_tmpCorporate,_tmpEmployeeName,_tmpEmployeeId,_tmpHome_address,_tmpEmail_1,_tmpIsRegistrationCompleted,_tmpIsPrivateFleetEnabled);
                } else {
                    _tmpCorporateProfile = null;
                }
                final ChatCache _tmpChat;
                // Chat is rebuilt when either column is non-NULL; its enabled flag keeps three
                // states through the Integer step.
                if (!_cursor.isNull(_cursorIndexOfChatEnabled) || !_cursor.isNull(_cursorIndexOfChatUrl)) {
                    final Boolean _tmpEnabled_2;
                    final Integer _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfChatEnabled)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getInt(_cursorIndexOfChatEnabled);
                    }
                    if (_tmp_10 == null) {
                        _tmpEnabled_2 = null;
                    } else {
                        _tmpEnabled_2 = _tmp_10 != 0;
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfChatUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfChatUrl);
                    }
                    _tmpChat = new ChatCache(_tmpEnabled_2,_tmpUrl);
                } else {
                    _tmpChat = null;
                }
                final ReservationSuspentionCache _tmpReservationsStatus;
                // The reservation status follows the chat pattern: rebuilt when either column is
                // non-NULL, with a nullable enabled flag.
                if (!_cursor.isNull(_cursorIndexOfReservationsStatusEnabled) || !_cursor.isNull(_cursorIndexOfReservationsStatusExpiry)) {
                    final Boolean _tmpEnabled_3;
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfReservationsStatusEnabled)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfReservationsStatusEnabled);
                    }
                    if (_tmp_11 == null) {
                        _tmpEnabled_3 = null;
                    } else {
                        _tmpEnabled_3 = _tmp_11 != 0;
                    }
                    final String _tmpExpiry;
                    if (_cursor.isNull(_cursorIndexOfReservationsStatusExpiry)) {
                        _tmpExpiry = null;
                    } else {
                        _tmpExpiry = _cursor.getString(_cursorIndexOfReservationsStatusExpiry);
                    }
                    _tmpReservationsStatus = new ReservationSuspentionCache(_tmpEnabled_3,_tmpExpiry);
                } else {
                    _tmpReservationsStatus = null;
                }
                // The top-level constructor takes its arguments in its own order, placing the
                // phone after the email and the city after the invite code, not in the selected
                // column order.
                _result = new UserInfoCache(_tmpId,_tmpName,_tmpPhoto,_tmpEmail,_tmpPhoneNumber,_tmpInviteCode,_tmpCity,_tmpJoinDate,_tmpBookingCount,_tmpFirstBookingDate,_tmpLastBookingDate,_tmpWallet,_tmpHasCreditCard,_tmpUserFeatureFlags,_tmpCorporateProfile,_tmpFreshchatRestoreId,_tmpAuthProviders,_tmpChat,_tmpEducationEnabled,_tmpReservationsStatus);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when reading or a converter throws,
            // so neither is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
