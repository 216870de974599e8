/*
 * Stores supported app languages in the app_language table through Room and reads them back. One
 * insert-or-replace adapter serves both single and list writes. A shared update statement clears
 * every selection flag, and two cursor readers rebuild SupportedLanguageCache objects column by
 * column. The language and country code converters are used in both directions, so a value written
 * by bind is read back through the matching string-to-code method. Each write runs in its own
 * transaction on the shared RoomDatabase, and selectLanguage wraps the interface's default logic
 * in one as well.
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

import io.galvito.cache.models.CountryCodeConverter;
import io.galvito.cache.models.LanguageCodeConverter;
import io.galvito.cache.models.SupportedLanguageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LanguageCacheDaoImpl implements SupportedLanguageDao {
    /**
     * Database shared by every method here; it supplies transactions, query execution and the
     * compiled statements held by the adapters.
     */
    private final RoomDatabase __db;

    /**
     * Converter instances live as long as this DAO and are used both when binding and when
     * reading, so the stored string form stays symmetric.
     */
    private final LanguageCodeConverter __languageCodeConverter = new LanguageCodeConverter();

    private final CountryCodeConverter __countryCodeConverter = new CountryCodeConverter();

    /**
     * Shared by updateLanguage and insertLanguages, so both write through the same
     * insert-or-replace statement.
     */
    private final EntityInsertionAdapter<SupportedLanguageCache> __insertionAdapterOfSupportedLanguageCache;

    /**
     * Reusable compiled statement for clearLanguages; it must be acquired before each use and
     * released after it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeselectOthers;

    public LanguageCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfSupportedLanguageCache = new EntityInsertionAdapter<SupportedLanguageCache>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes this an upsert: when a row conflicts on a key constraint, the
                // old row is removed and the new values are written instead of the insert failing.
                return "INSERT OR REPLACE INTO `app_language` (`id`,`name`,`language_code`,`country_code`,`is_selected`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SupportedLanguageCache value) {
                // Bind positions follow the column list above, 1 for id through 5 for is_selected;
                // a null field becomes SQL NULL rather than a string.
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

                // The converter turns the enum into its stored string, and if the converter yields
                // null the column gets NULL.
                final String _tmp =
                        __languageCodeConverter.languageCodeToString(value.getLanguageCode());

                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }

                final String _tmp_1 =
                        __countryCodeConverter.countryCodeToString(value.getCountryCode());

                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }

                // Booleans are stored as integers: true binds 1 and false binds 0, matching the
                // is_selected = 1 filter in getSelectedLanguage.
                stmt.bindLong(5, value.isSelected() ? 1L : 0L);
            }
        };
        this.__preparedStmtOfDeselectOthers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row loses its selected flag.
                final String _query = "UPDATE app_language SET is_selected = 0";
                return _query;
            }
        };
    }

    // No type converters have to be supplied from outside for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void selectLanguage(SupportedLanguageCache supportedLanguage) {
        this.__db.beginTransaction();
        try {
            // Runs the interface's default implementation inside one transaction.
            SupportedLanguageDao.DefaultImpls.selectLanguage(this, supportedLanguage);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateLanguage(SupportedLanguageCache supportedLanguage) {
        // Room check that refuses this blocking call while a suspending transaction is open on the
        // database.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Goes through the insert-or-replace adapter, so a language that is not yet stored is
            // added rather than skipped.
            __insertionAdapterOfSupportedLanguageCache.insert(supportedLanguage);
            // Success is marked only after the write, so endTransaction commits; if insert throws,
            // the flag is never set and the transaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clearLanguages() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement returns for reuse even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeselectOthers.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            __preparedStmtOfDeselectOthers.release(_stmt);
        }
    }

    @Override
    public SupportedLanguageCache getSelectedLanguage() {
        // No ORDER BY: if several rows have is_selected = 1, SQL does not fix which one comes
        // first.
        final String _sql = "SELECT `app_language`.`id` AS `id`, `app_language`.`name` AS `name`, `app_language`.`language_code` AS `language_code`, `app_language`.`country_code` AS `country_code`, `app_language`.`is_selected` AS `is_selected` from app_language WHERE is_selected = 1";
        // Zero bind arguments; the pooled query object is handed back by release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once, and a missing column throws instead of reading the
            // wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
            final SupportedLanguageCache _result;
            // Only the first row is mapped; an empty result yields null.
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
                final SupportedLanguageCache.LanguageCode _tmpLanguageCode;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                // A NULL code column reaches the converter as null, and the converter decides what
                // it maps to.
                _tmpLanguageCode = __languageCodeConverter.stringToLanguageCode(_tmp);
                final SupportedLanguageCache.CountryCode _tmpCountryCode;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _tmpCountryCode = __countryCodeConverter.stringToCountryCode(_tmp_1);
                final boolean _tmpIsSelected;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
                // Any non-zero integer counts as selected, e.g. 1 gives true and 0 gives false.
                _tmpIsSelected = _tmp_2 != 0;
                _result = new SupportedLanguageCache(_tmpId,_tmpName,_tmpLanguageCode,_tmpCountryCode,_tmpIsSelected);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are released on every path, including an exception while
            // mapping.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SupportedLanguageCache> getAllLanguages() {
        // Sorted by id, so the list order is the same across calls on unchanged data.
        final String _sql = "SELECT `app_language`.`id` AS `id`, `app_language`.`name` AS `name`, `app_language`.`language_code` AS `language_code`, `app_language`.`country_code` AS `country_code`, `app_language`.`is_selected` AS `is_selected` FROM app_language ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
            // Pre-sized with the row count; an empty table returns an empty list, not null.
            final List<SupportedLanguageCache> _result = new ArrayList<SupportedLanguageCache>(_cursor.getCount());
            // Each pass maps one row with the same null handling as getSelectedLanguage.
            while(_cursor.moveToNext()) {
                final SupportedLanguageCache _item;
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
                final SupportedLanguageCache.LanguageCode _tmpLanguageCode;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                _tmpLanguageCode = __languageCodeConverter.stringToLanguageCode(_tmp);
                final SupportedLanguageCache.CountryCode _tmpCountryCode;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _tmpCountryCode = __countryCodeConverter.stringToCountryCode(_tmp_1);
                final boolean _tmpIsSelected;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_2 != 0;
                _item = new SupportedLanguageCache(_tmpId,_tmpName,_tmpLanguageCode,_tmpCountryCode,_tmpIsSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertLanguages(List<SupportedLanguageCache> supportedLanguages) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows go in one transaction, so a failure part-way leaves none of the list
            // written.
            __insertionAdapterOfSupportedLanguageCache.insert(supportedLanguages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
