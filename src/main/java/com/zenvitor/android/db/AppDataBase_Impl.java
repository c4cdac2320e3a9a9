/*
 * Implements the app's Room database: it hands out one lazily built object per DAO type, creates
 * and checks a SQLite schema of twelve tables, and can empty all of them. Room asks
 * createOpenHelper for the SQLite open helper. The delegate given to that helper builds the tables
 * on a fresh file, drops them on a destructive migration, turns on foreign keys and starts
 * invalidation tracking on every open, and compares the live schema with the expected one. Each
 * DAO implementation is built with this database object. The same table names appear in
 * createInvalidationTracker, clearAllTables, createAllTables, dropAllTables and onValidateSchema,
 * so a table added or renamed in one of these must be changed in all of them.
 */
package com.zenvitor.android.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvitor.android.db.dao.ChannelDao;
import com.zenvitor.android.db.dao.SignalAssetDaoImpl;
import com.zenvitor.android.db.dao.TrackingDao;
import com.zenvitor.android.db.dao.TradingDaoImpl;
import com.zenvitor.android.db.dao.UserDao;
import com.zenvitor.android.db.dao.UserDaoImpl;
import com.zenvitor.android.db.dao.BrokerDaoImpl;
import com.zenvitor.android.db.dao.ValidationDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class behind AppDataBase. Callers get DAOs through the four getters rather
 * than constructing implementations, so each database instance keeps at most one object per DAO
 * type.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Cached UserDao, built as a UserDaoImpl on first request; volatile so a thread that skips the
     * lock still sees a fully built object.
     */
    private volatile UserDao authDao;
    /**
     * Cached ChannelDao, backed by BrokerDaoImpl and returned by brokerDao().
     */
    private volatile ChannelDao brokerDao;
    /**
     * Cached ValidationDao, backed by TradingDaoImpl and returned by tradingDao().
     */
    private volatile ValidationDao tradeDao;
    /**
     * Cached TrackingDao, backed by SignalAssetDaoImpl and returned by trackingDao().
     */
    private volatile TrackingDao signalDao;

    /**
     * Returns the single UserDao for this database using double-checked locking: the volatile
     * field is read without a lock, and the lock is taken only while the field is still null.
     */
    @Override
    public UserDao userDao() {
        // Fast path once the DAO exists; no lock is taken on later calls.
        if (authDao != null) {
            return authDao;
        }
        // Locks on the database itself, the same monitor every DAO getter uses. The second null
        // check inside the lock stops two threads that both saw null from building two
        // implementations.
        synchronized (this) {
            if (authDao == null) {
                authDao = new UserDaoImpl(this);
            }
            return authDao;
        }
    }

    /**
     * Returns the single ChannelDao, created as a BrokerDaoImpl under the same lock-and-recheck
     * pattern as userDao().
     */
    @Override
    public ChannelDao brokerDao() {
        if (brokerDao != null) {
            return brokerDao;
        }
        synchronized (this) {
            if (brokerDao == null) {
                brokerDao = new BrokerDaoImpl(this);
            }
            return brokerDao;
        }
    }

    /**
     * Returns the single TrackingDao, created as a SignalAssetDaoImpl; the field and lock handling
     * match the other getters.
     */
    @Override
    public TrackingDao trackingDao() {
        if (signalDao != null) {
            return signalDao;
        }
        synchronized (this) {
            if (signalDao == null) {
                signalDao = new SignalAssetDaoImpl(this);
            }
            return signalDao;
        }
    }

    /**
     * Returns the single ValidationDao, created as a TradingDaoImpl; the return type is the
     * interface stored in tradeDao, and getRequiredTypeConverters pairs the same interface with
     * the same implementation.
     */
    @Override
    public ValidationDao tradingDao() {
        if (tradeDao != null) {
            return tradeDao;
        }
        synchronized (this) {
            if (tradeDao == null) {
                tradeDao = new TradingDaoImpl(this);
            }
            return tradeDao;
        }
    }

    /**
     * Builds the tracker that tells observers when rows in the listed tables change. A table
     * missing from this list would never notify observers of its changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no full-text shadow tables and no views, so
        // every tracked name is a real table.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The twelve names match the tables created in createAllTables one for one; a typo here
        // would not fail at compile time but would leave that table untracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "instance", "auth", "user", "active_brokers", "alternative_brokers", "trading_signals", "open_trades", "trading_history", "selected_brands", "validations", "signal_assets", "tracking");
    }

    /**
     * Empties every table in one transaction. Foreign keys are checked only at commit, so the
     * order of the deletes does not matter. Afterwards the file is checkpointed and, outside a
     * transaction, vacuumed.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries, because the deletes and the later VACUUM can block for a long time on a large
        // file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Goes through the database's own transaction methods rather than the raw connection,
            // so Room's invalidation tracking sees the change and observers are notified once the
            // transaction ends.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // One delete per table; none has a WHERE clause, so every row goes and the table
            // definitions stay. Deleting from user would also cascade to auth, but auth is cleared
            // explicitly anyway.
            _db.execSQL("DELETE FROM `instance`");
            _db.execSQL("DELETE FROM `auth`");
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `active_brokers`");
            _db.execSQL("DELETE FROM `alternative_brokers`");
            _db.execSQL("DELETE FROM `trading_signals`");
            _db.execSQL("DELETE FROM `open_trades`");
            _db.execSQL("DELETE FROM `trading_history`");
            _db.execSQL("DELETE FROM `selected_brands`");
            _db.execSQL("DELETE FROM `validations`");
            _db.execSQL("DELETE FROM `signal_assets`");
            _db.execSQL("DELETE FROM `tracking`");
            // Without this mark, endTransaction rolls back every delete above, so an exception in
            // any delete leaves all twelve tables untouched.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is always closed
            // before the checkpoint and vacuum.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log into the main file so the deleted pages
            // are no longer held only in the log. The result cursor is closed at once because only
            // the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // endTransaction above only ended the nested level, so the vacuum is skipped and the
            // file keeps its free pages until a later vacuum.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Wraps the schema delegate in a RoomOpenHelper and hands it to the configured factory, which
     * builds the actual SQLite helper for the file named in the configuration.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The number passed to the delegate is the schema version; the open helper compares it
        // with the version stored in the file to decide whether to create, migrate or fall back to
        // dropping tables.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only on a fresh file. Each statement uses IF NOT EXISTS, so a rerun over
                // existing tables leaves their rows in place. Column types and NOT NULL flags here
                // must match the expectations in onValidateSchema exactly, or the first open after
                // creation fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `instance` (`instance_id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `project_id` INTEGER NOT NULL, `secret` TEXT NOT NULL, PRIMARY KEY(`instance_id`))");
                // auth rows belong to a user row: deleting that user removes its auth row, but
                // only while foreign keys are on, which onOpen sets for every connection. Updates
                // to user_id are not propagated.
                db.execSQL("CREATE TABLE IF NOT EXISTS `auth` (`token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // A unique index on the column that is already the primary key; onValidateSchema
                // expects it by this exact name, so it cannot be dropped or renamed on its own.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_auth_user_id` ON `auth` (`user_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_id` INTEGER NOT NULL, `funnel_id` INTEGER NOT NULL, `email` TEXT, `first_name` TEXT, `last_name` TEXT, `country` TEXT, PRIMARY KEY(`user_id`))");
                // brand_id is the key, so storing a second broker with the same brand_id must
                // replace or update the first rather than add a row. Several columns (assets,
                // channel_definitions, take_profit, stop_loss) are TEXT and NOT NULL, so an empty
                // value has to be stored as an empty string, not as null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `active_brokers` (`brand_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `brand_name` TEXT, `brand_url` TEXT, `brand_image_url` TEXT, `actual_balance` REAL NOT NULL, `profit` REAL NOT NULL, `is_auto_trade` INTEGER NOT NULL, `is_auto_trade_enabled` INTEGER NOT NULL, `trade_stop_loss` INTEGER NOT NULL, `trade_take_profit` INTEGER NOT NULL, `assets` TEXT NOT NULL, `channel_range_id` INTEGER, `channel_definitions` TEXT NOT NULL, `enable_bot_activity` INTEGER NOT NULL, `max_concurrent_trades` INTEGER NOT NULL, `max_stop_loss` INTEGER NOT NULL, `max_take_profit` INTEGER NOT NULL, `max_trades_per_day` INTEGER NOT NULL, `invert_signal` INTEGER NOT NULL, `channel_strength` INTEGER NOT NULL, `package_step` INTEGER NOT NULL, `is_trading` INTEGER NOT NULL, `take_profit` TEXT NOT NULL, `stop_loss` TEXT NOT NULL, PRIMARY KEY(`brand_id`))");
                // id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so
                // inserting null lets SQLite assign the next id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `alternative_brokers` (`id` INTEGER, `brand_id` INTEGER NOT NULL, `brand_name` TEXT, `brand_url` TEXT, `brand_image_url` TEXT, `min_deposit` INTEGER NOT NULL, `description` TEXT, `is_active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `trading_signals` (`signal_id` INTEGER NOT NULL, `brand_id` INTEGER NOT NULL, `is_call` INTEGER NOT NULL, `asset_name` TEXT, `market_price_bid` REAL NOT NULL, `market_price_ask` REAL NOT NULL, `channel_strength` INTEGER NOT NULL, `expiration_time` INTEGER, `creation_time` INTEGER, `probability` INTEGER NOT NULL, PRIMARY KEY(`signal_id`))");
                // AUTOINCREMENT means an id freed by a deleted trade is never handed out again;
                // trading_history below uses the same rule.
                db.execSQL("CREATE TABLE IF NOT EXISTS `open_trades` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `request_id` INTEGER NOT NULL, `asset_name` TEXT, `is_call` INTEGER NOT NULL, `open_price` REAL NOT NULL, `close_price` REAL NOT NULL, `take_profit_rate` REAL NOT NULL, `stop_loss_rate` REAL NOT NULL, `open_time` INTEGER, `close_time` INTEGER, `outcome` REAL NOT NULL, `current_rate` REAL NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `trading_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `request_id` INTEGER NOT NULL, `asset_name` TEXT, `is_call` INTEGER NOT NULL, `volume` REAL NOT NULL, `outcome` REAL NOT NULL, `open_price` REAL NOT NULL, `close_price` REAL NOT NULL, `open_time` INTEGER, `close_time` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `selected_brands` (`user_id` INTEGER NOT NULL, `brand_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `validations` (`validations_id` INTEGER NOT NULL, `registration_first_name_required_message` TEXT, `registration_first_name_length_min` INTEGER, `registration_first_name_length_max` INTEGER, `registration_first_name_length_message` TEXT, `registration_first_name_regexp_pattern` TEXT, `registration_first_name_regexp_message` TEXT, `registration_last_name_required_message` TEXT, `registration_last_name_length_min` INTEGER, `registration_last_name_length_max` INTEGER, `registration_last_name_length_message` TEXT, `registration_last_name_regexp_pattern` TEXT, `registration_last_name_regexp_message` TEXT, `registration_password_required_message` TEXT, `registration_password_length_min` INTEGER, `registration_password_length_max` INTEGER, `registration_password_length_message` TEXT, `registration_password_regexp_pattern` TEXT, `registration_password_regexp_message` TEXT, `registration_email_required_message` TEXT, `registration_email_length_min` INTEGER, `registration_email_length_max` INTEGER, `registration_email_length_message` TEXT, `registration_email_regexp_pattern` TEXT, `registration_email_regexp_message` TEXT, `registration_phone_prefix_required_message` TEXT, `registration_phone_prefix_length_min` INTEGER, `registration_phone_prefix_length_max` INTEGER, `registration_phone_prefix_length_message` TEXT, `registration_phone_prefix_regexp_pattern` TEXT, `registration_phone_prefix_regexp_message` TEXT, `registration_phone_required_message` TEXT, `registration_phone_length_min` INTEGER, `registration_phone_length_max` INTEGER, `registration_phone_length_message` TEXT, `registration_phone_regexp_pattern` TEXT, `registration_phone_regexp_message` TEXT, `login_password_required_message` TEXT, `login_password_length_min` INTEGER, `login_password_length_max` INTEGER, `login_password_length_message` TEXT, `login_password_regexp_pattern` TEXT, `login_password_regexp_message` TEXT, `login_email_required_message` TEXT, `login_email_length_min` INTEGER, `login_email_length_max` INTEGER, `login_email_length_message` TEXT, `login_email_regexp_pattern` TEXT, `login_email_regexp_message` TEXT, PRIMARY KEY(`validations_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `signal_assets` (`id` INTEGER NOT NULL, `assets` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tracking` (`id` INTEGER NOT NULL, `tracking_id` INTEGER, `click_id` INTEGER, `sub_campaign_id` TEXT, `fid` TEXT, PRIMARY KEY(`id`))");
                // Bookkeeping table Room reads on every open to compare the stored identity string
                // with the one this class was built with.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 holds the identity string; it must equal the first string
                // passed to RoomOpenHelper below, otherwise a freshly created file would fail the
                // identity check on its next open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '017ae2ff06471a7368ef0d1e7269e567')");
            }

            // Used when a version change has no migration path and destructive fallback is
            // allowed: every table is dropped, then the open helper recreates them through
            // createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets the drop succeed on a file that never had some of the tables.
                // Dropping user removes its rows while foreign keys are on, which can also empty
                // auth through the cascade.
                db.execSQL("DROP TABLE IF EXISTS `instance`");
                db.execSQL("DROP TABLE IF EXISTS `auth`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `active_brokers`");
                db.execSQL("DROP TABLE IF EXISTS `alternative_brokers`");
                db.execSQL("DROP TABLE IF EXISTS `trading_signals`");
                db.execSQL("DROP TABLE IF EXISTS `open_trades`");
                db.execSQL("DROP TABLE IF EXISTS `trading_history`");
                db.execSQL("DROP TABLE IF EXISTS `selected_brands`");
                db.execSQL("DROP TABLE IF EXISTS `validations`");
                db.execSQL("DROP TABLE IF EXISTS `signal_assets`");
                db.execSQL("DROP TABLE IF EXISTS `tracking`");
                // Registered callbacks hear about the destructive migration after all drops, so a
                // callback that inspects the file sees no app tables. A null callback list simply
                // skips notification.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Called once after createAllTables on a fresh file; it only forwards to registered
            // callbacks, so any seed data must come from one of them.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Runs on every open, after creation or migration and validation have finished. The
            // order of the three steps matters: the connection is stored first so the tracker and
            // callbacks can use it.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the live connection on the database object, where the base class and the
                // DAOs reach it.
                AppDataBase_Impl.this.mDatabase = db;
                // SQLite leaves foreign key enforcement off by default for each connection, so
                // without this the ON DELETE CASCADE from auth to user would never fire.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker on this connection; until this runs, changes to
                // the twelve tracked tables are not reported to observers.
                AppDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Removes any full-text sync triggers before migrations run, so migration statements
            // cannot fire stale triggers. With no full-text tables in this schema there is
            // normally nothing to drop.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks each table in turn and stops at the first that differs, returning a failed
            // result whose message shows the expected and the found definitions. Example: if an
            // old file's active_brokers has no package_step column, the expected map holds 25
            // columns and the read one 24, equals is false, and later tables are never checked.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // TableInfo.Column takes name, SQL type, not-null flag, position in the primary
                // key (1 for the single key column, 0 otherwise), default value and a source flag;
                // a default of null means no default is expected in the file.
                HashMap instanceColumns = new HashMap(5);
                // The initial map capacity equals the column count, 5 here; the same pattern holds
                // for every table below.
                instanceColumns.put("instance_id", new TableInfo.Column("instance_id", "INTEGER", true, 1, null, 1));
                instanceColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                instanceColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                instanceColumns.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, 1));
                instanceColumns.put("secret", new TableInfo.Column("secret", "TEXT", true, 0, null, 1));
                // Empty sets mean the live table must have no foreign keys and no indices either,
                // since TableInfo.equals compares these sets too.
                HashSet instanceForeignKeys = new HashSet(0);
                HashSet instanceIndices = new HashSet(0);
                TableInfo instanceInfo = new TableInfo("instance", instanceColumns, instanceForeignKeys, instanceIndices);
                TableInfo instanceExisting = TableInfo.read(db, "instance");
                // TableInfo.read builds the description from the file's own metadata, so any
                // difference in a column's type, nullability or key position makes this comparison
                // fail.
                if (!instanceInfo.equals(instanceExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "instance(com.zenvitor.android.db.entities.auth.DbAppInstanceData).\n Expected:\n" + instanceInfo + "\n Found:\n" + instanceExisting);
                }
                // auth is the only table with a foreign key and an index to check besides its
                // columns.
                HashMap authColumns = new HashMap(3);
                authColumns.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                authColumns.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", true, 0, null, 1));
                authColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                HashSet authForeignKeys = new HashSet(1);
                // ForeignKey arguments are referenced table, on-delete action, on-update action,
                // local columns and referenced columns, matching the CASCADE and NO ACTION clauses
                // of the CREATE statement.
                authForeignKeys.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
                HashSet authIndices = new HashSet(1);
                // The index must be found under this exact name and marked unique for the auth
                // table to pass.
                authIndices.add(new TableInfo.Index("index_auth_user_id", true, Arrays.asList("user_id")));
                TableInfo authInfo = new TableInfo("auth", authColumns, authForeignKeys, authIndices);
                TableInfo authExisting = TableInfo.read(db, "auth");
                if (!authInfo.equals(authExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "auth(com.zenvitor.android.db.entities.auth.DbAuthData).\n Expected:\n" + authInfo + "\n Found:\n" + authExisting);
                }
                HashMap userColumns = new HashMap(6);
                userColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                userColumns.put("funnel_id", new TableInfo.Column("funnel_id", "INTEGER", true, 0, null, 1));
                userColumns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                userColumns.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
                userColumns.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                userColumns.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                HashSet userForeignKeys = new HashSet(0);
                HashSet userIndices = new HashSet(0);
                TableInfo userInfo = new TableInfo("user", userColumns, userForeignKeys, userIndices);
                TableInfo userExisting = TableInfo.read(db, "user");
                if (!userInfo.equals(userExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.zenvitor.android.db.entities.user.DbUser).\n Expected:\n" + userInfo + "\n Found:\n" + userExisting);
                }
                // The largest key-per-row broker table; its 25 entries must keep the same names,
                // types and nullability as the CREATE statement, including the nullable
                // channel_range_id.
                HashMap activeBrokersColumns = new HashMap(25);
                activeBrokersColumns.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 1, null, 1));
                activeBrokersColumns.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("brand_name", new TableInfo.Column("brand_name", "TEXT", false, 0, null, 1));
                activeBrokersColumns.put("brand_url", new TableInfo.Column("brand_url", "TEXT", false, 0, null, 1));
                activeBrokersColumns.put("brand_image_url", new TableInfo.Column("brand_image_url", "TEXT", false, 0, null, 1));
                activeBrokersColumns.put("actual_balance", new TableInfo.Column("actual_balance", "REAL", true, 0, null, 1));
                activeBrokersColumns.put("profit", new TableInfo.Column("profit", "REAL", true, 0, null, 1));
                activeBrokersColumns.put("is_auto_trade", new TableInfo.Column("is_auto_trade", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("is_auto_trade_enabled", new TableInfo.Column("is_auto_trade_enabled", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("trade_stop_loss", new TableInfo.Column("trade_stop_loss", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("trade_take_profit", new TableInfo.Column("trade_take_profit", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("assets", new TableInfo.Column("assets", "TEXT", true, 0, null, 1));
                activeBrokersColumns.put("channel_range_id", new TableInfo.Column("channel_range_id", "INTEGER", false, 0, null, 1));
                activeBrokersColumns.put("channel_definitions", new TableInfo.Column("channel_definitions", "TEXT", true, 0, null, 1));
                activeBrokersColumns.put("enable_bot_activity", new TableInfo.Column("enable_bot_activity", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("max_concurrent_trades", new TableInfo.Column("max_concurrent_trades", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("max_stop_loss", new TableInfo.Column("max_stop_loss", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("max_take_profit", new TableInfo.Column("max_take_profit", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("max_trades_per_day", new TableInfo.Column("max_trades_per_day", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("invert_signal", new TableInfo.Column("invert_signal", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("channel_strength", new TableInfo.Column("channel_strength", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("package_step", new TableInfo.Column("package_step", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("is_trading", new TableInfo.Column("is_trading", "INTEGER", true, 0, null, 1));
                activeBrokersColumns.put("take_profit", new TableInfo.Column("take_profit", "TEXT", true, 0, null, 1));
                activeBrokersColumns.put("stop_loss", new TableInfo.Column("stop_loss", "TEXT", true, 0, null, 1));
                HashSet activeBrokersForeignKeys = new HashSet(0);
                HashSet activeBrokersIndices = new HashSet(0);
                TableInfo activeBrokersInfo = new TableInfo("active_brokers", activeBrokersColumns, activeBrokersForeignKeys, activeBrokersIndices);
                TableInfo activeBrokersExisting = TableInfo.read(db, "active_brokers");
                if (!activeBrokersInfo.equals(activeBrokersExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "active_brokers(com.zenvitor.android.db.entities.brokers.DbActiveBroker).\n Expected:\n" + activeBrokersInfo + "\n Found:\n" + activeBrokersExisting);
                }
                HashMap alternativeBrokersColumns = new HashMap(8);
                // The id column is expected with the not-null flag false and primary key position
                // 1, matching the nullable INTEGER PRIMARY KEY in the CREATE statement.
                alternativeBrokersColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                alternativeBrokersColumns.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 0, null, 1));
                alternativeBrokersColumns.put("brand_name", new TableInfo.Column("brand_name", "TEXT", false, 0, null, 1));
                alternativeBrokersColumns.put("brand_url", new TableInfo.Column("brand_url", "TEXT", false, 0, null, 1));
                alternativeBrokersColumns.put("brand_image_url", new TableInfo.Column("brand_image_url", "TEXT", false, 0, null, 1));
                alternativeBrokersColumns.put("min_deposit", new TableInfo.Column("min_deposit", "INTEGER", true, 0, null, 1));
                alternativeBrokersColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                alternativeBrokersColumns.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
                HashSet alternativeBrokersForeignKeys = new HashSet(0);
                HashSet alternativeBrokersIndices = new HashSet(0);
                TableInfo alternativeBrokersInfo = new TableInfo("alternative_brokers", alternativeBrokersColumns, alternativeBrokersForeignKeys, alternativeBrokersIndices);
                TableInfo alternativeBrokersExisting = TableInfo.read(db, "alternative_brokers");
                if (!alternativeBrokersInfo.equals(alternativeBrokersExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "alternative_brokers(com.zenvitor.android.db.entities.brokers.DbAlternativeBroker).\n Expected:\n" + alternativeBrokersInfo + "\n Found:\n" + alternativeBrokersExisting);
                }
                HashMap tradingSignalsColumns = new HashMap(10);
                tradingSignalsColumns.put("signal_id", new TableInfo.Column("signal_id", "INTEGER", true, 1, null, 1));
                tradingSignalsColumns.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 0, null, 1));
                tradingSignalsColumns.put("is_call", new TableInfo.Column("is_call", "INTEGER", true, 0, null, 1));
                tradingSignalsColumns.put("asset_name", new TableInfo.Column("asset_name", "TEXT", false, 0, null, 1));
                tradingSignalsColumns.put("market_price_bid", new TableInfo.Column("market_price_bid", "REAL", true, 0, null, 1));
                tradingSignalsColumns.put("market_price_ask", new TableInfo.Column("market_price_ask", "REAL", true, 0, null, 1));
                tradingSignalsColumns.put("channel_strength", new TableInfo.Column("channel_strength", "INTEGER", true, 0, null, 1));
                tradingSignalsColumns.put("expiration_time", new TableInfo.Column("expiration_time", "INTEGER", false, 0, null, 1));
                tradingSignalsColumns.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", false, 0, null, 1));
                tradingSignalsColumns.put("probability", new TableInfo.Column("probability", "INTEGER", true, 0, null, 1));
                HashSet tradingSignalsForeignKeys = new HashSet(0);
                HashSet tradingSignalsIndices = new HashSet(0);
                TableInfo tradingSignalsInfo = new TableInfo("trading_signals", tradingSignalsColumns, tradingSignalsForeignKeys, tradingSignalsIndices);
                TableInfo tradingSignalsExisting = TableInfo.read(db, "trading_signals");
                if (!tradingSignalsInfo.equals(tradingSignalsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "trading_signals(com.zenvitor.android.db.entities.trading_signals.DbTradingSignal).\n Expected:\n" + tradingSignalsInfo + "\n Found:\n" + tradingSignalsExisting);
                }
                HashMap openTradesColumns = new HashMap(12);
                // Also expected nullable: an AUTOINCREMENT key is declared without NOT NULL, so
                // the flag here is false even though SQLite always fills the value.
                openTradesColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                openTradesColumns.put("request_id", new TableInfo.Column("request_id", "INTEGER", true, 0, null, 1));
                openTradesColumns.put("asset_name", new TableInfo.Column("asset_name", "TEXT", false, 0, null, 1));
                openTradesColumns.put("is_call", new TableInfo.Column("is_call", "INTEGER", true, 0, null, 1));
                openTradesColumns.put("open_price", new TableInfo.Column("open_price", "REAL", true, 0, null, 1));
                openTradesColumns.put("close_price", new TableInfo.Column("close_price", "REAL", true, 0, null, 1));
                openTradesColumns.put("take_profit_rate", new TableInfo.Column("take_profit_rate", "REAL", true, 0, null, 1));
                openTradesColumns.put("stop_loss_rate", new TableInfo.Column("stop_loss_rate", "REAL", true, 0, null, 1));
                openTradesColumns.put("open_time", new TableInfo.Column("open_time", "INTEGER", false, 0, null, 1));
                openTradesColumns.put("close_time", new TableInfo.Column("close_time", "INTEGER", false, 0, null, 1));
                openTradesColumns.put("outcome", new TableInfo.Column("outcome", "REAL", true, 0, null, 1));
                openTradesColumns.put("current_rate", new TableInfo.Column("current_rate", "REAL", true, 0, null, 1));
                HashSet openTradesForeignKeys = new HashSet(0);
                HashSet openTradesIndices = new HashSet(0);
                TableInfo openTradesInfo = new TableInfo("open_trades", openTradesColumns, openTradesForeignKeys, openTradesIndices);
                TableInfo openTradesExisting = TableInfo.read(db, "open_trades");
                if (!openTradesInfo.equals(openTradesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "open_trades(com.zenvitor.android.db.entities.trading_signals.DbOpenTrade).\n Expected:\n" + openTradesInfo + "\n Found:\n" + openTradesExisting);
                }
                HashMap tradingHistoryColumns = new HashMap(10);
                tradingHistoryColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                tradingHistoryColumns.put("request_id", new TableInfo.Column("request_id", "INTEGER", true, 0, null, 1));
                tradingHistoryColumns.put("asset_name", new TableInfo.Column("asset_name", "TEXT", false, 0, null, 1));
                tradingHistoryColumns.put("is_call", new TableInfo.Column("is_call", "INTEGER", true, 0, null, 1));
                tradingHistoryColumns.put("volume", new TableInfo.Column("volume", "REAL", true, 0, null, 1));
                tradingHistoryColumns.put("outcome", new TableInfo.Column("outcome", "REAL", true, 0, null, 1));
                tradingHistoryColumns.put("open_price", new TableInfo.Column("open_price", "REAL", true, 0, null, 1));
                tradingHistoryColumns.put("close_price", new TableInfo.Column("close_price", "REAL", true, 0, null, 1));
                tradingHistoryColumns.put("open_time", new TableInfo.Column("open_time", "INTEGER", false, 0, null, 1));
                tradingHistoryColumns.put("close_time", new TableInfo.Column("close_time", "INTEGER", false, 0, null, 1));
                HashSet tradingHistoryForeignKeys = new HashSet(0);
                HashSet tradingHistoryIndices = new HashSet(0);
                TableInfo tradingHistoryInfo = new TableInfo("trading_history", tradingHistoryColumns, tradingHistoryForeignKeys, tradingHistoryIndices);
                TableInfo tradingHistoryExisting = TableInfo.read(db, "trading_history");
                if (!tradingHistoryInfo.equals(tradingHistoryExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "trading_history(com.zenvitor.android.db.entities.trading_signals.DbTradingHistory).\n Expected:\n" + tradingHistoryInfo + "\n Found:\n" + tradingHistoryExisting);
                }
                HashMap selectedBrandsColumns = new HashMap(2);
                selectedBrandsColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                selectedBrandsColumns.put("brand_id", new TableInfo.Column("brand_id", "INTEGER", true, 0, null, 1));
                HashSet selectedBrandsForeignKeys = new HashSet(0);
                HashSet selectedBrandsIndices = new HashSet(0);
                TableInfo selectedBrandsInfo = new TableInfo("selected_brands", selectedBrandsColumns, selectedBrandsForeignKeys, selectedBrandsIndices);
                TableInfo selectedBrandsExisting = TableInfo.read(db, "selected_brands");
                if (!selectedBrandsInfo.equals(selectedBrandsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "selected_brands(com.zenvitor.android.db.entities.brokers.DbSelectedBrand).\n Expected:\n" + selectedBrandsInfo + "\n Found:\n" + selectedBrandsExisting);
                }
                // All 48 columns after the key are nullable, so every rule value (message, length
                // bound or pattern) may be absent in a stored row; only validations_id must be
                // present.
                HashMap validationsColumns = new HashMap(49);
                validationsColumns.put("validations_id", new TableInfo.Column("validations_id", "INTEGER", true, 1, null, 1));
                validationsColumns.put("registration_first_name_required_message", new TableInfo.Column("registration_first_name_required_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_first_name_length_min", new TableInfo.Column("registration_first_name_length_min", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_first_name_length_max", new TableInfo.Column("registration_first_name_length_max", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_first_name_length_message", new TableInfo.Column("registration_first_name_length_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_first_name_regexp_pattern", new TableInfo.Column("registration_first_name_regexp_pattern", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_first_name_regexp_message", new TableInfo.Column("registration_first_name_regexp_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_last_name_required_message", new TableInfo.Column("registration_last_name_required_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_last_name_length_min", new TableInfo.Column("registration_last_name_length_min", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_last_name_length_max", new TableInfo.Column("registration_last_name_length_max", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_last_name_length_message", new TableInfo.Column("registration_last_name_length_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_last_name_regexp_pattern", new TableInfo.Column("registration_last_name_regexp_pattern", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_last_name_regexp_message", new TableInfo.Column("registration_last_name_regexp_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_password_required_message", new TableInfo.Column("registration_password_required_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_password_length_min", new TableInfo.Column("registration_password_length_min", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_password_length_max", new TableInfo.Column("registration_password_length_max", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_password_length_message", new TableInfo.Column("registration_password_length_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_password_regexp_pattern", new TableInfo.Column("registration_password_regexp_pattern", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_password_regexp_message", new TableInfo.Column("registration_password_regexp_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_email_required_message", new TableInfo.Column("registration_email_required_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_email_length_min", new TableInfo.Column("registration_email_length_min", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_email_length_max", new TableInfo.Column("registration_email_length_max", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_email_length_message", new TableInfo.Column("registration_email_length_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_email_regexp_pattern", new TableInfo.Column("registration_email_regexp_pattern", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_email_regexp_message", new TableInfo.Column("registration_email_regexp_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_phone_prefix_required_message", new TableInfo.Column("registration_phone_prefix_required_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_phone_prefix_length_min", new TableInfo.Column("registration_phone_prefix_length_min", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_phone_prefix_length_max", new TableInfo.Column("registration_phone_prefix_length_max", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_phone_prefix_length_message", new TableInfo.Column("registration_phone_prefix_length_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_phone_prefix_regexp_pattern", new TableInfo.Column("registration_phone_prefix_regexp_pattern", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_phone_prefix_regexp_message", new TableInfo.Column("registration_phone_prefix_regexp_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_phone_required_message", new TableInfo.Column("registration_phone_required_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_phone_length_min", new TableInfo.Column("registration_phone_length_min", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_phone_length_max", new TableInfo.Column("registration_phone_length_max", "INTEGER", false, 0, null, 1));
                validationsColumns.put("registration_phone_length_message", new TableInfo.Column("registration_phone_length_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_phone_regexp_pattern", new TableInfo.Column("registration_phone_regexp_pattern", "TEXT", false, 0, null, 1));
                validationsColumns.put("registration_phone_regexp_message", new TableInfo.Column("registration_phone_regexp_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("login_password_required_message", new TableInfo.Column("login_password_required_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("login_password_length_min", new TableInfo.Column("login_password_length_min", "INTEGER", false, 0, null, 1));
                validationsColumns.put("login_password_length_max", new TableInfo.Column("login_password_length_max", "INTEGER", false, 0, null, 1));
                validationsColumns.put("login_password_length_message", new TableInfo.Column("login_password_length_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("login_password_regexp_pattern", new TableInfo.Column("login_password_regexp_pattern", "TEXT", false, 0, null, 1));
                validationsColumns.put("login_password_regexp_message", new TableInfo.Column("login_password_regexp_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("login_email_required_message", new TableInfo.Column("login_email_required_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("login_email_length_min", new TableInfo.Column("login_email_length_min", "INTEGER", false, 0, null, 1));
                validationsColumns.put("login_email_length_max", new TableInfo.Column("login_email_length_max", "INTEGER", false, 0, null, 1));
                validationsColumns.put("login_email_length_message", new TableInfo.Column("login_email_length_message", "TEXT", false, 0, null, 1));
                validationsColumns.put("login_email_regexp_pattern", new TableInfo.Column("login_email_regexp_pattern", "TEXT", false, 0, null, 1));
                validationsColumns.put("login_email_regexp_message", new TableInfo.Column("login_email_regexp_message", "TEXT", false, 0, null, 1));
                HashSet validationsForeignKeys = new HashSet(0);
                HashSet validationsIndices = new HashSet(0);
                TableInfo validationsInfo = new TableInfo("validations", validationsColumns, validationsForeignKeys, validationsIndices);
                TableInfo validationsExisting = TableInfo.read(db, "validations");
                if (!validationsInfo.equals(validationsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "validations(com.zenvitor.android.db.entities.auth.DbValidations).\n Expected:\n" + validationsInfo + "\n Found:\n" + validationsExisting);
                }
                HashMap signalAssetsColumns = new HashMap(2);
                signalAssetsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                signalAssetsColumns.put("assets", new TableInfo.Column("assets", "TEXT", true, 0, null, 1));
                HashSet signalAssetsForeignKeys = new HashSet(0);
                HashSet signalAssetsIndices = new HashSet(0);
                TableInfo signalAssetsInfo = new TableInfo("signal_assets", signalAssetsColumns, signalAssetsForeignKeys, signalAssetsIndices);
                TableInfo signalAssetsExisting = TableInfo.read(db, "signal_assets");
                if (!signalAssetsInfo.equals(signalAssetsExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "signal_assets(com.zenvitor.android.db.entities.general.DbSignalAssets).\n Expected:\n" + signalAssetsInfo + "\n Found:\n" + signalAssetsExisting);
                }
                HashMap trackingColumns = new HashMap(5);
                trackingColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                trackingColumns.put("tracking_id", new TableInfo.Column("tracking_id", "INTEGER", false, 0, null, 1));
                trackingColumns.put("click_id", new TableInfo.Column("click_id", "INTEGER", false, 0, null, 1));
                trackingColumns.put("sub_campaign_id", new TableInfo.Column("sub_campaign_id", "TEXT", false, 0, null, 1));
                trackingColumns.put("fid", new TableInfo.Column("fid", "TEXT", false, 0, null, 1));
                HashSet trackingForeignKeys = new HashSet(0);
                HashSet trackingIndices = new HashSet(0);
                TableInfo trackingInfo = new TableInfo("tracking", trackingColumns, trackingForeignKeys, trackingIndices);
                TableInfo trackingExisting = TableInfo.read(db, "tracking");
                // The comparison is inverted for the last table: a match here means all twelve
                // tables passed, so the only success result is returned from this branch.
                if (trackingInfo.equals(trackingExisting)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Reached only when tracking is the one table that differs, since any earlier
                // mismatch has already returned.
                return new RoomOpenHelper.ValidationResult(false, "tracking(com.zenvitor.android.db.entities.auth.DbTrackingData).\n Expected:\n" + trackingInfo + "\n Found:\n" + trackingExisting);
            }

            // Nothing runs after migrations; the full-text triggers removed in onPreMigrate are
            // not recreated because the schema has none.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "017ae2ff06471a7368ef0d1e7269e567", "37222eae83389bf0b34fa1a7b3058e84");
        // The helper configuration carries the context, the file name from the database
        // configuration and the RoomOpenHelper as callback, so the factory's helper calls back
        // into the delegate on create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        // The factory comes from the caller's configuration, so the SQLite implementation
        // underneath can be swapped without changing this class.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation declares. Room uses
     * this map to check that every required converter was supplied when the database was built.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        hashMap.put(ChannelDao.class, BrokerDaoImpl.getRequiredConverters());
        hashMap.put(ValidationDao.class, TradingDaoImpl.getRequiredConverters());
        hashMap.put(TrackingDao.class, SignalAssetDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
