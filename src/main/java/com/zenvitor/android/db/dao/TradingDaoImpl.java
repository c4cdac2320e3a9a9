/*
 * Provides Room access to trading data. The constructor builds INSERT OR REPLACE adapters for
 * trading_signals, open_trades and trading_history, a delete-by-id adapter for open_trades, and
 * shared statements that clear tables or set signal timestamps. Each adapter writes an entity into
 * numbered parameters: booleans are stored as 1 or 0, dates as Long values from
 * Converters.dateToTimestamp, and null references as NULL. The public delete methods are deferred
 * RxJava sources. Each subscription acquires its shared statement, runs it inside its own
 * transaction that commits only on success, and releases the statement afterwards.
 */
package com.zenvitor.android.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvitor.android.db.Converters;
import com.zenvitor.android.db.entity.trading.OpenTrade;
import com.zenvitor.android.db.entity.trading.TradingHistory;
import com.zenvitor.android.db.entity.trading.TradingSignal;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends ValidationDao. Every statement field is final and bound to the database passed in.
 */
@SuppressWarnings("unchecked")
public final class TradingDaoImpl extends ValidationDao {
    /**
     * Supplies the transactions that each delete method begins and ends around its statement.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<TradingSignal> tradingSignalInsertionAdapter;

    private final EntityInsertionAdapter<OpenTrade> openTradeInsertionAdapter;

    private final EntityInsertionAdapter<TradingHistory> tradingHistoryInsertionAdapter;

    /**
     * Deletes one open_trades row per entity, matched only by id. All other fields of the entity
     * are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<OpenTrade> openTradeDeletionAdapter;

    private final SharedSQLiteStatement deleteTradingSignalsStatement;

    private final SharedSQLiteStatement deleteOpenTradesStatement;

    private final SharedSQLiteStatement deleteTradingHistoryStatement;

    /**
     * Each of these two statements takes the new timestamp as parameter 1 and signal_id as
     * parameter 2, matching the placeholder order in its SQL.
     */
    private final SharedSQLiteStatement updateSignalExpirationStatement;

    private final SharedSQLiteStatement updateSignalCreationStatement;

    /**
     * Sets expiration_time to NULL on every signal row at once and binds no parameters.
     */
    private final SharedSQLiteStatement clearSignalExpirationStatement;

