/*
 * Saves and reloads one booking record in a single flat booking_info table of a Room database. The
 * record's nested cache objects are trip, captain, phone, bus, category, stations, locations,
 * times, receipt, prices, location pings, cancellation policy and chat. They are flattened into
 * prefixed columns when written and rebuilt from those columns when read. Six converter fields
 * turn enum-like values and currencies into strings and back, and the binders and the reader use
 * them in opposite directions. The constructor builds the write statements once. insert and clear
 * run them inside a transaction, and get reads the first row of the table, or returns null when
 * the table is empty.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.galvito.cache.models.BookingInfoCache;
import io.galvito.cache.models.BookingInfoCache.BookingStatusCache;
import io.galvito.cache.models.BookingInfoCache.ReceiptCache;
import io.galvito.cache.models.BookingInfoCache.ReceiptCache.PaymentMethodTypeCache;
import io.galvito.cache.models.BookingInfoCache.StationCache;
import io.galvito.cache.models.BookingInfoCache.TripCache;
import io.galvito.cache.models.BookingInfoCache.TripCache.BusCache;
import io.galvito.cache.models.BookingInfoCache.TripCache.CaptainCache;
import io.galvito.cache.models.BookingInfoCache.TripCache.TripCategoryInfoCache;
import io.galvito.cache.models.BookingInfoCache.TripCache.TripCategoryTypeCache;
import io.galvito.cache.models.BookingInfoCache.TripCache.TripStatusCache;
import io.galvito.cache.models.BookingInfoCache.TripCache.Type;
import io.galvito.cache.models.BookingStatusCacheConverter;
import io.galvito.cache.models.CancellationPolicyCache;
import io.galvito.cache.models.CaptainLocationPingsCache;
import io.galvito.cache.models.ChatCache;
import io.galvito.cache.models.CurrencyCacheConverter;
import io.galvito.cache.models.DateTimeCache;
import io.galvito.cache.models.LocationCache;
import io.galvito.cache.models.PaymentMethodTypeCacheConverter;
import io.galvito.cache.models.PhoneNumberCache;
import io.galvito.cache.models.PriceCache;
import io.galvito.cache.models.PriceCache.CurrencyCacheModel;
import io.galvito.cache.models.TripCategoryTypeCacheConverter;
import io.galvito.cache.models.TripStatusCacheConverter;
import io.galvito.cache.models.TripTypeCacheConverter;

import java.util.Collections;
import java.util.List;

/**
 * Implements BookingInfoDao on top of one RoomDatabase. All statement objects and converters are
 * created once per instance and shared by every call. The SQL strings, the bind positions and the
 * names the reader looks up must stay in step with each other and with the table's columns,
 * including their unusual spellings.
 */
public final class BookingInfoDaoImpl implements BookingInfoDao {
    /**
     * The database that every statement is built from. insert and clear open and close their
     * transactions on it, and get queries through it directly.
     */
    private final RoomDatabase database;

    /**
     * Binds a BookingInfoCache to the 74-parameter INSERT OR REPLACE built in the constructor.
     * insert passes each entity to it inside a transaction.
     */
    private final EntityInsertionAdapter<BookingInfoCache> insertionAdapter;

    /**
     * Binds the same 74 column values as the insertion adapter, in the same positions, then binds
     * the id again as a 75th parameter for the WHERE clause that picks the row to change.
     */
    private final EntityDeletionOrUpdateAdapter<BookingInfoCache> updateAdapter;

    /**
     * A single compiled DELETE shared across calls. clear acquires it for each use and must hand
     * it back with release, or later callers cannot reuse it.
     */
    private final SharedSQLiteStatement deleteAdapter;

    /**
     * Converts the booking status. Writing calls fromJson to get the stored string, and get calls
     * toJson to turn the status column back into a BookingStatusCache.
     */
    private final BookingStatusCacheConverter bookingStatusConverter = new BookingStatusCacheConverter();

    /**
     * Converts the trip type in the same direction as the status converter: fromJson produces the
     * string bound at position 11, and toJson restores it in get.
     */
    private final TripTypeCacheConverter tripTypeConverter = new TripTypeCacheConverter();

    /**
     * Converts the trip status for the tripstatus column. fromJson is used when binding position
     * 13, and toJson is used when reading.
     */
    private final TripStatusCacheConverter tripStatusConverter = new TripStatusCacheConverter();

    /**
     * Converts the trip category type. Its directions are the reverse of the other enum
     * converters: toJson produces the string stored at position 29, and fromJson rebuilds the
     * value in get.
     */
    private final TripCategoryTypeCacheConverter tripCategoryTypeConverter = new TripCategoryTypeCacheConverter();

    /**
     * Converts the receipt's payment method. fromJson produces the string bound at position 49,
     * and toJson restores a PaymentMethodTypeCache from it in get.
     */
    private final PaymentMethodTypeCacheConverter paymentMethodTypeConverter = new PaymentMethodTypeCacheConverter();

    /**
     * Shared by all ten price fields of the receipt. fromCurrency turns each price's currency into
     * the string stored beside its amount, and toCurrency turns it back when reading.
     */
    private final CurrencyCacheConverter currencyConverter = new CurrencyCacheConverter();

