/*
 * Prepares Room access to the signal_assets table. It builds an INSERT OR REPLACE adapter that
 * stores an id plus the assets collection turned into a string by Converters, and a shared
 * statement that deletes every row. Both objects are created once in the constructor against the
 * given database and then reused.
 */
package com.zenvitor.android.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvitor.android.db.Converters;
import com.zenvitor.android.db.assets.SignalAssets;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SignalAssetDaoImpl extends TrackingDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<SignalAssets> signalAssetInsertionAdapter;

    private final SharedSQLiteStatement deleteSignalAssetsStatement;

    public SignalAssetDaoImpl(RoomDatabase database) {
        this.database = database;
        // The id is bound as a plain long with no null check.
        signalAssetInsertionAdapter = new EntityInsertionAdapter<SignalAssets>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `signal_assets` (`id`,`assets`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SignalAssets value) {
                stmt.bindLong(1, value.getId());
                // A null conversion result is stored as NULL in the assets column rather than as
                // an empty string.
                final String _tmp = Converters.signalsToJson(value.getAssets());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        deleteSignalAssetsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so running it clears the whole table.
                final String query = "DELETE FROM signal_assets";
                return query;
            }
        };
    }

    /**
     * Returns an immutable empty list. Conversion happens through static Converters calls inside
     * bind.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