    public TradingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.tradingSignalInsertionAdapter = new EntityInsertionAdapter<TradingSignal>(database) {
            @Override
            public String createQuery() {
                // Ten columns. The binding below fills parameters 1 to 10 in exactly this order,
                // so the list and the binding must change together.
                return "INSERT OR REPLACE INTO `trading_signals` (`signal_id`,`brand_id`,`is_call`,`asset_name`,`market_price_bid`,`market_price_ask`,`channel_strength`,`expiration_time`,`creation_time`,`probability`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TradingSignal value) {
                stmt.bindLong(1, value.getSignalId());
                stmt.bindLong(2, value.getBrandId());
                final int _tmp;
                // is_call is stored as 1 for true and 0 for false. The open trade and history
                // adapters use the same mapping.
                _tmp = value.isCall() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                if (value.getAssetName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAssetName());
                }
                stmt.bindDouble(5, value.getMarketPriceBid());
                stmt.bindDouble(6, value.getMarketPriceAsk());
                stmt.bindLong(7, value.getChannelStrength());
                // A null Long from the date converter becomes NULL in the column. This is the same
                // value that clearSignalExpirationStatement writes to every row.
                final Long _tmp_1 = Converters.dateToTimestamp(value.getExpirationTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                final Long _tmp_2 = Converters.dateToTimestamp(value.getCreationTime());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_2);
                }
                // probability is bound as an integer with no null handling.
                stmt.bindLong(10, value.getProbability());
            }
        };
        this.openTradeInsertionAdapter = new EntityInsertionAdapter<OpenTrade>(database) {
            @Override
            public String createQuery() {
                // Twelve columns. The binding below fills parameters 1 to 12 in this order, with
                // prices and rates as doubles and the two times as timestamps.
                return "INSERT OR REPLACE INTO `open_trades` (`id`,`request_id`,`asset_name`,`is_call`,`open_price`,`close_price`,`take_profit_rate`,`stop_loss_rate`,`open_time`,`close_time`,`outcome`,`current_rate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OpenTrade value) {
                // id may be null and is then bound as NULL. request_id, bound next, has no null
                // check.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getRequestId());
                if (value.getAssetName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAssetName());
                }
                final int _tmp;
                _tmp = value.isCall() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindDouble(5, value.getOpenPrice());
                stmt.bindDouble(6, value.getClosePrice());
                stmt.bindDouble(7, value.getTakeProfitRate());
                stmt.bindDouble(8, value.getStopLossRate());
                // Open and close times go through the same date converter. A trade whose close
                // time converts to null gets NULL in close_time.
                final Long _tmp_1 = Converters.dateToTimestamp(value.getOpenTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_1);
                }
                final Long _tmp_2 = Converters.dateToTimestamp(value.getCloseTime());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_2);
                }
                // outcome and current_rate are bound as doubles with no null check.
                stmt.bindDouble(11, value.getOutcome());
                stmt.bindDouble(12, value.getCurrentRate());
            }
        };
        this.tradingHistoryInsertionAdapter = new EntityInsertionAdapter<TradingHistory>(database) {
            @Override
            public String createQuery() {
                // Follows the same pattern as open_trades, but adds volume and drops the rate
                // columns. Parameters 1 to 10 follow this column list.
                return "INSERT OR REPLACE INTO `trading_history` (`id`,`request_id`,`asset_name`,`is_call`,`volume`,`outcome`,`open_price`,`close_price`,`open_time`,`close_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TradingHistory value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getRequestId());
                if (value.getAssetName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAssetName());
                }
                final int _tmp;
                _tmp = value.isCall() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // volume, outcome and the two prices are bound as doubles with no null handling.
                stmt.bindDouble(5, value.getVolume());
                stmt.bindDouble(6, value.getOutcome());
                stmt.bindDouble(7, value.getOpenPrice());
                stmt.bindDouble(8, value.getClosePrice());
                final Long _tmp_1 = Converters.dateToTimestamp(value.getOpenTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_1);
                }
                final Long _tmp_2 = Converters.dateToTimestamp(value.getCloseTime());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_2);
                }
            }
        };
        this.openTradeDeletionAdapter = new EntityDeletionOrUpdateAdapter<OpenTrade>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `open_trades` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OpenTrade value) {
                // An entity with a null id binds NULL here. Since id = NULL matches no row in SQL,
                // such a trade deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.deleteTradingSignalsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // These three clearing statements have no WHERE clause, so each one removes every
                // row of its table.
                final String query = "DELETE FROM trading_signals";
                return query;
            }
        };
        this.deleteOpenTradesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM open_trades";
                return query;
            }
        };
        this.deleteTradingHistoryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM trading_history";
                return query;
            }
        };
        this.updateSignalExpirationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // If no row has the given signal_id, the update changes nothing and raises no
                // error.
                final String query = "UPDATE trading_signals SET expiration_time=? WHERE signal_id=?";
                return query;
            }
        };
        this.updateSignalCreationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets only creation_time and leaves expiration_time and the other columns as they
                // are.
                final String query = "UPDATE trading_signals SET creation_time=? WHERE signal_id=?";
                return query;
            }
        };
        this.clearSignalExpirationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE trading_signals SET expiration_time=NULL";
                return query;
            }
        };
    }

    /**
     * Returns an immutable empty list. Dates are converted through static Converters calls inside
     * the binders.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }


    // Deletes all open trades and emits the number of removed rows.
    @Override
    public Single<Integer> deleteOpenTrades() {
        // Deferred: the delete runs only when subscribed, and once per subscription. The
        // affected-row count from executeUpdateDelete is emitted, for example 3 for a table
        // holding three open trades and 0 for an empty one.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it goes back to the cache even if the delete throws. In that
                // case setTransactionSuccessful is skipped and the delete is rolled back.
                final SupportSQLiteStatement stmt = deleteOpenTradesStatement.acquire();
                database.beginTransaction();
                try {
                    final Integer _result = stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteOpenTradesStatement.release(stmt);
                }
            }
        });
    }

    // Deletes the whole trading history and emits the number of removed rows.
    @Override
    public Single<Integer> deleteTradingHistory() {
        // Same flow as deleteOpenTrades, applied to trading_history. The Single emits the
        // removed-row count, or the error thrown during the delete.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final SupportSQLiteStatement stmt = deleteTradingHistoryStatement.acquire();
                database.beginTransaction();
                try {
                    final Integer _result = stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                    deleteTradingHistoryStatement.release(stmt);
                }
            }
        });
    }

    // Deletes all trading signals.
    @Override
    public Completable deleteTradingSignals() {
        // Completable variant: the row count from executeUpdateDelete is discarded and the
        // callable returns null. Subscribers see only completion or the error.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement stmt = deleteTradingSignalsStatement.acquire();
                database.beginTransaction();
                try {
                    // The transaction commits only if this statement returns normally. A failure
                    // leaves trading_signals unchanged.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    deleteTradingSignalsStatement.release(stmt);
                }
            }
        });
    }
}
