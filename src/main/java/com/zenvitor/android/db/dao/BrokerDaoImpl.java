/*
 * Persists broker data through Room. The constructor builds INSERT OR REPLACE adapters for the
 * active_brokers, alternative_brokers and selected_brands tables, an update adapter for
 * active_brokers keyed by brand_id, and shared statements that clear whole tables or set a flag.
 * Each entity adapter turns one object into numbered parameters: booleans become 1 or 0, missing
 * text and nullable numbers become NULL, and collection fields become strings produced by
 * Converters. The public methods return RxJava Single or Completable sources, so nothing touches
 * the database until a subscriber runs the callable. Each run opens its own transaction, which
 * commits only if the statement finishes without throwing.
 */
package com.zenvitor.android.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvitor.android.db.Converters;
import com.zenvitor.android.db.broker.DbActiveBroker;
import com.zenvitor.android.db.broker.DbAlternativeBroker;
import com.zenvitor.android.db.broker.DbSelectedBrand;
import com.zenvitor.android.db.broker.DbTradeLimits;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends ChannelDao. Every adapter and statement is final and is built against the one database
 * passed to the constructor, and the instance keeps them for its whole lifetime.
 */
@SuppressWarnings("unchecked")
public final class BrokerDaoImpl extends ChannelDao {
    /**
     * Every public method below opens and ends its transactions on this database, and all the
     * adapters and shared statements are created against it.
     */
    private final RoomDatabase database;

    /**
     * Writes whole DbActiveBroker rows. Because the SQL uses INSERT OR REPLACE, a row that
     * collides on a key or unique constraint is deleted and replaced instead of causing an error.
     */
    private final EntityInsertionAdapter<DbActiveBroker> activeBrokerInsertionAdapter;

    /**
     * Writes whole DbAlternativeBroker rows with the same replace-on-conflict behaviour as the
     * active broker adapter.
     */
    private final EntityInsertionAdapter<DbAlternativeBroker> alternativeBrokerInsertionAdapter;

    /**
     * Writes one user_id and brand_id pair per DbSelectedBrand and replaces any row it collides
     * with.
     */
    private final EntityInsertionAdapter<DbSelectedBrand> selectedBrandInsertionAdapter;

    /**
     * Rewrites all 25 columns of the active_brokers rows whose brand_id equals the entity's own
     * brand_id. If no row matches, it changes nothing and inserts nothing.
     */
    private final EntityDeletionOrUpdateAdapter<DbActiveBroker> activeBrokerUpdateAdapter;

    /**
     * A shared statement hands out its cached compiled form on acquire. Each acquire must be
     * followed by release so that later calls can reuse that form.
     */
    private final SharedSQLiteStatement deleteActiveBrokersStatement;

    private final SharedSQLiteStatement deleteAlternativeBrokersStatement;

    /**
     * Takes is_active as its first parameter and brand_id as its second, so one execution sets the
     * flag on every alternative_brokers row with that brand_id.
     */
    private final SharedSQLiteStatement updateAlternativeBrokerActiveStatement;