    /**
     * Creates the insert, update and delete statement objects from the supplied database and keeps
     * that same database in the field. As a result, the statements and the transactions opened by
     * insert and clear all go through one RoomDatabase.
     */
    public BookingInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<BookingInfoCache>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the parameter numbers that bind uses. Positions 1-9 hold
                // the booking fields and 10-32 the trip, with captain at 17-24, bus at 25-28,
                // category at 29-30 and lock time at 31-32. Then come 33-38 pick-up station, 39-44
                // drop-off station, 45-48 pick-up and drop-off times, 49-70 receipt, 71 pings, 72
                // cancellation message and 73-74 chat. OR REPLACE makes a row that clashes with an
                // existing one on a uniqueness constraint replace it instead of failing.
                return "INSERT OR REPLACE INTO `booking_info` (`id`,`status`,`is_rated`,`rating`,`rateable`,`seats_count`,`boarding_pass`,`is_rescheduled`,`is_rescheduling_available`,`tripid`,`triptype`,`tripis_locked`,`tripstatus`,`tripdynamic_ride_fixed_id`,`tripcan_track`,`tripline_number`,`tripcaptainid`,`tripcaptainname`,`tripcaptainphoto`,`tripcaptainrating`,`tripcaptaincanCall`,`tripcaptainphonenational_number`,`tripcaptainphonecountry_code`,`tripcaptainphoneregion_code`,`tripbusplates`,`tripbusmodel`,`tripbusmake`,`tripbuspicture`,`triptrip_category_tripCategoryTypeCache`,`triptrip_category_serviceCategoryTypeCache`,`tripdynamic_ride_lock_time_local_date`,`tripdynamic_ride_lock_time_raw_date`,`pick_up_stationid`,`pick_up_stationname`,`pick_up_stationstation_locationlat`,`pick_up_stationstation_locationlng`,`pick_up_stationarrival_datelocal_date`,`pick_up_stationarrival_dateraw_date`,`drop_off_stationid`,`drop_off_stationname`,`drop_off_stationstation_locationlat`,`drop_off_stationstation_locationlng`,`drop_off_stationarrival_datelocal_date`,`drop_off_stationarrival_dateraw_date`,`pick_uo_timelocal_date`,`pick_uo_timeraw_date`,`drop_off_timelocal_date`,`drop_off_timeraw_date`,`receiptpayment_method`,`receiptmasked_card_pan`,`receipttotalamount`,`receipttotalcurrency`,`receiptbase_fareamount`,`receiptbase_farecurrency`,`receiptpromotionamount`,`receiptpromotioncurrency`,`receiptcreditsamount`,`receiptcreditscurrency`,`receiptdebtamount`,`receiptdebtcurrency`,`receiptextra_paidamount`,`receiptextra_paidcurrency`,`receiptcommuter_package_discountamount`,`receiptcommuter_package_discountcurrency`,`receiptreschedule_fee_amount`,`receiptreschedule_fee_currency`,`receiptpackage_price_amount`,`receiptpackage_price_currency`,`receiptservice_fee_amount`,`receiptservice_fee_currency`,`captain_location_pings_in_ride`,`cancellation_policymessage`,`chatenabled`,`chaturl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookingInfoCache entity) {
                // Each nullable value is checked before binding, because bindString does not
                // accept a null argument. A null id therefore goes in as SQL NULL.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                final String _tmp;
                // The status is converted to its stored string before the null check. A null
                // returned by the converter is stored as NULL, and get then hands that null to
                // toJson.
                _tmp = bookingStatusConverter.fromJson(entity.getStatus());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // A primitive boolean is stored as 1 or 0 and never as NULL. So is_rated,
                // is_rescheduled and is_rescheduling_available always hold a value after a write,
                // and get reads them without null checks.
                statement.bindLong(3, entity.isRated() ? 1L : 0L);
                if (entity.getRating() == null) {
                    statement.bindNull(4);
                } else {
                    // The Integer rating is unboxed only after the null check, so a missing rating
                    // becomes NULL instead of failing, and a present one is widened to long.
                    statement.bindLong(4, entity.getRating());
                }
                final Integer _tmp_1;
                // Maps a nullable Boolean to three states: true gives 1, false gives 0 and null
                // gives NULL. Example: getRateable() returning false stores 0 and comes back from
                // get as false rather than null, while an unset value comes back as null.
                _tmp_1 = entity.getRateable() == null ? null : entity.getRateable() ? 1 : 0;
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                // seats_count comes from a primitive and is bound without a check, so an inserted
                // row never has NULL there. get reads it with a plain getInt.
                statement.bindLong(6, entity.getSeatsCount());
                if (entity.getBoardingPass() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBoardingPass());
                }
                statement.bindLong(8, entity.isRescheduled() ? 1L : 0L);
                statement.bindLong(9, entity.isReschedulingAvailable() ? 1L : 0L);
                final TripCache _tmp_2;
                // The trip is flattened into positions 10 to 32. When the trip is null, the else
                // branch below binds NULL to all 23 of those positions, so every parameter gets a
                // value for this entity whichever branch runs.
                _tmp_2 = entity.getTrip();
                if (_tmp_2 != null) {
                    if (_tmp_2.getId() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmp_2.getId());
                    }
                    final String _tmp_3;
                    // A null trip type still goes through the converter. Whatever string or null
                    // it returns decides between bindString and bindNull at position 11.
                    _tmp_3 = tripTypeConverter.fromJson(_tmp_2.getType());
                    if (_tmp_3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmp_3);
                    }
                    final Integer _tmp_4;
                    // isLocked is a nullable Boolean, stored as 1, 0 or NULL by the same
                    // three-state mapping used for rateable.
                    _tmp_4 = _tmp_2.isLocked() == null ? null : _tmp_2.isLocked() ? 1 : 0;
                    if (_tmp_4 == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindLong(12, _tmp_4);
                    }
                    final String _tmp_5;
                    _tmp_5 = tripStatusConverter.fromJson(_tmp_2.getStatus());
                    if (_tmp_5 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmp_5);
                    }
                    // getSocketChannelID is stored in the tripdynamic_ride_fixed_id column, and
                    // get reads that column back into the same constructor argument, so the field
                    // and the column name must be changed together.
                    if (_tmp_2.getSocketChannelID() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmp_2.getSocketChannelID());
                    }
                    // canTrack is a primitive, so a present trip always writes 0 or 1 here.
                    // Because of that, this one non-NULL column is enough for get to rebuild a
                    // trip object even when every other trip field was null.
                    statement.bindLong(15, _tmp_2.getCanTrack() ? 1L : 0L);
                    if (_tmp_2.getLineNumber() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmp_2.getLineNumber());
                    }
                    final CaptainCache _tmp_6;
                    _tmp_6 = _tmp_2.getCaptain();
                    // The captain uses positions 17-24, with its phone nested at 22-24. A null
                    // captain clears all eight positions, while a null phone clears only the last
                    // three.
                    if (_tmp_6 != null) {
                        if (_tmp_6.getId() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, _tmp_6.getId());
                        }
                        if (_tmp_6.getName() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, _tmp_6.getName());
                        }
                        if (_tmp_6.getPhoto() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, _tmp_6.getPhoto());
                        }
                        // Rating is bound as a double and canCall as 1 or 0, both without null
                        // checks. Because these two columns are always non-NULL for a present
                        // captain, get rebuilds a captain whenever one was written.
                        statement.bindDouble(20, _tmp_6.getRating());
                        statement.bindLong(21, _tmp_6.getCanCall() ? 1L : 0L);
                        final PhoneNumberCache _tmp_7;
                        _tmp_7 = _tmp_6.getPhone();
                        // The phone columns are all strings. A phone whose three parts are all
                        // null is written as three NULLs, and get then returns no phone at all
                        // rather than an empty one.
                        if (_tmp_7 != null) {
                            if (_tmp_7.getNationalNumber() == null) {
                                statement.bindNull(22);
                            } else {
                                statement.bindString(22, _tmp_7.getNationalNumber());
                            }
                            if (_tmp_7.getCountryCode() == null) {
                                statement.bindNull(23);
                            } else {
                                statement.bindString(23, _tmp_7.getCountryCode());
                            }
                            if (_tmp_7.getRegionCode() == null) {
                                statement.bindNull(24);
                            } else {
                                statement.bindString(24, _tmp_7.getRegionCode());
                            }
                        } else {
                            statement.bindNull(22);
                            statement.bindNull(23);
                            statement.bindNull(24);
                        }
                    } else {
                        statement.bindNull(17);
                        statement.bindNull(18);
                        statement.bindNull(19);
                        statement.bindNull(20);
                        statement.bindNull(21);
                        statement.bindNull(22);
                        statement.bindNull(23);
                        statement.bindNull(24);
                    }
                    final BusCache _tmp_8;
                    _tmp_8 = _tmp_2.getBus();
                    // The bus has four string columns at 25-28. A bus whose four values are all
                    // null cannot be told apart from a missing bus once stored, and get returns
                    // null for it.
                    if (_tmp_8 != null) {
                        if (_tmp_8.getPlates() == null) {
                            statement.bindNull(25);
                        } else {
                            statement.bindString(25, _tmp_8.getPlates());
                        }
                        if (_tmp_8.getModel() == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindString(26, _tmp_8.getModel());
                        }
                        if (_tmp_8.getMake() == null) {
                            statement.bindNull(27);
                        } else {
                            statement.bindString(27, _tmp_8.getMake());
                        }
                        if (_tmp_8.getPicture() == null) {
                            statement.bindNull(28);
                        } else {
                            statement.bindString(28, _tmp_8.getPicture());
                        }
                    } else {
                        statement.bindNull(25);
                        statement.bindNull(26);
                        statement.bindNull(27);
                        statement.bindNull(28);
                    }
                    final TripCategoryInfoCache _tmp_9;
                    _tmp_9 = _tmp_2.getTripCategoryInfo();
                    if (_tmp_9 != null) {
                        final String _tmp_10;
                        // This call runs in the opposite direction to the other converters. toJson
                        // produces the stored string here, and the matching read in get calls
                        // fromJson.
                        _tmp_10 = tripCategoryTypeConverter.toJson(_tmp_9.getTripCategoryTypeCache());
                        if (_tmp_10 == null) {
                            statement.bindNull(29);
                        } else {
                            statement.bindString(29, _tmp_10);
                        }
                        // The service category is already a String and is stored unchanged at
                        // position 30. Like the type, it is only written when a category object is
                        // present.
                        if (_tmp_9.getServiceCategoryTypeCache() == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindString(30, _tmp_9.getServiceCategoryTypeCache());
                        }
                    } else {
                        statement.bindNull(29);
                        statement.bindNull(30);
                    }
                    final DateTimeCache _tmp_11;
                    _tmp_11 = _tmp_2.getDynamicRideLockTime();
                    // A DateTimeCache is stored as two strings, local and raw. The same two-column
                    // pattern repeats for the station arrival times and for the pick-up and
                    // drop-off times.
                    if (_tmp_11 != null) {
                        if (_tmp_11.getLocalDate() == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindString(31, _tmp_11.getLocalDate());
                        }
                        if (_tmp_11.getRawDate() == null) {
                            statement.bindNull(32);
                        } else {
                            statement.bindString(32, _tmp_11.getRawDate());
                        }
                    } else {
                        statement.bindNull(31);
                        statement.bindNull(32);
                    }
                } else {
                    // The trip is missing, so positions 10 through 32 are cleared. These cover the
                    // trip's scalar fields, captain, phone, bus, category and lock time, which
                    // makes get return a null trip.
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                }
                final StationCache _tmp_12;
                _tmp_12 = entity.getPickUpStation();
                // The pick-up station uses positions 33-38: id, name, latitude, longitude and the
                // two arrival-time strings. The arrival time is read from getArrivalTime but
                // stored in the columns named arrival_date.
                if (_tmp_12 != null) {
                    if (_tmp_12.getId() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmp_12.getId());
                    }
                    if (_tmp_12.getName() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, _tmp_12.getName());
                    }
                    final LocationCache _tmp_13;
                    _tmp_13 = _tmp_12.getLocation();
                    if (_tmp_13 != null) {
                        // Latitude and longitude are primitive doubles bound without null checks.
                        // A present location always leaves both columns non-NULL, so get always
                        // rebuilds it, even at 0.0, 0.0.
                        statement.bindDouble(35, _tmp_13.getLat());
                        statement.bindDouble(36, _tmp_13.getLng());
                    } else {
                        statement.bindNull(35);
                        statement.bindNull(36);
                    }
                    final DateTimeCache _tmp_14;
                    _tmp_14 = _tmp_12.getArrivalTime();
                    if (_tmp_14 != null) {
                        if (_tmp_14.getLocalDate() == null) {
                            statement.bindNull(37);
                        } else {
                            statement.bindString(37, _tmp_14.getLocalDate());
                        }
                        if (_tmp_14.getRawDate() == null) {
                            statement.bindNull(38);
                        } else {
                            statement.bindString(38, _tmp_14.getRawDate());
                        }
                    } else {
                        statement.bindNull(37);
                        statement.bindNull(38);
                    }
                } else {
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                }
                final StationCache _tmp_15;
                _tmp_15 = entity.getDropOffStation();
                // The drop-off station repeats the pick-up layout six positions later. Example:
                // its latitude lands at 41, which is the pick-up latitude at 35 plus 6.
                if (_tmp_15 != null) {
                    if (_tmp_15.getId() == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, _tmp_15.getId());
                    }
                    if (_tmp_15.getName() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindString(40, _tmp_15.getName());
                    }
                    final LocationCache _tmp_16;
                    _tmp_16 = _tmp_15.getLocation();
                    if (_tmp_16 != null) {
                        statement.bindDouble(41, _tmp_16.getLat());
                        statement.bindDouble(42, _tmp_16.getLng());
                    } else {
                        statement.bindNull(41);
                        statement.bindNull(42);
                    }
                    final DateTimeCache _tmp_17;
                    _tmp_17 = _tmp_15.getArrivalTime();
                    if (_tmp_17 != null) {
                        if (_tmp_17.getLocalDate() == null) {
                            statement.bindNull(43);
                        } else {
                            statement.bindString(43, _tmp_17.getLocalDate());
                        }
                        if (_tmp_17.getRawDate() == null) {
                            statement.bindNull(44);
                        } else {
                            statement.bindString(44, _tmp_17.getRawDate());
                        }
                    } else {
                        statement.bindNull(43);
                        statement.bindNull(44);
                    }
                } else {
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                }
                final DateTimeCache _tmp_18;
                // getPickUpTime is stored in the columns spelled pick_uo_time at positions 45-46.
                // get reads the same names back, so any rename has to change both the SQL strings
                // and the reader together.
                _tmp_18 = entity.getPickUpTime();
                if (_tmp_18 != null) {
                    if (_tmp_18.getLocalDate() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, _tmp_18.getLocalDate());
                    }
                    if (_tmp_18.getRawDate() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmp_18.getRawDate());
                    }
                } else {
                    statement.bindNull(45);
                    statement.bindNull(46);
                }
                final DateTimeCache _tmp_19;
                // The drop-off time takes the last two time positions, 47 and 48. It follows the
                // same local-then-raw order as every other DateTimeCache.
                _tmp_19 = entity.getDropOffTime();
                if (_tmp_19 != null) {
                    if (_tmp_19.getLocalDate() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmp_19.getLocalDate());
                    }
                    if (_tmp_19.getRawDate() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmp_19.getRawDate());
                    }
                } else {
                    statement.bindNull(47);
                    statement.bindNull(48);
                }
                final ReceiptCache _tmp_20;
                // The receipt covers 49-70: payment method at 49, masked card at 50, then ten
                // prices. Each price takes an amount position followed by a currency position, in
                // this order: total, base fare, promotion, credits, debt, extra paid, commuter
                // package discount, reschedule fee, package price and service fee. Example: the
                // service fee is the tenth price, so its amount lands at 49 + 2 + 2 × 9 = 69 and
                // its currency at 70.
                _tmp_20 = entity.getReceipt();
                if (_tmp_20 != null) {
                    final String _tmp_21;
                    // The payment method goes through fromJson before binding. A null result
                    // stores NULL at 49 without affecting the price positions that follow.
                    _tmp_21 = paymentMethodTypeConverter.fromJson(_tmp_20.getPaymentMethod());
                    if (_tmp_21 == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmp_21);
                    }
                    if (_tmp_20.getMaskedCardPan() == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, _tmp_20.getMaskedCardPan());
                    }
                    final PriceCache _tmp_22;
                    _tmp_22 = _tmp_20.getTotal();
                    if (_tmp_22 != null) {
                        // The amount is written before the currency and even when the currency
                        // converts to null. So a present price always leaves its amount column
                        // non-NULL, and get rebuilds the price.
                        statement.bindLong(51, _tmp_22.getAmount());
                        final String _tmp_23;
                        // The currency is turned into its stored string by fromCurrency. In get,
                        // the same converter's toCurrency restores the CurrencyCacheModel from
                        // that column.
                        _tmp_23 = currencyConverter.fromCurrency(_tmp_22.getCurrency());
                        if (_tmp_23 == null) {
                            statement.bindNull(52);
                        } else {
                            statement.bindString(52, _tmp_23);
                        }
                    } else {
                        statement.bindNull(51);
                        statement.bindNull(52);
                    }
                    final PriceCache _tmp_24;
                    _tmp_24 = _tmp_20.getBaseFare();
                    if (_tmp_24 != null) {
                        // The base fare is the second price, so it takes 53 and 54, directly after
                        // the total's 51 and 52.
                        statement.bindLong(53, _tmp_24.getAmount());
                        final String _tmp_25;
                        _tmp_25 = currencyConverter.fromCurrency(_tmp_24.getCurrency());
                        if (_tmp_25 == null) {
                            statement.bindNull(54);
                        } else {
                            statement.bindString(54, _tmp_25);
                        }
                    } else {
                        statement.bindNull(53);
                        statement.bindNull(54);
                    }
                    final PriceCache _tmp_26;
                    _tmp_26 = _tmp_20.getPromotion();
                    if (_tmp_26 != null) {
                        statement.bindLong(55, _tmp_26.getAmount());
                        final String _tmp_27;
                        _tmp_27 = currencyConverter.fromCurrency(_tmp_26.getCurrency());
                        if (_tmp_27 == null) {
                            statement.bindNull(56);
                        } else {
                            statement.bindString(56, _tmp_27);
                        }
                    } else {
                        statement.bindNull(55);
                        statement.bindNull(56);
                    }
                    final PriceCache _tmp_28;
                    _tmp_28 = _tmp_20.getCredits();
                    if (_tmp_28 != null) {
                        statement.bindLong(57, _tmp_28.getAmount());
                        final String _tmp_29;
                        _tmp_29 = currencyConverter.fromCurrency(_tmp_28.getCurrency());
                        if (_tmp_29 == null) {
                            statement.bindNull(58);
                        } else {
                            statement.bindString(58, _tmp_29);
                        }
                    } else {
                        statement.bindNull(57);
                        statement.bindNull(58);
                    }
                    final PriceCache _tmp_30;
                    _tmp_30 = _tmp_20.getDebt();
                    if (_tmp_30 != null) {
                        // Debt is the fifth price: 49 + 2 + 2 × 4 gives 59 for the amount and 60
                        // for the currency.
                        statement.bindLong(59, _tmp_30.getAmount());
                        final String _tmp_31;
                        _tmp_31 = currencyConverter.fromCurrency(_tmp_30.getCurrency());
                        if (_tmp_31 == null) {
                            statement.bindNull(60);
                        } else {
                            statement.bindString(60, _tmp_31);
                        }
                    } else {
                        statement.bindNull(59);
                        statement.bindNull(60);
                    }
                    final PriceCache _tmp_32;
                    _tmp_32 = _tmp_20.getExtraPaid();
                    if (_tmp_32 != null) {
                        statement.bindLong(61, _tmp_32.getAmount());
                        final String _tmp_33;
                        _tmp_33 = currencyConverter.fromCurrency(_tmp_32.getCurrency());
                        if (_tmp_33 == null) {
                            statement.bindNull(62);
                        } else {
                            statement.bindString(62, _tmp_33);
                        }
                    } else {
                        statement.bindNull(61);
                        statement.bindNull(62);
                    }
                    final PriceCache _tmp_34;
                    // The commuter package discount occupies 63-64, right after extra paid at
                    // 61-62. It follows the same amount-then-currency rule.
                    _tmp_34 = _tmp_20.getCommuterPackageDiscount();
                    if (_tmp_34 != null) {
                        statement.bindLong(63, _tmp_34.getAmount());
                        final String _tmp_35;
                        _tmp_35 = currencyConverter.fromCurrency(_tmp_34.getCurrency());
                        if (_tmp_35 == null) {
                            statement.bindNull(64);
                        } else {
                            statement.bindString(64, _tmp_35);
                        }
                    } else {
                        statement.bindNull(63);
                        statement.bindNull(64);
                    }
                    final PriceCache _tmp_36;
                    _tmp_36 = _tmp_20.getRescheduleFee();
                    if (_tmp_36 != null) {
                        // From the reschedule fee onward, the price column names put an underscore
                        // before amount and currency, for example receiptreschedule_fee_amount.
                        // The binder's positions are still consecutive, at 65 and 66.
                        statement.bindLong(65, _tmp_36.getAmount());
                        final String _tmp_37;
                        _tmp_37 = currencyConverter.fromCurrency(_tmp_36.getCurrency());
                        if (_tmp_37 == null) {
                            statement.bindNull(66);
                        } else {
                            statement.bindString(66, _tmp_37);
                        }
                    } else {
                        statement.bindNull(65);
                        statement.bindNull(66);
                    }
                    final PriceCache _tmp_38;
                    _tmp_38 = _tmp_20.getPackagePrice();
                    if (_tmp_38 != null) {
                        // The package price takes 67-68, and only the service fee follows it in
                        // the receipt block.
                        statement.bindLong(67, _tmp_38.getAmount());
                        final String _tmp_39;
                        _tmp_39 = currencyConverter.fromCurrency(_tmp_38.getCurrency());
                        if (_tmp_39 == null) {
                            statement.bindNull(68);
                        } else {
                            statement.bindString(68, _tmp_39);
                        }
                    } else {
                        statement.bindNull(67);
                        statement.bindNull(68);
                    }
                    final PriceCache _tmp_40;
                    _tmp_40 = _tmp_20.getServiceFee();
                    if (_tmp_40 != null) {
                        statement.bindLong(69, _tmp_40.getAmount());
                        final String _tmp_41;
                        _tmp_41 = currencyConverter.fromCurrency(_tmp_40.getCurrency());
                        if (_tmp_41 == null) {
                            statement.bindNull(70);
                        } else {
                            statement.bindString(70, _tmp_41);
                        }
                    } else {
                        statement.bindNull(69);
                        statement.bindNull(70);
                    }
                } else {
                    // With no receipt, all 22 receipt positions from 49 through 70 are set to
                    // NULL. get then sees no non-NULL receipt column and returns a null receipt.
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                    statement.bindNull(69);
                    statement.bindNull(70);
                }
                final CaptainLocationPingsCache _tmp_42;
                // The location pings object is stored as the single primitive in-ride value at 71.
                // Whether it exists on read depends on this column alone.
                _tmp_42 = entity.getCaptainLocationPings();
                if (_tmp_42 != null) {
                    statement.bindLong(71, _tmp_42.getInRide());
                } else {
                    statement.bindNull(71);
                }
                final CancellationPolicyCache _tmp_43;
                _tmp_43 = entity.getCancellationPolicy();
                // Only the message is stored. A cancellation policy whose message is null writes
                // NULL, and get then returns no cancellation policy rather than one with a null
                // message.
                if (_tmp_43 != null) {
                    if (_tmp_43.getMessage() == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindString(72, _tmp_43.getMessage());
                    }
                } else {
                    statement.bindNull(72);
                }
                final ChatCache _tmp_44;
                _tmp_44 = entity.getChatCache();
                if (_tmp_44 != null) {
                    final Integer _tmp_45;
                    // Chat enabled uses the three-state Boolean mapping at 73. A chat object with
                    // a null enabled flag and a null url therefore writes two NULLs and reads back
                    // as null.
                    _tmp_45 = _tmp_44.getEnabled() == null ? null : _tmp_44.getEnabled() ? 1 : 0;
                    if (_tmp_45 == null) {
                        statement.bindNull(73);
                    } else {
                        statement.bindLong(73, _tmp_45);
                    }
                    if (_tmp_44.getUrl() == null) {
                        statement.bindNull(74);
                    } else {
                        statement.bindString(74, _tmp_44.getUrl());
                    }
                } else {
                    statement.bindNull(73);
                    statement.bindNull(74);
                }
            }
        };
        // The UPDATE OR REPLACE sets all 74 columns, id included, on the row whose id equals
        // parameter 75. OR REPLACE makes a uniqueness clash caused by the new values remove the
        // conflicting row instead of failing the statement.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookingInfoCache>(__db) {
            @Override
            public String createQuery() {
                // Parameters are numbered by the SET list, so position n here names the same
                // column as position n in the insert statement. The trailing WHERE adds parameter
                // 75.
                return "UPDATE OR REPLACE `booking_info` SET `id` = ?,`status` = ?,`is_rated` = ?,`rating` = ?,`rateable` = ?,`seats_count` = ?,`boarding_pass` = ?,`is_rescheduled` = ?,`is_rescheduling_available` = ?,`tripid` = ?,`triptype` = ?,`tripis_locked` = ?,`tripstatus` = ?,`tripdynamic_ride_fixed_id` = ?,`tripcan_track` = ?,`tripline_number` = ?,`tripcaptainid` = ?,`tripcaptainname` = ?,`tripcaptainphoto` = ?,`tripcaptainrating` = ?,`tripcaptaincanCall` = ?,`tripcaptainphonenational_number` = ?,`tripcaptainphonecountry_code` = ?,`tripcaptainphoneregion_code` = ?,`tripbusplates` = ?,`tripbusmodel` = ?,`tripbusmake` = ?,`tripbuspicture` = ?,`triptrip_category_tripCategoryTypeCache` = ?,`triptrip_category_serviceCategoryTypeCache` = ?,`tripdynamic_ride_lock_time_local_date` = ?,`tripdynamic_ride_lock_time_raw_date` = ?,`pick_up_stationid` = ?,`pick_up_stationname` = ?,`pick_up_stationstation_locationlat` = ?,`pick_up_stationstation_locationlng` = ?,`pick_up_stationarrival_datelocal_date` = ?,`pick_up_stationarrival_dateraw_date` = ?,`drop_off_stationid` = ?,`drop_off_stationname` = ?,`drop_off_stationstation_locationlat` = ?,`drop_off_stationstation_locationlng` = ?,`drop_off_stationarrival_datelocal_date` = ?,`drop_off_stationarrival_dateraw_date` = ?,`pick_uo_timelocal_date` = ?,`pick_uo_timeraw_date` = ?,`drop_off_timelocal_date` = ?,`drop_off_timeraw_date` = ?,`receiptpayment_method` = ?,`receiptmasked_card_pan` = ?,`receipttotalamount` = ?,`receipttotalcurrency` = ?,`receiptbase_fareamount` = ?,`receiptbase_farecurrency` = ?,`receiptpromotionamount` = ?,`receiptpromotioncurrency` = ?,`receiptcreditsamount` = ?,`receiptcreditscurrency` = ?,`receiptdebtamount` = ?,`receiptdebtcurrency` = ?,`receiptextra_paidamount` = ?,`receiptextra_paidcurrency` = ?,`receiptcommuter_package_discountamount` = ?,`receiptcommuter_package_discountcurrency` = ?,`receiptreschedule_fee_amount` = ?,`receiptreschedule_fee_currency` = ?,`receiptpackage_price_amount` = ?,`receiptpackage_price_currency` = ?,`receiptservice_fee_amount` = ?,`receiptservice_fee_currency` = ?,`captain_location_pings_in_ride` = ?,`cancellation_policymessage` = ?,`chatenabled` = ?,`chaturl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookingInfoCache entity) {
                // The entity's id is bound twice: here as the new value of the id column, and
                // again at position 75 to match the row. So this updates the row that already
                // holds that id.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                final String _tmp;
                // The update binds status with the same fromJson direction as the insert. Rows
                // written by either path therefore hold the same string for a given status.
                _tmp = bookingStatusConverter.fromJson(entity.getStatus());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, entity.isRated() ? 1L : 0L);
                if (entity.getRating() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getRating());
                }
                final Integer _tmp_1;
                // The rateable flag is again 1, 0 or NULL, so an update can reset a stored true or
                // false back to unset.
                _tmp_1 = entity.getRateable() == null ? null : entity.getRateable() ? 1 : 0;
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                statement.bindLong(6, entity.getSeatsCount());
                if (entity.getBoardingPass() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBoardingPass());
                }
                statement.bindLong(8, entity.isRescheduled() ? 1L : 0L);
                statement.bindLong(9, entity.isReschedulingAvailable() ? 1L : 0L);
                final TripCache _tmp_2;
                // As in the insertion binder, the trip spans 10 to 32. A null trip in an update
                // overwrites any trip values the row had with NULLs.
                _tmp_2 = entity.getTrip();
                if (_tmp_2 != null) {
                    if (_tmp_2.getId() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmp_2.getId());
                    }
                    final String _tmp_3;
                    _tmp_3 = tripTypeConverter.fromJson(_tmp_2.getType());
                    if (_tmp_3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmp_3);
                    }
                    final Integer _tmp_4;
                    _tmp_4 = _tmp_2.isLocked() == null ? null : _tmp_2.isLocked() ? 1 : 0;
                    if (_tmp_4 == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindLong(12, _tmp_4);
                    }
                    final String _tmp_5;
                    _tmp_5 = tripStatusConverter.fromJson(_tmp_2.getStatus());
                    if (_tmp_5 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmp_5);
                    }
                    if (_tmp_2.getSocketChannelID() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmp_2.getSocketChannelID());
                    }
                    // canTrack is always written as 0 or 1 for a present trip. So an updated row
                    // with a trip always has a non-NULL tripcan_track column.
                    statement.bindLong(15, _tmp_2.getCanTrack() ? 1L : 0L);
                    if (_tmp_2.getLineNumber() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmp_2.getLineNumber());
                    }
                    final CaptainCache _tmp_6;
                    _tmp_6 = _tmp_2.getCaptain();
                    // An updated captain replaces positions 17 to 24 as a whole. A null captain
                    // here wipes any captain and phone previously stored on the row.
                    if (_tmp_6 != null) {
                        if (_tmp_6.getId() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, _tmp_6.getId());
                        }
                        if (_tmp_6.getName() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, _tmp_6.getName());
                        }
                        if (_tmp_6.getPhoto() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindString(19, _tmp_6.getPhoto());
                        }
                        statement.bindDouble(20, _tmp_6.getRating());
                        statement.bindLong(21, _tmp_6.getCanCall() ? 1L : 0L);
                        final PhoneNumberCache _tmp_7;
                        _tmp_7 = _tmp_6.getPhone();
                        if (_tmp_7 != null) {
                            if (_tmp_7.getNationalNumber() == null) {
                                statement.bindNull(22);
                            } else {
                                statement.bindString(22, _tmp_7.getNationalNumber());
                            }
                            if (_tmp_7.getCountryCode() == null) {
                                statement.bindNull(23);
                            } else {
                                statement.bindString(23, _tmp_7.getCountryCode());
                            }
                            if (_tmp_7.getRegionCode() == null) {
                                statement.bindNull(24);
                            } else {
                                statement.bindString(24, _tmp_7.getRegionCode());
                            }
                        } else {
                            statement.bindNull(22);
                            statement.bindNull(23);
                            statement.bindNull(24);
                        }
                    } else {
                        statement.bindNull(17);
                        statement.bindNull(18);
                        statement.bindNull(19);
                        statement.bindNull(20);
                        statement.bindNull(21);
                        statement.bindNull(22);
                        statement.bindNull(23);
                        statement.bindNull(24);
                    }
                    final BusCache _tmp_8;
                    _tmp_8 = _tmp_2.getBus();
                    // The bus block writes the same four positions as in the insert. A bus whose
                    // fields are all null leaves the row with no bus after the update.
                    if (_tmp_8 != null) {
                        if (_tmp_8.getPlates() == null) {
                            statement.bindNull(25);
                        } else {
                            statement.bindString(25, _tmp_8.getPlates());
                        }
                        if (_tmp_8.getModel() == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindString(26, _tmp_8.getModel());
                        }
                        if (_tmp_8.getMake() == null) {
                            statement.bindNull(27);
                        } else {
                            statement.bindString(27, _tmp_8.getMake());
                        }
                        if (_tmp_8.getPicture() == null) {
                            statement.bindNull(28);
                        } else {
                            statement.bindString(28, _tmp_8.getPicture());
                        }
                    } else {
                        statement.bindNull(25);
                        statement.bindNull(26);
                        statement.bindNull(27);
                        statement.bindNull(28);
                    }
                    final TripCategoryInfoCache _tmp_9;
                    _tmp_9 = _tmp_2.getTripCategoryInfo();
                    if (_tmp_9 != null) {
                        final String _tmp_10;
                        // The category type uses toJson when writing in this binder too, so rows
                        // written by insert and by update store the same category string.
                        _tmp_10 = tripCategoryTypeConverter.toJson(_tmp_9.getTripCategoryTypeCache());
                        if (_tmp_10 == null) {
                            statement.bindNull(29);
                        } else {
                            statement.bindString(29, _tmp_10);
                        }
                        if (_tmp_9.getServiceCategoryTypeCache() == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindString(30, _tmp_9.getServiceCategoryTypeCache());
                        }
                    } else {
                        statement.bindNull(29);
                        statement.bindNull(30);
                    }
                    final DateTimeCache _tmp_11;
                    _tmp_11 = _tmp_2.getDynamicRideLockTime();
                    if (_tmp_11 != null) {
                        if (_tmp_11.getLocalDate() == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindString(31, _tmp_11.getLocalDate());
                        }
                        if (_tmp_11.getRawDate() == null) {
                            statement.bindNull(32);
                        } else {
                            statement.bindString(32, _tmp_11.getRawDate());
                        }
                    } else {
                        statement.bindNull(31);
                        statement.bindNull(32);
                    }
                } else {
                    // The 23 trip positions are all nulled in one run when the entity has no trip,
                    // matching the insert binder's layout exactly.
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                }
                final StationCache _tmp_12;
                _tmp_12 = entity.getPickUpStation();
                // Both station blocks are overwritten in full on every update. Passing an entity
                // with a null pick-up station clears positions 33 to 38 on the stored row.
                if (_tmp_12 != null) {
                    if (_tmp_12.getId() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmp_12.getId());
                    }
                    if (_tmp_12.getName() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, _tmp_12.getName());
                    }
                    final LocationCache _tmp_13;
                    _tmp_13 = _tmp_12.getLocation();
                    if (_tmp_13 != null) {
                        statement.bindDouble(35, _tmp_13.getLat());
                        statement.bindDouble(36, _tmp_13.getLng());
                    } else {
                        statement.bindNull(35);
                        statement.bindNull(36);
                    }
                    final DateTimeCache _tmp_14;
                    _tmp_14 = _tmp_12.getArrivalTime();
                    if (_tmp_14 != null) {
                        if (_tmp_14.getLocalDate() == null) {
                            statement.bindNull(37);
                        } else {
                            statement.bindString(37, _tmp_14.getLocalDate());
                        }
                        if (_tmp_14.getRawDate() == null) {
                            statement.bindNull(38);
                        } else {
                            statement.bindString(38, _tmp_14.getRawDate());
                        }
                    } else {
                        statement.bindNull(37);
                        statement.bindNull(38);
                    }
                } else {
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                }
                final StationCache _tmp_15;
                _tmp_15 = entity.getDropOffStation();
                if (_tmp_15 != null) {
                    if (_tmp_15.getId() == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, _tmp_15.getId());
                    }
                    if (_tmp_15.getName() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindString(40, _tmp_15.getName());
                    }
                    final LocationCache _tmp_16;
                    _tmp_16 = _tmp_15.getLocation();
                    if (_tmp_16 != null) {
                        statement.bindDouble(41, _tmp_16.getLat());
                        statement.bindDouble(42, _tmp_16.getLng());
                    } else {
                        statement.bindNull(41);
                        statement.bindNull(42);
                    }
                    final DateTimeCache _tmp_17;
                    _tmp_17 = _tmp_15.getArrivalTime();
                    if (_tmp_17 != null) {
                        if (_tmp_17.getLocalDate() == null) {
                            statement.bindNull(43);
                        } else {
                            statement.bindString(43, _tmp_17.getLocalDate());
                        }
                        if (_tmp_17.getRawDate() == null) {
                            statement.bindNull(44);
                        } else {
                            statement.bindString(44, _tmp_17.getRawDate());
                        }
                    } else {
                        statement.bindNull(43);
                        statement.bindNull(44);
                    }
                } else {
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                }
                final DateTimeCache _tmp_18;
                // The pick-up time in the update also targets the pick_uo_time columns at 45 and
                // 46, the same names get reads.
                _tmp_18 = entity.getPickUpTime();
                if (_tmp_18 != null) {
                    if (_tmp_18.getLocalDate() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, _tmp_18.getLocalDate());
                    }
                    if (_tmp_18.getRawDate() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmp_18.getRawDate());
                    }
                } else {
                    statement.bindNull(45);
                    statement.bindNull(46);
                }
                final DateTimeCache _tmp_19;
                _tmp_19 = entity.getDropOffTime();
                if (_tmp_19 != null) {
                    if (_tmp_19.getLocalDate() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmp_19.getLocalDate());
                    }
                    if (_tmp_19.getRawDate() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmp_19.getRawDate());
                    }
                } else {
                    statement.bindNull(47);
                    statement.bindNull(48);
                }
                final ReceiptCache _tmp_20;
                _tmp_20 = entity.getReceipt();
                // The receipt is rewritten across 49 to 70 with the same amount-then-currency
                // pairs. Every price in the stored row is replaced by the entity's values or by
                // NULL.
                if (_tmp_20 != null) {
                    final String _tmp_21;
                    _tmp_21 = paymentMethodTypeConverter.fromJson(_tmp_20.getPaymentMethod());
                    if (_tmp_21 == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmp_21);
                    }
                    if (_tmp_20.getMaskedCardPan() == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, _tmp_20.getMaskedCardPan());
                    }
                    final PriceCache _tmp_22;
                    _tmp_22 = _tmp_20.getTotal();
                    if (_tmp_22 != null) {
                        // The total's amount at 51 is bound unconditionally once the price object
                        // exists, keeping it readable by get's any-column-non-NULL check.
                        statement.bindLong(51, _tmp_22.getAmount());
                        final String _tmp_23;
                        _tmp_23 = currencyConverter.fromCurrency(_tmp_22.getCurrency());
                        if (_tmp_23 == null) {
                            statement.bindNull(52);
                        } else {
                            statement.bindString(52, _tmp_23);
                        }
                    } else {
                        statement.bindNull(51);
                        statement.bindNull(52);
                    }
                    final PriceCache _tmp_24;
                    _tmp_24 = _tmp_20.getBaseFare();
                    if (_tmp_24 != null) {
                        statement.bindLong(53, _tmp_24.getAmount());
                        final String _tmp_25;
                        _tmp_25 = currencyConverter.fromCurrency(_tmp_24.getCurrency());
                        if (_tmp_25 == null) {
                            statement.bindNull(54);
                        } else {
                            statement.bindString(54, _tmp_25);
                        }
                    } else {
                        statement.bindNull(53);
                        statement.bindNull(54);
                    }
                    final PriceCache _tmp_26;
                    _tmp_26 = _tmp_20.getPromotion();
                    if (_tmp_26 != null) {
                        statement.bindLong(55, _tmp_26.getAmount());
                        final String _tmp_27;
                        _tmp_27 = currencyConverter.fromCurrency(_tmp_26.getCurrency());
                        if (_tmp_27 == null) {
                            statement.bindNull(56);
                        } else {
                            statement.bindString(56, _tmp_27);
                        }
                    } else {
                        statement.bindNull(55);
                        statement.bindNull(56);
                    }
                    final PriceCache _tmp_28;
                    _tmp_28 = _tmp_20.getCredits();
                    if (_tmp_28 != null) {
                        statement.bindLong(57, _tmp_28.getAmount());
                        final String _tmp_29;
                        _tmp_29 = currencyConverter.fromCurrency(_tmp_28.getCurrency());
                        if (_tmp_29 == null) {
                            statement.bindNull(58);
                        } else {
                            statement.bindString(58, _tmp_29);
                        }
                    } else {
                        statement.bindNull(57);
                        statement.bindNull(58);
                    }
                    final PriceCache _tmp_30;
                    _tmp_30 = _tmp_20.getDebt();
                    if (_tmp_30 != null) {
                        statement.bindLong(59, _tmp_30.getAmount());
                        final String _tmp_31;
                        _tmp_31 = currencyConverter.fromCurrency(_tmp_30.getCurrency());
                        if (_tmp_31 == null) {
                            statement.bindNull(60);
                        } else {
                            statement.bindString(60, _tmp_31);
                        }
                    } else {
                        statement.bindNull(59);
                        statement.bindNull(60);
                    }
                    final PriceCache _tmp_32;
                    _tmp_32 = _tmp_20.getExtraPaid();
                    if (_tmp_32 != null) {
                        statement.bindLong(61, _tmp_32.getAmount());
                        final String _tmp_33;
                        _tmp_33 = currencyConverter.fromCurrency(_tmp_32.getCurrency());
                        if (_tmp_33 == null) {
                            statement.bindNull(62);
                        } else {
                            statement.bindString(62, _tmp_33);
                        }
                    } else {
                        statement.bindNull(61);
                        statement.bindNull(62);
                    }
                    final PriceCache _tmp_34;
                    _tmp_34 = _tmp_20.getCommuterPackageDiscount();
                    if (_tmp_34 != null) {
                        statement.bindLong(63, _tmp_34.getAmount());
                        final String _tmp_35;
                        _tmp_35 = currencyConverter.fromCurrency(_tmp_34.getCurrency());
                        if (_tmp_35 == null) {
                            statement.bindNull(64);
                        } else {
                            statement.bindString(64, _tmp_35);
                        }
                    } else {
                        statement.bindNull(63);
                        statement.bindNull(64);
                    }
                    final PriceCache _tmp_36;
                    _tmp_36 = _tmp_20.getRescheduleFee();
                    if (_tmp_36 != null) {
                        statement.bindLong(65, _tmp_36.getAmount());
                        final String _tmp_37;
                        _tmp_37 = currencyConverter.fromCurrency(_tmp_36.getCurrency());
                        if (_tmp_37 == null) {
                            statement.bindNull(66);
                        } else {
                            statement.bindString(66, _tmp_37);
                        }
                    } else {
                        statement.bindNull(65);
                        statement.bindNull(66);
                    }
                    final PriceCache _tmp_38;
                    _tmp_38 = _tmp_20.getPackagePrice();
                    if (_tmp_38 != null) {
                        statement.bindLong(67, _tmp_38.getAmount());
                        final String _tmp_39;
                        _tmp_39 = currencyConverter.fromCurrency(_tmp_38.getCurrency());
                        if (_tmp_39 == null) {
                            statement.bindNull(68);
                        } else {
                            statement.bindString(68, _tmp_39);
                        }
                    } else {
                        statement.bindNull(67);
                        statement.bindNull(68);
                    }
                    final PriceCache _tmp_40;
                    _tmp_40 = _tmp_20.getServiceFee();
                    if (_tmp_40 != null) {
                        statement.bindLong(69, _tmp_40.getAmount());
                        final String _tmp_41;
                        _tmp_41 = currencyConverter.fromCurrency(_tmp_40.getCurrency());
                        if (_tmp_41 == null) {
                            statement.bindNull(70);
                        } else {
                            statement.bindString(70, _tmp_41);
                        }
                    } else {
                        statement.bindNull(69);
                        statement.bindNull(70);
                    }
                } else {
                    // With no receipt, all 22 receipt positions are overwritten with NULL, so the
                    // row's previous receipt disappears.
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                    statement.bindNull(69);
                    statement.bindNull(70);
                }
                final CaptainLocationPingsCache _tmp_42;
                _tmp_42 = entity.getCaptainLocationPings();
                // The in-ride ping value at 71 is replaced directly. A null pings object turns it
                // into NULL and get then returns no pings object.
                if (_tmp_42 != null) {
                    statement.bindLong(71, _tmp_42.getInRide());
                } else {
                    statement.bindNull(71);
                }
                final CancellationPolicyCache _tmp_43;
                _tmp_43 = entity.getCancellationPolicy();
                // A policy with a null message and a missing policy both store NULL at 72, so
                // after an update get cannot tell them apart.
                if (_tmp_43 != null) {
                    if (_tmp_43.getMessage() == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindString(72, _tmp_43.getMessage());
                    }
                } else {
                    statement.bindNull(72);
                }
                final ChatCache _tmp_44;
                _tmp_44 = entity.getChatCache();
                // Chat values at 73 and 74 are replaced together, with the same three-state
                // handling of the enabled flag as in the insert.
                if (_tmp_44 != null) {
                    final Integer _tmp_45;
                    _tmp_45 = _tmp_44.getEnabled() == null ? null : _tmp_44.getEnabled() ? 1 : 0;
                    if (_tmp_45 == null) {
                        statement.bindNull(73);
                    } else {
                        statement.bindLong(73, _tmp_45);
                    }
                    if (_tmp_44.getUrl() == null) {
                        statement.bindNull(74);
                    } else {
                        statement.bindString(74, _tmp_44.getUrl());
                    }
                } else {
                    statement.bindNull(73);
                    statement.bindNull(74);
                }
                // Parameter 75 feeds the WHERE clause. A null id binds NULL, and an equality test
                // against NULL matches no row, so nothing is updated.
                if (entity.getId() == null) {
                    statement.bindNull(75);
                } else {
                    statement.bindString(75, entity.getId());
                }
            }
        };
        // Removes every row of booking_info with no parameters. clear runs it, so the table is
        // always emptied as a whole rather than per booking.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM booking_info";
                return _query;
            }
        };
    }

    // No type converters have to be supplied by the database for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final BookingInfoCache bookingInfo) {
        // Room's check that this blocking call is not made inside a suspending transaction. It
        // runs before the transaction is opened.
        database.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. If the adapter throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls the write back, while the exception still
        // reaches the caller.
        database.beginTransaction();
        try {
            // The adapter binds this entity at the 74 positions described in the insertion binder
            // and executes the INSERT OR REPLACE once.
            insertionAdapter.insert(bookingInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction starts and handed back in finally
        // after endTransaction. That keeps acquire and release paired even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows were removed, and that count is not used.
            // An already empty table is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(_stmt);
        }
    }

    @Override
    public BookingInfoCache get() {
        // There is no WHERE and no ORDER BY, and only the first cursor row is used. When several
        // rows exist, the one returned is whichever the query yields first. The booking's own
        // columns are aliased as booking_info.x AS x, and the embedded ones are named bare. Since
        // the reader looks every column up by name, the order of this list does not matter, but
        // every name must exist.
        final String _sql = "SELECT `tripid`, `triptype`, `tripis_locked`, `tripstatus`, `tripdynamic_ride_fixed_id`, `tripcan_track`, `tripline_number`, `tripcaptainid`, `tripcaptainname`, `tripcaptainphoto`, `tripcaptainrating`, `tripcaptaincanCall`, `tripcaptainphonenational_number`, `tripcaptainphonecountry_code`, `tripcaptainphoneregion_code`, `tripbusplates`, `tripbusmodel`, `tripbusmake`, `tripbuspicture`, `triptrip_category_tripCategoryTypeCache`, `triptrip_category_serviceCategoryTypeCache`, `tripdynamic_ride_lock_time_local_date`, `tripdynamic_ride_lock_time_raw_date`, `pick_up_stationid`, `pick_up_stationname`, `pick_up_stationstation_locationlat`, `pick_up_stationstation_locationlng`, `pick_up_stationarrival_datelocal_date`, `pick_up_stationarrival_dateraw_date`, `drop_off_stationid`, `drop_off_stationname`, `drop_off_stationstation_locationlat`, `drop_off_stationstation_locationlng`, `drop_off_stationarrival_datelocal_date`, `drop_off_stationarrival_dateraw_date`, `pick_uo_timelocal_date`, `pick_uo_timeraw_date`, `drop_off_timelocal_date`, `drop_off_timeraw_date`, `receiptpayment_method`, `receiptmasked_card_pan`, `receipttotalamount`, `receipttotalcurrency`, `receiptbase_fareamount`, `receiptbase_farecurrency`, `receiptpromotionamount`, `receiptpromotioncurrency`, `receiptcreditsamount`, `receiptcreditscurrency`, `receiptdebtamount`, `receiptdebtcurrency`, `receiptextra_paidamount`, `receiptextra_paidcurrency`, `receiptcommuter_package_discountamount`, `receiptcommuter_package_discountcurrency`, `receiptreschedule_fee_amount`, `receiptreschedule_fee_currency`, `receiptpackage_price_amount`, `receiptpackage_price_currency`, `receiptservice_fee_amount`, `receiptservice_fee_currency`, `captain_location_pings_in_ride`, `cancellation_policymessage`, `chatenabled`, `chaturl`, `booking_info`.`id` AS `id`, `booking_info`.`status` AS `status`, `booking_info`.`is_rated` AS `is_rated`, `booking_info`.`rating` AS `rating`, `booking_info`.`rateable` AS `rateable`, `booking_info`.`seats_count` AS `seats_count`, `booking_info`.`boarding_pass` AS `boarding_pass`, `booking_info`.`is_rescheduled` AS `is_rescheduled`, `booking_info`.`is_rescheduling_available` AS `is_rescheduling_available` from booking_info";
        // The query takes zero bind arguments. The pooled query object it takes is returned by
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // The null argument passes no cancellation signal, so the read cannot be cancelled from
        // outside once started.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a name is missing from the result. So a renamed
            // column fails here, before any row is read, and the finally block still closes the
            // cursor.
            final int _cursorIndexOfTripTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripid");
            final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "triptype");
            final int _cursorIndexOfTripIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "tripis_locked");
            final int _cursorIndexOfTripStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tripstatus");
            final int _cursorIndexOfTripDynamicRideFixedId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripdynamic_ride_fixed_id");
            final int _cursorIndexOfTripCanTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcan_track");
            final int _cursorIndexOfTripLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tripline_number");
            final int _cursorIndexOfTripCaptainId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcaptainid");
            final int _cursorIndexOfTripCaptainName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcaptainname");
            final int _cursorIndexOfTripCaptainPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcaptainphoto");
            final int _cursorIndexOfTripCaptainRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcaptainrating");
            final int _cursorIndexOfTripCaptainCanCall = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcaptaincanCall");
            final int _cursorIndexOfTripCaptainPhoneNationalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcaptainphonenational_number");
            final int _cursorIndexOfTripCaptainPhoneCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcaptainphonecountry_code");
            final int _cursorIndexOfTripCaptainPhoneRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tripcaptainphoneregion_code");
            final int _cursorIndexOfTripBusPlates = CursorUtil.getColumnIndexOrThrow(_cursor, "tripbusplates");
            final int _cursorIndexOfTripBusModel = CursorUtil.getColumnIndexOrThrow(_cursor, "tripbusmodel");
            final int _cursorIndexOfTripBusMake = CursorUtil.getColumnIndexOrThrow(_cursor, "tripbusmake");
            final int _cursorIndexOfTripBusPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "tripbuspicture");
            final int _cursorIndexOfTripTripCategoryTripCategoryTypeCache = CursorUtil.getColumnIndexOrThrow(_cursor, "triptrip_category_tripCategoryTypeCache");
            final int _cursorIndexOfTripTripCategoryServiceCategoryTypeCache = CursorUtil.getColumnIndexOrThrow(_cursor, "triptrip_category_serviceCategoryTypeCache");
            final int _cursorIndexOfTripDynamicRideLockTimeLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripdynamic_ride_lock_time_local_date");
            final int _cursorIndexOfTripDynamicRideLockTimeRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripdynamic_ride_lock_time_raw_date");
            final int _cursorIndexOfPickUpStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_stationid");
            final int _cursorIndexOfPickUpStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_stationname");
            final int _cursorIndexOfPickUpStationLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_stationstation_locationlat");
            final int _cursorIndexOfPickUpStationLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_stationstation_locationlng");
            final int _cursorIndexOfPickUpStationArrivalTimeLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_stationarrival_datelocal_date");
            final int _cursorIndexOfPickUpStationArrivalTimeRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_stationarrival_dateraw_date");
            final int _cursorIndexOfDropOffStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_stationid");
            final int _cursorIndexOfDropOffStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_stationname");
            final int _cursorIndexOfDropOffStationLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_stationstation_locationlat");
            final int _cursorIndexOfDropOffStationLocationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_stationstation_locationlng");
            final int _cursorIndexOfDropOffStationArrivalTimeLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_stationarrival_datelocal_date");
            final int _cursorIndexOfDropOffStationArrivalTimeRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_stationarrival_dateraw_date");
            final int _cursorIndexOfPickUpTimeLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_uo_timelocal_date");
            final int _cursorIndexOfPickUpTimeRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_uo_timeraw_date");
            final int _cursorIndexOfDropOffTimeLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_timelocal_date");
            final int _cursorIndexOfDropOffTimeRawDate = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_timeraw_date");
            final int _cursorIndexOfReceiptPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptpayment_method");
            final int _cursorIndexOfReceiptMaskedCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptmasked_card_pan");
            final int _cursorIndexOfReceiptTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receipttotalamount");
            final int _cursorIndexOfReceiptTotalCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receipttotalcurrency");
            final int _cursorIndexOfReceiptBaseFareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptbase_fareamount");
            final int _cursorIndexOfReceiptBaseFareCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptbase_farecurrency");
            final int _cursorIndexOfReceiptPromotionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptpromotionamount");
            final int _cursorIndexOfReceiptPromotionCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptpromotioncurrency");
            final int _cursorIndexOfReceiptCreditsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptcreditsamount");
            final int _cursorIndexOfReceiptCreditsCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptcreditscurrency");
            final int _cursorIndexOfReceiptDebtAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptdebtamount");
            final int _cursorIndexOfReceiptDebtCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptdebtcurrency");
            final int _cursorIndexOfReceiptExtraPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptextra_paidamount");
            final int _cursorIndexOfReceiptExtraPaidCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptextra_paidcurrency");
            final int _cursorIndexOfReceiptCommuterPackageDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptcommuter_package_discountamount");
            final int _cursorIndexOfReceiptCommuterPackageDiscountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptcommuter_package_discountcurrency");
            final int _cursorIndexOfReceiptRescheduleFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptreschedule_fee_amount");
            final int _cursorIndexOfReceiptRescheduleFeeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptreschedule_fee_currency");
            final int _cursorIndexOfReceiptPackagePriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptpackage_price_amount");
            final int _cursorIndexOfReceiptPackagePriceCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptpackage_price_currency");
            final int _cursorIndexOfReceiptServiceFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptservice_fee_amount");
            final int _cursorIndexOfReceiptServiceFeeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptservice_fee_currency");
            final int _cursorIndexOfCaptainLocationPingsInRide = CursorUtil.getColumnIndexOrThrow(_cursor, "captain_location_pings_in_ride");
            final int _cursorIndexOfCancellationPolicyMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_policymessage");
            final int _cursorIndexOfChatCacheEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "chatenabled");
            final int _cursorIndexOfChatCacheUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chaturl");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfRated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rated");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRateable = CursorUtil.getColumnIndexOrThrow(_cursor, "rateable");
            final int _cursorIndexOfSeatsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "seats_count");
            final int _cursorIndexOfBoardingPass = CursorUtil.getColumnIndexOrThrow(_cursor, "boarding_pass");
            final int _cursorIndexOfRescheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rescheduled");
            final int _cursorIndexOfReschedulingAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_rescheduling_available");
            final BookingInfoCache _result;
            // moveToFirst is false on an empty result, which leads to the null return. Rows after
            // the first are never visited.
            if (_cursor.moveToFirst()) {
                final TripCache _tmpTrip;
                // This rule holds for every embedded object below: it is rebuilt only when at
                // least one of its columns is non-NULL, and otherwise left null. For the trip,
                // that check covers all 23 trip columns, including those of the nested captain,
                // bus, category and lock time.
                final boolean _tmp = !_cursor.isNull(_cursorIndexOfTripTripId) || !_cursor.isNull(_cursorIndexOfTripType) || !_cursor.isNull(_cursorIndexOfTripIsLocked) || !_cursor.isNull(_cursorIndexOfTripStatus) || !_cursor.isNull(_cursorIndexOfTripDynamicRideFixedId) || !_cursor.isNull(_cursorIndexOfTripCanTrack) || !_cursor.isNull(_cursorIndexOfTripLineNumber) || !_cursor.isNull(_cursorIndexOfTripCaptainId) || !_cursor.isNull(_cursorIndexOfTripCaptainName) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoto) || !_cursor.isNull(_cursorIndexOfTripCaptainRating) || !_cursor.isNull(_cursorIndexOfTripCaptainCanCall) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoneNationalNumber) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoneCountryCode) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoneRegionCode) || !_cursor.isNull(_cursorIndexOfTripBusPlates) || !_cursor.isNull(_cursorIndexOfTripBusModel) || !_cursor.isNull(_cursorIndexOfTripBusMake) || !_cursor.isNull(_cursorIndexOfTripBusPicture) || !_cursor.isNull(_cursorIndexOfTripTripCategoryTripCategoryTypeCache) || !_cursor.isNull(_cursorIndexOfTripTripCategoryServiceCategoryTypeCache) || !_cursor.isNull(_cursorIndexOfTripDynamicRideLockTimeLocalDate) || !_cursor.isNull(_cursorIndexOfTripDynamicRideLockTimeRawDate);
                if (_tmp) {
                    final String _tmpTripId;
                    if (_cursor.isNull(_cursorIndexOfTripTripId)) {
                        _tmpTripId = null;
                    } else {
                        _tmpTripId = _cursor.getString(_cursorIndexOfTripTripId);
                    }
                    final Type _tmpType;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTripType)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTripType);
                    }
                    // The trip type string is restored with toJson, the reverse of the fromJson
                    // call used when binding position 11. A NULL column passes null to the
                    // converter.
                    _tmpType = tripTypeConverter.toJson(_tmp_1);
                    final Boolean _tmpIsLocked;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfTripIsLocked)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfTripIsLocked);
                    }
                    // Turns a nullable integer into a nullable Boolean: NULL gives null, 0 gives
                    // false, and any other value, such as 1 or 7, gives true.
                    _tmpIsLocked = _tmp_2 == null ? null : _tmp_2 != 0;
                    final TripStatusCache _tmpStatus;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfTripStatus)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfTripStatus);
                    }
                    _tmpStatus = tripStatusConverter.toJson(_tmp_3);
                    final String _tmpSocketChannelID;
                    if (_cursor.isNull(_cursorIndexOfTripDynamicRideFixedId)) {
                        _tmpSocketChannelID = null;
                    } else {
                        // The tripdynamic_ride_fixed_id column supplies the socket channel id, the
                        // same pairing the binders use at position 14.
                        _tmpSocketChannelID = _cursor.getString(_cursorIndexOfTripDynamicRideFixedId);
                    }
                    final boolean _tmpCanTrack;
                    final int _tmp_4;
                    // canTrack is read with getInt without a NULL check. Any non-zero stored value
                    // becomes true.
                    _tmp_4 = _cursor.getInt(_cursorIndexOfTripCanTrack);
                    _tmpCanTrack = _tmp_4 != 0;
                    final String _tmpLineNumber;
                    if (_cursor.isNull(_cursorIndexOfTripLineNumber)) {
                        _tmpLineNumber = null;
                    } else {
                        _tmpLineNumber = _cursor.getString(_cursorIndexOfTripLineNumber);
                    }
                    final CaptainCache _tmpCaptain;
                    // The captain check includes the three phone columns, so a stored phone alone
                    // is enough to create a captain around it.
                    final boolean _tmp_5 = !_cursor.isNull(_cursorIndexOfTripCaptainId) || !_cursor.isNull(_cursorIndexOfTripCaptainName) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoto) || !_cursor.isNull(_cursorIndexOfTripCaptainRating) || !_cursor.isNull(_cursorIndexOfTripCaptainCanCall) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoneNationalNumber) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoneCountryCode) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoneRegionCode);
                    if (_tmp_5) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfTripCaptainId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfTripCaptainId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfTripCaptainName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfTripCaptainName);
                        }
                        final String _tmpPhoto;
                        if (_cursor.isNull(_cursorIndexOfTripCaptainPhoto)) {
                            _tmpPhoto = null;
                        } else {
                            _tmpPhoto = _cursor.getString(_cursorIndexOfTripCaptainPhoto);
                        }
                        final float _tmpRating;
                        // The captain rating was bound with bindDouble but is read with getFloat,
                        // so it comes back at float precision.
                        _tmpRating = _cursor.getFloat(_cursorIndexOfTripCaptainRating);
                        final boolean _tmpCanCall;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfTripCaptainCanCall);
                        _tmpCanCall = _tmp_6 != 0;
                        final PhoneNumberCache _tmpPhone;
                        // The phone is rebuilt only when at least one of its three string columns
                        // is non-NULL. Example: national number NULL, country code "X", region
                        // NULL gives a phone holding only a country code.
                        final boolean _tmp_7 = !_cursor.isNull(_cursorIndexOfTripCaptainPhoneNationalNumber) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoneCountryCode) || !_cursor.isNull(_cursorIndexOfTripCaptainPhoneRegionCode);
                        if (_tmp_7) {
                            final String _tmpNationalNumber;
                            if (_cursor.isNull(_cursorIndexOfTripCaptainPhoneNationalNumber)) {
                                _tmpNationalNumber = null;
                            } else {
                                _tmpNationalNumber = _cursor.getString(_cursorIndexOfTripCaptainPhoneNationalNumber);
                            }
                            final String _tmpCountryCode;
                            if (_cursor.isNull(_cursorIndexOfTripCaptainPhoneCountryCode)) {
                                _tmpCountryCode = null;
                            } else {
                                _tmpCountryCode = _cursor.getString(_cursorIndexOfTripCaptainPhoneCountryCode);
                            }
                            final String _tmpRegionCode;
                            if (_cursor.isNull(_cursorIndexOfTripCaptainPhoneRegionCode)) {
                                _tmpRegionCode = null;
                            } else {
                                _tmpRegionCode = _cursor.getString(_cursorIndexOfTripCaptainPhoneRegionCode);
                            }
                            _tmpPhone = new PhoneNumberCache(_tmpNationalNumber, _tmpCountryCode, _tmpRegionCode);
                        } else {
                            _tmpPhone = null;
                        }
                        // The constructor's argument order differs from the column order: the
                        // phone is passed before rating and canCall.
                        _tmpCaptain = new CaptainCache(_tmpId, _tmpName, _tmpPhoto, _tmpPhone, _tmpRating, _tmpCanCall);
                    } else {
                        _tmpCaptain = null;
                    }
                    final BusCache _tmpBus;
                    // The bus comes back only when plates, model, make or picture is non-NULL.
                    // With all four NULL, the trip gets a null bus.
                    final boolean _tmp_8 = !_cursor.isNull(_cursorIndexOfTripBusPlates) || !_cursor.isNull(_cursorIndexOfTripBusModel) || !_cursor.isNull(_cursorIndexOfTripBusMake) || !_cursor.isNull(_cursorIndexOfTripBusPicture);
                    if (_tmp_8) {
                        final String _tmpPlates;
                        if (_cursor.isNull(_cursorIndexOfTripBusPlates)) {
                            _tmpPlates = null;
                        } else {
                            _tmpPlates = _cursor.getString(_cursorIndexOfTripBusPlates);
                        }
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfTripBusModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfTripBusModel);
                        }
                        final String _tmpMake;
                        if (_cursor.isNull(_cursorIndexOfTripBusMake)) {
                            _tmpMake = null;
                        } else {
                            _tmpMake = _cursor.getString(_cursorIndexOfTripBusMake);
                        }
                        final String _tmpPicture;
                        if (_cursor.isNull(_cursorIndexOfTripBusPicture)) {
                            _tmpPicture = null;
                        } else {
                            _tmpPicture = _cursor.getString(_cursorIndexOfTripBusPicture);
                        }
                        _tmpBus = new BusCache(_tmpPlates, _tmpModel, _tmpMake, _tmpPicture);
                    } else {
                        _tmpBus = null;
                    }
                    final TripCategoryInfoCache _tmpTripCategoryInfo;
                    final boolean _tmp_9 = !_cursor.isNull(_cursorIndexOfTripTripCategoryTripCategoryTypeCache) || !_cursor.isNull(_cursorIndexOfTripTripCategoryServiceCategoryTypeCache);
                    if (_tmp_9) {
                        final TripCategoryTypeCache _tmpTripCategoryTypeCache;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfTripTripCategoryTripCategoryTypeCache)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTripTripCategoryTripCategoryTypeCache);
                        }
                        // fromJson rebuilds the category type here, the opposite call to the
                        // toJson used when binding, which keeps the round trip consistent for this
                        // converter.
                        _tmpTripCategoryTypeCache = tripCategoryTypeConverter.fromJson(_tmp_10);
                        final String _tmpServiceCategoryTypeCache;
                        if (_cursor.isNull(_cursorIndexOfTripTripCategoryServiceCategoryTypeCache)) {
                            _tmpServiceCategoryTypeCache = null;
                        } else {
                            _tmpServiceCategoryTypeCache = _cursor.getString(_cursorIndexOfTripTripCategoryServiceCategoryTypeCache);
                        }
                        _tmpTripCategoryInfo = new TripCategoryInfoCache(_tmpTripCategoryTypeCache, _tmpServiceCategoryTypeCache);
                    } else {
                        _tmpTripCategoryInfo = null;
                    }
                    final DateTimeCache _tmpDynamicRideLockTime;
                    // The lock time is rebuilt when either date string is present. A DateTimeCache
                    // with both strings null therefore reads back as null.
                    final boolean _tmp_11 = !_cursor.isNull(_cursorIndexOfTripDynamicRideLockTimeLocalDate) || !_cursor.isNull(_cursorIndexOfTripDynamicRideLockTimeRawDate);
                    if (_tmp_11) {
                        final String _tmpLocalDate;
                        if (_cursor.isNull(_cursorIndexOfTripDynamicRideLockTimeLocalDate)) {
                            _tmpLocalDate = null;
                        } else {
                            _tmpLocalDate = _cursor.getString(_cursorIndexOfTripDynamicRideLockTimeLocalDate);
                        }
                        final String _tmpRawDate;
                        if (_cursor.isNull(_cursorIndexOfTripDynamicRideLockTimeRawDate)) {
                            _tmpRawDate = null;
                        } else {
                            _tmpRawDate = _cursor.getString(_cursorIndexOfTripDynamicRideLockTimeRawDate);
                        }
                        _tmpDynamicRideLockTime = new DateTimeCache(_tmpLocalDate, _tmpRawDate);
                    } else {
                        _tmpDynamicRideLockTime = null;
                    }
                    // TripCache takes its values in a different order from the columns: captain
                    // before socket channel id, bus before canTrack, and line number after
                    // category info.
                    _tmpTrip = new TripCache(_tmpTripId, _tmpType, _tmpIsLocked, _tmpStatus, _tmpCaptain, _tmpSocketChannelID, _tmpBus, _tmpCanTrack, _tmpTripCategoryInfo, _tmpLineNumber, _tmpDynamicRideLockTime);
                } else {
                    _tmpTrip = null;
                }
                final StationCache _tmpPickUpStation;
                // The pick-up station is rebuilt when any of its six columns, including location
                // and arrival time, is non-NULL.
                final boolean _tmp_12 = !_cursor.isNull(_cursorIndexOfPickUpStationId) || !_cursor.isNull(_cursorIndexOfPickUpStationName) || !_cursor.isNull(_cursorIndexOfPickUpStationLocationLat) || !_cursor.isNull(_cursorIndexOfPickUpStationLocationLng) || !_cursor.isNull(_cursorIndexOfPickUpStationArrivalTimeLocalDate) || !_cursor.isNull(_cursorIndexOfPickUpStationArrivalTimeRawDate);
                if (_tmp_12) {
                    final String _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfPickUpStationId)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getString(_cursorIndexOfPickUpStationId);
                    }
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfPickUpStationName)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfPickUpStationName);
                    }
                    final LocationCache _tmpLocation;
                    // The location is rebuilt when either coordinate is non-NULL, and both are
                    // then read with getDouble without per-column NULL checks.
                    final boolean _tmp_13 = !_cursor.isNull(_cursorIndexOfPickUpStationLocationLat) || !_cursor.isNull(_cursorIndexOfPickUpStationLocationLng);
                    if (_tmp_13) {
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfPickUpStationLocationLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfPickUpStationLocationLng);
                        _tmpLocation = new LocationCache(_tmpLat, _tmpLng);
                    } else {
                        _tmpLocation = null;
                    }
                    final DateTimeCache _tmpArrivalTime;
                    final boolean _tmp_14 = !_cursor.isNull(_cursorIndexOfPickUpStationArrivalTimeLocalDate) || !_cursor.isNull(_cursorIndexOfPickUpStationArrivalTimeRawDate);
                    if (_tmp_14) {
                        final String _tmpLocalDate_1;
                        if (_cursor.isNull(_cursorIndexOfPickUpStationArrivalTimeLocalDate)) {
                            _tmpLocalDate_1 = null;
                        } else {
                            _tmpLocalDate_1 = _cursor.getString(_cursorIndexOfPickUpStationArrivalTimeLocalDate);
                        }
                        final String _tmpRawDate_1;
                        if (_cursor.isNull(_cursorIndexOfPickUpStationArrivalTimeRawDate)) {
                            _tmpRawDate_1 = null;
                        } else {
                            _tmpRawDate_1 = _cursor.getString(_cursorIndexOfPickUpStationArrivalTimeRawDate);
                        }
                        _tmpArrivalTime = new DateTimeCache(_tmpLocalDate_1, _tmpRawDate_1);
                    } else {
                        _tmpArrivalTime = null;
                    }
                    // The arrival time read from the arrival_date columns goes into the station's
                    // arrival-time argument, mirroring getArrivalTime in the binders.
                    _tmpPickUpStation = new StationCache(_tmpId_1, _tmpName_1, _tmpLocation, _tmpArrivalTime);
                } else {
                    _tmpPickUpStation = null;
                }
                final StationCache _tmpDropOffStation;
                // The drop-off station follows exactly the same rebuild rules as the pick-up
                // station, using its own six drop_off_station columns.
                final boolean _tmp_15 = !_cursor.isNull(_cursorIndexOfDropOffStationId) || !_cursor.isNull(_cursorIndexOfDropOffStationName) || !_cursor.isNull(_cursorIndexOfDropOffStationLocationLat) || !_cursor.isNull(_cursorIndexOfDropOffStationLocationLng) || !_cursor.isNull(_cursorIndexOfDropOffStationArrivalTimeLocalDate) || !_cursor.isNull(_cursorIndexOfDropOffStationArrivalTimeRawDate);
                if (_tmp_15) {
                    final String _tmpId_2;
                    if (_cursor.isNull(_cursorIndexOfDropOffStationId)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = _cursor.getString(_cursorIndexOfDropOffStationId);
                    }
                    final String _tmpName_2;
                    if (_cursor.isNull(_cursorIndexOfDropOffStationName)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = _cursor.getString(_cursorIndexOfDropOffStationName);
                    }
                    final LocationCache _tmpLocation_1;
                    final boolean _tmp_16 = !_cursor.isNull(_cursorIndexOfDropOffStationLocationLat) || !_cursor.isNull(_cursorIndexOfDropOffStationLocationLng);
                    if (_tmp_16) {
                        final double _tmpLat_1;
                        _tmpLat_1 = _cursor.getDouble(_cursorIndexOfDropOffStationLocationLat);
                        final double _tmpLng_1;
                        _tmpLng_1 = _cursor.getDouble(_cursorIndexOfDropOffStationLocationLng);
                        _tmpLocation_1 = new LocationCache(_tmpLat_1, _tmpLng_1);
                    } else {
                        _tmpLocation_1 = null;
                    }
                    final DateTimeCache _tmpArrivalTime_1;
                    final boolean _tmp_17 = !_cursor.isNull(_cursorIndexOfDropOffStationArrivalTimeLocalDate) || !_cursor.isNull(_cursorIndexOfDropOffStationArrivalTimeRawDate);
                    if (_tmp_17) {
                        final String _tmpLocalDate_2;
                        if (_cursor.isNull(_cursorIndexOfDropOffStationArrivalTimeLocalDate)) {
                            _tmpLocalDate_2 = null;
                        } else {
                            _tmpLocalDate_2 = _cursor.getString(_cursorIndexOfDropOffStationArrivalTimeLocalDate);
                        }
                        final String _tmpRawDate_2;
                        if (_cursor.isNull(_cursorIndexOfDropOffStationArrivalTimeRawDate)) {
                            _tmpRawDate_2 = null;
                        } else {
                            _tmpRawDate_2 = _cursor.getString(_cursorIndexOfDropOffStationArrivalTimeRawDate);
                        }
                        _tmpArrivalTime_1 = new DateTimeCache(_tmpLocalDate_2, _tmpRawDate_2);
                    } else {
                        _tmpArrivalTime_1 = null;
                    }
                    _tmpDropOffStation = new StationCache(_tmpId_2, _tmpName_2, _tmpLocation_1, _tmpArrivalTime_1);
                } else {
                    _tmpDropOffStation = null;
                }
                final DateTimeCache _tmpPickUpTime;
                // The pick-up time comes from the pick_uo_time columns, the same spelling the
                // binders write to at positions 45 and 46.
                final boolean _tmp_18 = !_cursor.isNull(_cursorIndexOfPickUpTimeLocalDate) || !_cursor.isNull(_cursorIndexOfPickUpTimeRawDate);
                if (_tmp_18) {
                    final String _tmpLocalDate_3;
                    if (_cursor.isNull(_cursorIndexOfPickUpTimeLocalDate)) {
                        _tmpLocalDate_3 = null;
                    } else {
                        _tmpLocalDate_3 = _cursor.getString(_cursorIndexOfPickUpTimeLocalDate);
                    }
                    final String _tmpRawDate_3;
                    if (_cursor.isNull(_cursorIndexOfPickUpTimeRawDate)) {
                        _tmpRawDate_3 = null;
                    } else {
                        _tmpRawDate_3 = _cursor.getString(_cursorIndexOfPickUpTimeRawDate);
                    }
                    _tmpPickUpTime = new DateTimeCache(_tmpLocalDate_3, _tmpRawDate_3);
                } else {
                    _tmpPickUpTime = null;
                }
                final DateTimeCache _tmpDropOffTime;
                // The drop-off time is rebuilt only if its local or raw date string is present.
                final boolean _tmp_19 = !_cursor.isNull(_cursorIndexOfDropOffTimeLocalDate) || !_cursor.isNull(_cursorIndexOfDropOffTimeRawDate);
                if (_tmp_19) {
                    final String _tmpLocalDate_4;
                    if (_cursor.isNull(_cursorIndexOfDropOffTimeLocalDate)) {
                        _tmpLocalDate_4 = null;
                    } else {
                        _tmpLocalDate_4 = _cursor.getString(_cursorIndexOfDropOffTimeLocalDate);
                    }
                    final String _tmpRawDate_4;
                    if (_cursor.isNull(_cursorIndexOfDropOffTimeRawDate)) {
                        _tmpRawDate_4 = null;
                    } else {
                        _tmpRawDate_4 = _cursor.getString(_cursorIndexOfDropOffTimeRawDate);
                    }
                    _tmpDropOffTime = new DateTimeCache(_tmpLocalDate_4, _tmpRawDate_4);
                } else {
                    _tmpDropOffTime = null;
                }
                final ReceiptCache _tmpReceipt;
                // The receipt is rebuilt when any of its 22 columns is non-NULL. A receipt whose
                // payment method converts to null and whose other fields are all missing reads
                // back as null.
                final boolean _tmp_20 = !_cursor.isNull(_cursorIndexOfReceiptPaymentMethod) || !_cursor.isNull(_cursorIndexOfReceiptMaskedCardPan) || !_cursor.isNull(_cursorIndexOfReceiptTotalAmount) || !_cursor.isNull(_cursorIndexOfReceiptTotalCurrency) || !_cursor.isNull(_cursorIndexOfReceiptBaseFareAmount) || !_cursor.isNull(_cursorIndexOfReceiptBaseFareCurrency) || !_cursor.isNull(_cursorIndexOfReceiptPromotionAmount) || !_cursor.isNull(_cursorIndexOfReceiptPromotionCurrency) || !_cursor.isNull(_cursorIndexOfReceiptCreditsAmount) || !_cursor.isNull(_cursorIndexOfReceiptCreditsCurrency) || !_cursor.isNull(_cursorIndexOfReceiptDebtAmount) || !_cursor.isNull(_cursorIndexOfReceiptDebtCurrency) || !_cursor.isNull(_cursorIndexOfReceiptExtraPaidAmount) || !_cursor.isNull(_cursorIndexOfReceiptExtraPaidCurrency) || !_cursor.isNull(_cursorIndexOfReceiptCommuterPackageDiscountAmount) || !_cursor.isNull(_cursorIndexOfReceiptCommuterPackageDiscountCurrency) || !_cursor.isNull(_cursorIndexOfReceiptRescheduleFeeAmount) || !_cursor.isNull(_cursorIndexOfReceiptRescheduleFeeCurrency) || !_cursor.isNull(_cursorIndexOfReceiptPackagePriceAmount) || !_cursor.isNull(_cursorIndexOfReceiptPackagePriceCurrency) || !_cursor.isNull(_cursorIndexOfReceiptServiceFeeAmount) || !_cursor.isNull(_cursorIndexOfReceiptServiceFeeCurrency);
                if (_tmp_20) {
                    final PriceCache _tmpTotal;
                    // Each price is rebuilt when its amount or its currency is non-NULL. The
                    // amount is then read with getInt without a NULL check, and the currency goes
                    // through toCurrency.
                    final boolean _tmp_21 = !_cursor.isNull(_cursorIndexOfReceiptTotalAmount) || !_cursor.isNull(_cursorIndexOfReceiptTotalCurrency);
                    if (_tmp_21) {
                        final int _tmpAmount;
                        _tmpAmount = _cursor.getInt(_cursorIndexOfReceiptTotalAmount);
                        final CurrencyCacheModel _tmpCurrency;
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfReceiptTotalCurrency)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfReceiptTotalCurrency);
                        }
                        // toCurrency receives null when the currency column is NULL. Whatever it
                        // returns for null becomes the price's currency.
                        _tmpCurrency = currencyConverter.toCurrency(_tmp_22);
                        _tmpTotal = new PriceCache(_tmpAmount, _tmpCurrency);
                    } else {
                        _tmpTotal = null;
                    }
                    final PriceCache _tmpBaseFare;
                    final boolean _tmp_23 = !_cursor.isNull(_cursorIndexOfReceiptBaseFareAmount) || !_cursor.isNull(_cursorIndexOfReceiptBaseFareCurrency);
                    if (_tmp_23) {
                        final int _tmpAmount_1;
                        _tmpAmount_1 = _cursor.getInt(_cursorIndexOfReceiptBaseFareAmount);
                        final CurrencyCacheModel _tmpCurrency_1;
                        final String _tmp_24;
                        if (_cursor.isNull(_cursorIndexOfReceiptBaseFareCurrency)) {
                            _tmp_24 = null;
                        } else {
                            _tmp_24 = _cursor.getString(_cursorIndexOfReceiptBaseFareCurrency);
                        }
                        _tmpCurrency_1 = currencyConverter.toCurrency(_tmp_24);
                        _tmpBaseFare = new PriceCache(_tmpAmount_1, _tmpCurrency_1);
                    } else {
                        _tmpBaseFare = null;
                    }
                    final PriceCache _tmpPromotion;
                    // Promotion follows the same pair rule, using the promotion amount and
                    // currency columns written at 55 and 56.
                    final boolean _tmp_25 = !_cursor.isNull(_cursorIndexOfReceiptPromotionAmount) || !_cursor.isNull(_cursorIndexOfReceiptPromotionCurrency);
                    if (_tmp_25) {
                        final int _tmpAmount_2;
                        _tmpAmount_2 = _cursor.getInt(_cursorIndexOfReceiptPromotionAmount);
                        final CurrencyCacheModel _tmpCurrency_2;
                        final String _tmp_26;
                        if (_cursor.isNull(_cursorIndexOfReceiptPromotionCurrency)) {
                            _tmp_26 = null;
                        } else {
                            _tmp_26 = _cursor.getString(_cursorIndexOfReceiptPromotionCurrency);
                        }
                        _tmpCurrency_2 = currencyConverter.toCurrency(_tmp_26);
                        _tmpPromotion = new PriceCache(_tmpAmount_2, _tmpCurrency_2);
                    } else {
                        _tmpPromotion = null;
                    }
                    final PriceCache _tmpCredits;
                    final boolean _tmp_27 = !_cursor.isNull(_cursorIndexOfReceiptCreditsAmount) || !_cursor.isNull(_cursorIndexOfReceiptCreditsCurrency);
                    if (_tmp_27) {
                        final int _tmpAmount_3;
                        _tmpAmount_3 = _cursor.getInt(_cursorIndexOfReceiptCreditsAmount);
                        final CurrencyCacheModel _tmpCurrency_3;
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfReceiptCreditsCurrency)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfReceiptCreditsCurrency);
                        }
                        _tmpCurrency_3 = currencyConverter.toCurrency(_tmp_28);
                        _tmpCredits = new PriceCache(_tmpAmount_3, _tmpCurrency_3);
                    } else {
                        _tmpCredits = null;
                    }
                    final PriceCache _tmpDebt;
                    final boolean _tmp_29 = !_cursor.isNull(_cursorIndexOfReceiptDebtAmount) || !_cursor.isNull(_cursorIndexOfReceiptDebtCurrency);
                    if (_tmp_29) {
                        final int _tmpAmount_4;
                        _tmpAmount_4 = _cursor.getInt(_cursorIndexOfReceiptDebtAmount);
                        final CurrencyCacheModel _tmpCurrency_4;
                        final String _tmp_30;
                        if (_cursor.isNull(_cursorIndexOfReceiptDebtCurrency)) {
                            _tmp_30 = null;
                        } else {
                            _tmp_30 = _cursor.getString(_cursorIndexOfReceiptDebtCurrency);
                        }
                        _tmpCurrency_4 = currencyConverter.toCurrency(_tmp_30);
                        _tmpDebt = new PriceCache(_tmpAmount_4, _tmpCurrency_4);
                    } else {
                        _tmpDebt = null;
                    }
                    final PriceCache _tmpExtraPaid;
                    final boolean _tmp_31 = !_cursor.isNull(_cursorIndexOfReceiptExtraPaidAmount) || !_cursor.isNull(_cursorIndexOfReceiptExtraPaidCurrency);
                    if (_tmp_31) {
                        final int _tmpAmount_5;
                        _tmpAmount_5 = _cursor.getInt(_cursorIndexOfReceiptExtraPaidAmount);
                        final CurrencyCacheModel _tmpCurrency_5;
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfReceiptExtraPaidCurrency)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfReceiptExtraPaidCurrency);
                        }
                        _tmpCurrency_5 = currencyConverter.toCurrency(_tmp_32);
                        _tmpExtraPaid = new PriceCache(_tmpAmount_5, _tmpCurrency_5);
                    } else {
                        _tmpExtraPaid = null;
                    }
                    // The payment method is restored through toJson on its converter, the reverse
                    // of the fromJson used when binding position 49. It is read here, after the
                    // first six prices, to fit the constructor call below.
                    final PaymentMethodTypeCache _tmpPaymentMethod;
                    final String _tmp_33;
                    if (_cursor.isNull(_cursorIndexOfReceiptPaymentMethod)) {
                        _tmp_33 = null;
                    } else {
                        _tmp_33 = _cursor.getString(_cursorIndexOfReceiptPaymentMethod);
                    }
                    _tmpPaymentMethod = paymentMethodTypeConverter.toJson(_tmp_33);
                    final String _tmpMaskedCardPan;
                    if (_cursor.isNull(_cursorIndexOfReceiptMaskedCardPan)) {
                        _tmpMaskedCardPan = null;
                    } else {
                        _tmpMaskedCardPan = _cursor.getString(_cursorIndexOfReceiptMaskedCardPan);
                    }
                    final PriceCache _tmpCommuterPackageDiscount;
                    // The commuter package discount uses the columns without an underscore before
                    // amount and currency. Only the last three prices use the underscored names.
                    final boolean _tmp_34 = !_cursor.isNull(_cursorIndexOfReceiptCommuterPackageDiscountAmount) || !_cursor.isNull(_cursorIndexOfReceiptCommuterPackageDiscountCurrency);
                    if (_tmp_34) {
                        final int _tmpAmount_6;
                        _tmpAmount_6 = _cursor.getInt(_cursorIndexOfReceiptCommuterPackageDiscountAmount);
                        final CurrencyCacheModel _tmpCurrency_6;
                        final String _tmp_35;
                        if (_cursor.isNull(_cursorIndexOfReceiptCommuterPackageDiscountCurrency)) {
                            _tmp_35 = null;
                        } else {
                            _tmp_35 = _cursor.getString(_cursorIndexOfReceiptCommuterPackageDiscountCurrency);
                        }
                        _tmpCurrency_6 = currencyConverter.toCurrency(_tmp_35);
                        _tmpCommuterPackageDiscount = new PriceCache(_tmpAmount_6, _tmpCurrency_6);
                    } else {
                        _tmpCommuterPackageDiscount = null;
                    }
                    final PriceCache _tmpRescheduleFee;
                    final boolean _tmp_36 = !_cursor.isNull(_cursorIndexOfReceiptRescheduleFeeAmount) || !_cursor.isNull(_cursorIndexOfReceiptRescheduleFeeCurrency);
                    if (_tmp_36) {
                        final int _tmpAmount_7;
                        _tmpAmount_7 = _cursor.getInt(_cursorIndexOfReceiptRescheduleFeeAmount);
                        final CurrencyCacheModel _tmpCurrency_7;
                        final String _tmp_37;
                        if (_cursor.isNull(_cursorIndexOfReceiptRescheduleFeeCurrency)) {
                            _tmp_37 = null;
                        } else {
                            _tmp_37 = _cursor.getString(_cursorIndexOfReceiptRescheduleFeeCurrency);
                        }
                        _tmpCurrency_7 = currencyConverter.toCurrency(_tmp_37);
                        _tmpRescheduleFee = new PriceCache(_tmpAmount_7, _tmpCurrency_7);
                    } else {
                        _tmpRescheduleFee = null;
                    }
                    final PriceCache _tmpPackagePrice;
                    final boolean _tmp_38 = !_cursor.isNull(_cursorIndexOfReceiptPackagePriceAmount) || !_cursor.isNull(_cursorIndexOfReceiptPackagePriceCurrency);
                    if (_tmp_38) {
                        final int _tmpAmount_8;
                        _tmpAmount_8 = _cursor.getInt(_cursorIndexOfReceiptPackagePriceAmount);
                        final CurrencyCacheModel _tmpCurrency_8;
                        final String _tmp_39;
                        if (_cursor.isNull(_cursorIndexOfReceiptPackagePriceCurrency)) {
                            _tmp_39 = null;
                        } else {
                            _tmp_39 = _cursor.getString(_cursorIndexOfReceiptPackagePriceCurrency);
                        }
                        _tmpCurrency_8 = currencyConverter.toCurrency(_tmp_39);
                        _tmpPackagePrice = new PriceCache(_tmpAmount_8, _tmpCurrency_8);
                    } else {
                        _tmpPackagePrice = null;
                    }
                    final PriceCache _tmpServiceFee;
                    // The service fee is the last price read. Its amount and currency columns
                    // match positions 69 and 70 of the binders.
                    final boolean _tmp_40 = !_cursor.isNull(_cursorIndexOfReceiptServiceFeeAmount) || !_cursor.isNull(_cursorIndexOfReceiptServiceFeeCurrency);
                    if (_tmp_40) {
                        final int _tmpAmount_9;
                        _tmpAmount_9 = _cursor.getInt(_cursorIndexOfReceiptServiceFeeAmount);
                        final CurrencyCacheModel _tmpCurrency_9;
                        final String _tmp_41;
                        if (_cursor.isNull(_cursorIndexOfReceiptServiceFeeCurrency)) {
                            _tmp_41 = null;
                        } else {
                            _tmp_41 = _cursor.getString(_cursorIndexOfReceiptServiceFeeCurrency);
                        }
                        _tmpCurrency_9 = currencyConverter.toCurrency(_tmp_41);
                        _tmpServiceFee = new PriceCache(_tmpAmount_9, _tmpCurrency_9);
                    } else {
                        _tmpServiceFee = null;
                    }
                    // ReceiptCache takes payment method and masked card after the first six prices
                    // and before the last four, not in column order.
                    _tmpReceipt = new ReceiptCache(_tmpTotal, _tmpBaseFare, _tmpPromotion, _tmpCredits, _tmpDebt, _tmpExtraPaid, _tmpPaymentMethod, _tmpMaskedCardPan, _tmpCommuterPackageDiscount, _tmpRescheduleFee, _tmpPackagePrice, _tmpServiceFee);
                } else {
                    _tmpReceipt = null;
                }
                final CaptainLocationPingsCache _tmpCaptainLocationPings;
                // Pings exist only when the in-ride column is non-NULL. The value is read as a
                // long, matching the bindLong used when writing.
                if (!_cursor.isNull(_cursorIndexOfCaptainLocationPingsInRide)) {
                    final long _tmpInRide;
                    _tmpInRide = _cursor.getLong(_cursorIndexOfCaptainLocationPingsInRide);
                    _tmpCaptainLocationPings = new CaptainLocationPingsCache(_tmpInRide);
                } else {
                    _tmpCaptainLocationPings = null;
                }
                final CancellationPolicyCache _tmpCancellationPolicy;
                // The outer check already requires a non-NULL message column, so the message read
                // inside is never null. A stored null message yields no policy at all.
                if (!_cursor.isNull(_cursorIndexOfCancellationPolicyMessage)) {
                    final String _tmpMessage;
                    if (_cursor.isNull(_cursorIndexOfCancellationPolicyMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfCancellationPolicyMessage);
                    }
                    _tmpCancellationPolicy = new CancellationPolicyCache(_tmpMessage);
                } else {
                    _tmpCancellationPolicy = null;
                }
                final ChatCache _tmpChatCache;
                // The chat is rebuilt when its enabled flag or its url is present. The enabled
                // flag then uses the three-state integer-to-Boolean mapping.
                final boolean _tmp_42 = !_cursor.isNull(_cursorIndexOfChatCacheEnabled) || !_cursor.isNull(_cursorIndexOfChatCacheUrl);
                if (_tmp_42) {
                    final Boolean _tmpEnabled;
                    final Integer _tmp_43;
                    if (_cursor.isNull(_cursorIndexOfChatCacheEnabled)) {
                        _tmp_43 = null;
                    } else {
                        _tmp_43 = _cursor.getInt(_cursorIndexOfChatCacheEnabled);
                    }
                    _tmpEnabled = _tmp_43 == null ? null : _tmp_43 != 0;
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfChatCacheUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfChatCacheUrl);
                    }
                    _tmpChatCache = new ChatCache(_tmpEnabled, _tmpUrl);
                } else {
                    _tmpChatCache = null;
                }
                final String _tmpId_3;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId_3 = null;
                } else {
                    _tmpId_3 = _cursor.getString(_cursorIndexOfId);
                }
                final BookingStatusCache _tmpStatus_1;
                final String _tmp_44;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_44 = null;
                } else {
                    _tmp_44 = _cursor.getString(_cursorIndexOfStatus);
                }
                // The booking status string is turned back with toJson, the reverse of the
                // fromJson call the binders use at position 2.
                _tmpStatus_1 = bookingStatusConverter.toJson(_tmp_44);
                final boolean _tmpIsRated;
                final int _tmp_45;
                // is_rated, is_rescheduled and is_rescheduling_available are read without NULL
                // checks. Any non-zero value becomes true.
                _tmp_45 = _cursor.getInt(_cursorIndexOfRated);
                _tmpIsRated = _tmp_45 != 0;
                final Integer _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                }
                final Boolean _tmpRateable;
                final Integer _tmp_46;
                if (_cursor.isNull(_cursorIndexOfRateable)) {
                    _tmp_46 = null;
                } else {
                    _tmp_46 = _cursor.getInt(_cursorIndexOfRateable);
                }
                // Rateable keeps the difference between NULL, stored as unset, and 0, stored as
                // false.
                _tmpRateable = _tmp_46 == null ? null : _tmp_46 != 0;
                final int _tmpSeatsCount;
                _tmpSeatsCount = _cursor.getInt(_cursorIndexOfSeatsCount);
                final String _tmpBoardingPass;
                if (_cursor.isNull(_cursorIndexOfBoardingPass)) {
                    _tmpBoardingPass = null;
                } else {
                    _tmpBoardingPass = _cursor.getString(_cursorIndexOfBoardingPass);
                }
                final boolean _tmpIsRescheduled;
                final int _tmp_47;
                _tmp_47 = _cursor.getInt(_cursorIndexOfRescheduled);
                _tmpIsRescheduled = _tmp_47 != 0;
                final boolean _tmpReschedulingAvailable;
                final int _tmp_48;
                _tmp_48 = _cursor.getInt(_cursorIndexOfReschedulingAvailable);
                _tmpReschedulingAvailable = _tmp_48 != 0;
                // The top-level fields are read after the embedded objects, in the reverse of the
                // table layout. This works because every value is fetched through the index looked
                // up by name.
                _result = new BookingInfoCache(_tmpId_3, _tmpTrip, _tmpStatus_1, _tmpIsRated, _tmpRating, _tmpRateable, _tmpSeatsCount, _tmpPickUpStation, _tmpDropOffStation, _tmpPickUpTime, _tmpDropOffTime, _tmpReceipt, _tmpBoardingPass, _tmpCaptainLocationPings, _tmpCancellationPolicy, _tmpIsRescheduled, _tmpReschedulingAvailable, _tmpChatCache);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query both happen in finally, so they run even
            // when a column lookup or a converter throws.
            _cursor.close();
            _statement.release();
        }
    }
}