    /**
     * This constructor only creates the adapter and statement objects. No SQL is executed here.
     */
    public BrokerDaoImpl(RoomDatabase database) {
        this.database = database;
        activeBrokerInsertionAdapter = new EntityInsertionAdapter<DbActiveBroker>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the parameter numbers used in bind below, from 1 to
                // 25. Adding or moving a column means changing this list and every bind index that
                // comes after it.
                return "INSERT OR REPLACE INTO `active_brokers` (`brand_id`,`account_id`,`brand_name`,`brand_url`,`brand_image_url`,`actual_balance`,`profit`,`is_auto_trade`,`is_auto_trade_enabled`,`trade_stop_loss`,`trade_take_profit`,`assets`,`channel_range_id`,`channel_definitions`,`enable_bot_activity`,`max_concurrent_trades`,`max_stop_loss`,`max_take_profit`,`max_trades_per_day`,`invert_signal`,`channel_strength`,`package_step`,`is_trading`,`take_profit`,`stop_loss`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbActiveBroker value) {
                // Indices start at 1, as SQLite parameter numbering does. brand_id and account_id
                // are bound without a null check, unlike the text columns that follow.
                stmt.bindLong(1, value.getBrandId());
                stmt.bindLong(2, value.getAccountId());
                if (value.getBrandName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBrandName());
                }
                if (value.getBrandUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBrandUrl());
                }
                if (value.getBrandImageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBrandImageUrl());
                }
                stmt.bindDouble(6, value.getActualBalance());
                stmt.bindDouble(7, value.getProfit());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The same
                // mapping is used for parameters 9, 15, 20 and 23.
                _tmp = value.isAutoTrade() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isAutoTradeEnabled() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                stmt.bindLong(10, value.getTradeStopLoss());
                stmt.bindLong(11, value.getTradeTakeProfit());
                // The assets collection is turned into a string by Converters. A null result is
                // written as NULL rather than as an empty string.
                final String _tmp_2 = Converters.assetsToJson(value.getAssets());
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
                // A missing channel range is stored as NULL rather than 0, so a reader can tell
                // "no range" apart from a range with id 0.
                if (value.getChannelRangeId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getChannelRangeId());
                }
                // Channel definitions go through their own converter. As with assets, a null
                // conversion result becomes NULL in the column.
                final String _tmp_3 = Converters.channelsToJson(value.getChannelDefinitions());
                if (_tmp_3 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_3);
                }
                final int _tmp_4;
                _tmp_4 = value.isBotActivityEnabled() ? 1 : 0;
                stmt.bindLong(15, _tmp_4);
                // These limit, strength and step values are bound as plain integers with no null
                // handling.
                stmt.bindLong(16, value.getMaxConcurrentTrades());
                stmt.bindLong(17, value.getMaxStopLoss());
                stmt.bindLong(18, value.getMaxTakeProfit());
                stmt.bindLong(19, value.getMaxTradesPerDay());
                final int _tmp_5;
                _tmp_5 = value.isSignalInverted() ? 1 : 0;
                stmt.bindLong(20, _tmp_5);
                stmt.bindLong(21, value.getChannelStrength());
                stmt.bindLong(22, value.getPackageStep());
                final int _tmp_6;
                _tmp_6 = value.isTrading() ? 1 : 0;
                stmt.bindLong(23, _tmp_6);
                // take_profit and stop_loss both come from the nested DbTradeLimits object. If
                // that object is null, parameters 24 and 25 are both bound as NULL. If it exists,
                // each list is converted on its own, so one column can hold a string while the
                // other is NULL.
                final DbTradeLimits _tmpName = value.getTradeLimits();
                if (_tmpName != null) {
                    final String _tmp_7 = Converters.intsToJson(_tmpName.getTakeProfit());
                    if (_tmp_7 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_7);
                    }
                    final String _tmp_8 = Converters.intsToJson(_tmpName.getStopLoss());
                    if (_tmp_8 == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmp_8);
                    }
                } else {
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                }
            }
        };
        alternativeBrokerInsertionAdapter = new EntityInsertionAdapter<DbAlternativeBroker>(database) {
            @Override
            public String createQuery() {
                // Eight columns, bound in this order by the method below. id is bound as NULL when
                // the entity has none, while brand_id and min_deposit are bound without a null
                // check.
                return "INSERT OR REPLACE INTO `alternative_brokers` (`id`,`brand_id`,`brand_name`,`brand_url`,`brand_image_url`,`min_deposit`,`description`,`is_active`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbAlternativeBroker value) {
                // A null id is written as SQL NULL instead of being unboxed, which avoids a
                // NullPointerException for entities that have no id yet.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getBrandId());
                if (value.getBrandName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBrandName());
                }
                if (value.getBrandUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBrandUrl());
                }
                if (value.getBrandImageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBrandImageUrl());
                }
                stmt.bindLong(6, value.getMinDeposit());
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }
                final int _tmp;
                // The active flag is stored as 1 or 0. This is the same column that
                // updateAlternativeBrokerActiveStatement changes per brand.
                _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(8, _tmp);
            }
        };
        selectedBrandInsertionAdapter = new EntityInsertionAdapter<DbSelectedBrand>(database) {
            @Override
            public String createQuery() {
                // Both columns are bound as plain longs. A pair that collides with an existing row
                // replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `selected_brands` (`user_id`,`brand_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbSelectedBrand value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getBrandId());
            }
        };
        activeBrokerUpdateAdapter = new EntityDeletionOrUpdateAdapter<DbActiveBroker>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops only this statement and raises an error on a constraint
                // violation. The WHERE clause adds a 26th parameter holding the same brand_id that
                // is bound first, so brand_id is set to its own value and cannot be changed
                // through this adapter.
                return "UPDATE OR ABORT `active_brokers` SET `brand_id` = ?,`account_id` = ?,`brand_name` = ?,`brand_url` = ?,`brand_image_url` = ?,`actual_balance` = ?,`profit` = ?,`is_auto_trade` = ?,`is_auto_trade_enabled` = ?,`trade_stop_loss` = ?,`trade_take_profit` = ?,`assets` = ?,`channel_range_id` = ?,`channel_definitions` = ?,`enable_bot_activity` = ?,`max_concurrent_trades` = ?,`max_stop_loss` = ?,`max_take_profit` = ?,`max_trades_per_day` = ?,`invert_signal` = ?,`channel_strength` = ?,`package_step` = ?,`is_trading` = ?,`take_profit` = ?,`stop_loss` = ? WHERE `brand_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbActiveBroker value) {
                // Parameters 1 to 25 repeat the insertion binding exactly. A change to either
                // binding has to be copied to the other, or the two tables views of a row will
                // drift apart.
                stmt.bindLong(1, value.getBrandId());
                stmt.bindLong(2, value.getAccountId());
                if (value.getBrandName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBrandName());
                }
                if (value.getBrandUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBrandUrl());
                }
                if (value.getBrandImageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBrandImageUrl());
                }
                stmt.bindDouble(6, value.getActualBalance());
                stmt.bindDouble(7, value.getProfit());
                final int _tmp;
                _tmp = value.isAutoTrade() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isAutoTradeEnabled() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                stmt.bindLong(10, value.getTradeStopLoss());
                stmt.bindLong(11, value.getTradeTakeProfit());
                final String _tmp_2 = Converters.assetsToJson(value.getAssets());
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
                if (value.getChannelRangeId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getChannelRangeId());
                }
                final String _tmp_3 = Converters.channelsToJson(value.getChannelDefinitions());
                if (_tmp_3 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_3);
                }
                final int _tmp_4;
                _tmp_4 = value.isBotActivityEnabled() ? 1 : 0;
                stmt.bindLong(15, _tmp_4);
                stmt.bindLong(16, value.getMaxConcurrentTrades());
                stmt.bindLong(17, value.getMaxStopLoss());
                stmt.bindLong(18, value.getMaxTakeProfit());
                stmt.bindLong(19, value.getMaxTradesPerDay());
                final int _tmp_5;
                _tmp_5 = value.isSignalInverted() ? 1 : 0;
                stmt.bindLong(20, _tmp_5);
                stmt.bindLong(21, value.getChannelStrength());
                stmt.bindLong(22, value.getPackageStep());
                final int _tmp_6;
                _tmp_6 = value.isTrading() ? 1 : 0;
                stmt.bindLong(23, _tmp_6);
                final DbTradeLimits _tmpName = value.getTradeLimits();
                if (_tmpName != null) {
                    final String _tmp_7 = Converters.intsToJson(_tmpName.getTakeProfit());
                    if (_tmp_7 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_7);
                    }
                    final String _tmp_8 = Converters.intsToJson(_tmpName.getStopLoss());
                    if (_tmp_8 == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmp_8);
                    }
                } else {
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                }
                // Fills the WHERE brand_id placeholder. An unbound parameter is NULL in SQLite,
                // and brand_id = NULL matches no row, so leaving this out would make every update
                // a no-op.
                stmt.bindLong(26, value.getBrandId());
            }
        };
        deleteActiveBrokersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so running it removes every row in active_brokers.
                final String query = "DELETE FROM active_brokers";
                return query;
            }
        };
        deleteAlternativeBrokersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Also has no WHERE clause, so running it empties alternative_brokers completely.
                final String query = "DELETE FROM alternative_brokers";
                return query;
            }
        };
        updateAlternativeBrokerActiveStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE alternative_brokers SET is_active=? WHERE brand_id=?";
                return query;
            }
        };
    }

    /**
     * Returns an immutable empty list. The binders call Converters statically, so no converter
     * classes are listed here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    // Deletes all active brokers.
    @Override
    public Completable deleteActiveBrokers() {
        // Deferred: the delete runs only when the Completable is subscribed, on the subscribing
        // thread, and it runs again for each new subscription. The callable returns null because a
        // Completable discards the value and signals only completion or the error.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The statement is acquired before the transaction begins and released in finally
                // after endTransaction. This returns it to the cache even when the delete throws.
                final SupportSQLiteStatement stmt = deleteActiveBrokersStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    // Marking the transaction successful right before endTransaction makes it
                    // commit. If executeUpdateDelete throws, this step is skipped and
                    // endTransaction rolls the delete back.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    deleteActiveBrokersStatement.release(stmt);
                }
            }
        });
    }

    // Deletes all alternative brokers and emits the number of removed rows.
    @Override
    public Single<Integer> deleteAlternativeBrokers() {
        // Follows the same pattern as deleteActiveBrokers, but emits the affected-row count from
        // executeUpdateDelete. For example, a table holding four rows emits 4, and an empty table
        // emits 0.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement stmt = deleteAlternativeBrokersStatement.acquire();
                database.beginTransaction();
                try {
                    final Integer _result = stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteAlternativeBrokersStatement.release(stmt);
                }
            }
        });
    }

    /**
     * Inserts the whole list in one transaction, so if any insert throws, none of the rows are
     * kept. The emitted list holds one row ID per input entity, in input order. An empty input
     * commits nothing and emits an empty list.
     */
    @Override
    public Single<List<Long>> insertAll(
            final List<DbActiveBroker> activeBrokers) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                try {
                    List<Long> _result = activeBrokerInsertionAdapter.insertAndReturnIdsList(activeBrokers);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    // Stores the selected brand of a user.
    @Override
    public Single<Long> insertSelectedBrand(final DbSelectedBrand selectedBrand) {
        // Emits the row ID that SQLite assigns to the inserted row. When a conflicting row is
        // replaced, the ID belongs to the new row.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    long _result = selectedBrandInsertionAdapter.insertAndReturnId(selectedBrand);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }
}
