/*
 * Implements UserDao over Room with hand-written SQL. The constructor builds one reusable
 * statement per write, and bindUser, bindField and bindText map entity fields onto positional
 * parameters. insertInTransaction wraps every insert, while queryById and queryFirstRow serve the
 * single-row reads. User rows are inserted without overwriting and changed through updateUser,
 * whereas instance, auth and validations rows are replaced whole. insertUser and updateUser run at
 * once on the calling thread; the Completable and Single methods wait for a subscriber.
 */
package com.zenvitor.android.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvitor.android.db.entity.ValidationFieldRequired;
import com.zenvitor.android.db.entity.app.AppInstanceData;
import com.zenvitor.android.db.entity.app.AuthData;
import com.zenvitor.android.db.entity.app.TrackingData;
import com.zenvitor.android.db.entity.app.ValidationField;
import com.zenvitor.android.db.entity.app.ValidationFieldLength;
import com.zenvitor.android.db.entity.app.ValidationFieldRegexp;
import com.zenvitor.android.db.entity.app.Validations;
import com.zenvitor.android.db.entity.app.ValidationsLogin;
import com.zenvitor.android.db.entity.app.ValidationsRegistration;
import com.zenvitor.android.db.entity.user.User;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/**
 * Room data access for the user, instance, auth, tracking and validations tables. As in the other
 * DAOs, each Rx source runs its SQL only when subscribed, inside its own transaction for writes.
 * A query that finds no row ends its Single with NoSuchElementException.
 */
@SuppressWarnings("unchecked")
public final class UserDaoImpl extends UserDao {
    /**
     * Every statement, query and transaction below goes through this database.
     */
    private final RoomDatabase database;

    /**
     * Used by insertUser; it is built once so Room can reuse its compiled statement across calls.
     */
    private final EntityInsertionAdapter<User> userInsertionAdapter;

    /**
     * Used by insertOrReplaceAppInstanceData.
     */
    private final EntityInsertionAdapter<AppInstanceData> appInstanceInsertionAdapter;

    /**
     * Used by insertOrReplaceAuthData.
     */
    private final EntityInsertionAdapter<AuthData> authDataInsertionAdapter;

    /**
     * Used by insertOrReplaceValidations.
     */
    private final EntityInsertionAdapter<Validations> validationsInsertionAdapter;

    /**
     * Used by updateUser; its handle returns how many rows the UPDATE changed.
     */
    private final EntityDeletionOrUpdateAdapter<User> userUpdateAdapter;

    /**
     * Each acquire must be matched by a release, as deleteUser does in its finally block.
     */
    private final SharedSQLiteStatement deleteUserStatement;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        userInsertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE leaves an existing user row as it is and returns -1, which makes
                // insertOrUpdateUser update it instead. Replacing the row would delete it first
                // and take its auth row with it through the cascade.
                return "INSERT OR IGNORE INTO `user` (`user_id`,`funnel_id`,`email`,`first_name`,`last_name`,`country`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                bindUser(stmt, value);
            }
        };
        appInstanceInsertionAdapter = new EntityInsertionAdapter<AppInstanceData>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that collides on a unique key is deleted and the new one
                // is written whole.
                return "INSERT OR REPLACE INTO `instance` (`instance_id`,`uuid`,`type`,`project_id`,`secret`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInstanceData value) {
                stmt.bindLong(1, value.getId());
                // bindString has no NULL branch here, unlike bindText, so uuid, type and secret
                // must be non-null.
                stmt.bindString(2, value.getUuid());
                stmt.bindString(3, value.getType());
                stmt.bindLong(4, value.getProjectID());
                stmt.bindString(5, value.getSecret());
            }
        };
        authDataInsertionAdapter = new EntityInsertionAdapter<AuthData>(database) {
            @Override
            public String createQuery() {
                // user_id must name a stored user: the foreign key rejects the row otherwise.
                return "INSERT OR REPLACE INTO `auth` (`token`,`refresh_token`,`user_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AuthData value) {
                // Token and refresh token are bound with bindString, so both must be non-null.
                stmt.bindString(1, value.getToken());
                stmt.bindString(2, value.getRefreshToken());
                stmt.bindLong(3, value.getUserId());
            }
        };
        validationsInsertionAdapter = new EntityInsertionAdapter<Validations>(database) {
            @Override
            public String createQuery() {
                // The id, then six columns per field, the six registration fields before the two
                // login fields, in the order of the table.
                return "INSERT OR REPLACE INTO `validations` (`validations_id`,`registration_first_name_required_message`,`registration_first_name_length_min`,`registration_first_name_length_max`,`registration_first_name_length_message`,`registration_first_name_regexp_pattern`,`registration_first_name_regexp_message`,`registration_last_name_required_message`,`registration_last_name_length_min`,`registration_last_name_length_max`,`registration_last_name_length_message`,`registration_last_name_regexp_pattern`,`registration_last_name_regexp_message`,`registration_password_required_message`,`registration_password_length_min`,`registration_password_length_max`,`registration_password_length_message`,`registration_password_regexp_pattern`,`registration_password_regexp_message`,`registration_email_required_message`,`registration_email_length_min`,`registration_email_length_max`,`registration_email_length_message`,`registration_email_regexp_pattern`,`registration_email_regexp_message`,`registration_phone_prefix_required_message`,`registration_phone_prefix_length_min`,`registration_phone_prefix_length_max`,`registration_phone_prefix_length_message`,`registration_phone_prefix_regexp_pattern`,`registration_phone_prefix_regexp_message`,`registration_phone_required_message`,`registration_phone_length_min`,`registration_phone_length_max`,`registration_phone_length_message`,`registration_phone_regexp_pattern`,`registration_phone_regexp_message`,`login_password_required_message`,`login_password_length_min`,`login_password_length_max`,`login_password_length_message`,`login_password_regexp_pattern`,`login_password_regexp_message`,`login_email_required_message`,`login_email_length_min`,`login_email_length_max`,`login_email_length_message`,`login_email_regexp_pattern`,`login_email_regexp_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Validations value) {
                // Each field starts six columns after the previous one. First name fills 2 to 7,
                // last name 8 to 13, and so on up to phone at 32 to 37. Login password takes 38 to
                // 43 and login email 44 to 49, the last of the 49 placeholders.
                stmt.bindLong(1, value.getId());
                final ValidationsRegistration registration = value.getRegistration();
                bindField(stmt, 2, registration.getFirstName());
                bindField(stmt, 8, registration.getLastName());
                bindField(stmt, 14, registration.getPassword());
                bindField(stmt, 20, registration.getEmail());
                bindField(stmt, 26, registration.getPhonePrefix());
                bindField(stmt, 32, registration.getPhone());
                final ValidationsLogin login = value.getLogin();
                bindField(stmt, 38, login.getPassword());
                bindField(stmt, 44, login.getEmail());
            }
        };
        // UPDATE OR ABORT stops the statement on a constraint violation and backs out its changes.
        userUpdateAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                // The six SET values in insert order, then the user id for the WHERE clause.
                return "UPDATE OR ABORT `user` SET `user_id` = ?,`funnel_id` = ?,`email` = ?,`first_name` = ?,`last_name` = ?,`country` = ? WHERE `user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Fills parameters 1 to 6 exactly as the insert does.
                bindUser(stmt, value);
                // Parameter 7 feeds the WHERE clause with the same id bound at 1, so the row is
                // found by its own id and the id itself stays unchanged.
                stmt.bindLong(7, value.getUserId());
            }
        };
        deleteUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The auth rows go with the users through ON DELETE CASCADE.
                final String query = "DELETE FROM user";
                return query;
            }
        };
    }

    /**
     * Empty because every column is read and bound as a plain long, int or string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    // Binds the six user columns at 1 to 6, for the insert and the update alike.
    private static void bindUser(SupportSQLiteStatement stmt, User value) {
        // Both ids are bound as longs with no NULL branch; only the four text columns can be NULL.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getFunnelId());
        // The email column takes the user's getLogin value.
        bindText(stmt, 3, value.getLogin());
        bindText(stmt, 4, value.getFirstName());
        bindText(stmt, 5, value.getLastName());
        bindText(stmt, 6, value.getCountry());
    }

    // Binds one field's six columns from index on: required message, length min, max and
    // message, regexp pattern and message. A missing rule leaves its columns NULL.
    private static void bindField(SupportSQLiteStatement stmt, int index, ValidationField field) {
        final ValidationFieldRequired required = field.getRequired();
        // Example: a field with only a length rule of min 2 and max 50 binds NULL, 2, 50, the
        // length message, NULL and NULL at index through index plus 5.
        bindText(stmt, index, required == null ? null : required.getMessage());
        final ValidationFieldLength length = field.getLength();
        if (length != null) {
            stmt.bindLong(index + 1, length.getMin());
            stmt.bindLong(index + 2, length.getMax());
            bindText(stmt, index + 3, length.getMessage());
        } else {
            stmt.bindNull(index + 1);
            stmt.bindNull(index + 2);
            stmt.bindNull(index + 3);
        }
        final ValidationFieldRegexp regexp = field.getRegexp();
        bindText(stmt, index + 4, regexp == null ? null : regexp.getPattern());
        bindText(stmt, index + 5, regexp == null ? null : regexp.getMessage());
    }

    /**
     * Maps null to SQL NULL, since bindString does not accept null.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    // Runs one insert in its own transaction and returns the new row id, -1 when the insert was
    // ignored.
    private <T> long insertInTransaction(EntityInsertionAdapter<T> adapter, T value) {
        // Room's check that this blocking transaction is not started inside a suspending one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = adapter.insertAndReturnId(value);
            // Marked successful only after the insert returns; if the insert throws,
            // endTransaction in finally rolls it back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // Emits the first row of the query as read by reader. The statement goes back to its pool
    // only when the Single is collected, so each subscription can run the query again.
    private <T> Single<T> queryFirstRow(final RoomSQLiteQuery statement, final Function<Cursor, T> reader) {
        return Single.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // The cursor is not copied, and no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // An empty result becomes an error rather than null, because an RxJava Single
                    // cannot emit null. Example: getAuthData for a user without an auth row fails
                    // with a message naming the SQL.
                    if (!_cursor.moveToFirst()) {
                        throw new NoSuchElementException("Query returned empty result set: " + statement.getSql());
                    }
                    // The reader sees the cursor on the first row; further rows are never read.
                    return reader.apply(_cursor);
                } finally {
                    // Closed in finally, so the cursor is released even when reader throws or the
                    // result is empty.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    private static RoomSQLiteQuery queryById(String sql, long id) {
        // Takes a query from Room's pool with one argument slot; queryFirstRow later returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // This is the only placeholder in both callers' SQL, so it is bound at 1.
        _statement.bindLong(1, id);
        return _statement;
    }

    @Override
    public long insertUser(final User user) {
        // -1 when a row with this user id is already stored.
        return insertInTransaction(userInsertionAdapter, user);
    }

    @Override
    public int updateUser(final User user) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The number of rows matched, which is 0 when no user has this id.
            int _total = userUpdateAdapter.handle(user);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    // Deletes every user, and with them their auth rows.
    @Override
    public Completable deleteUser() {
        // Nothing runs until subscription, and every subscription deletes again.
        return Completable.fromAction(() -> {
            // Acquired before the transaction and released after endTransaction in finally, so the
            // statement returns to the pool even if the delete fails.
            final SupportSQLiteStatement stmt = deleteUserStatement.acquire();
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                deleteUserStatement.release(stmt);
            }
        });
    }

    @Override
    public Completable insertOrReplaceAppInstanceData(final AppInstanceData appInstance) {
        // The row id from the insert is dropped, so subscribers learn only of completion or error.
        return Completable.fromAction(() -> insertInTransaction(appInstanceInsertionAdapter, appInstance));
    }

    @Override
    public Single<AppInstanceData> getAppInstance(final long id) {
        // Columns are looked up by name, so the table's column order does not matter, and a
        // missing column throws.
        return queryFirstRow(queryById("SELECT * FROM instance WHERE instance_id = ?", id), cursor -> new AppInstanceData(
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "instance_id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uuid")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "project_id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "secret"))));
    }

    @Override
    public Single<Long> insertOrReplaceAuthData(final AuthData authData) {
        // Emits the new row id; a foreign key failure reaches the subscriber as an error instead.
        return Single.fromCallable(() -> insertInTransaction(authDataInsertionAdapter, authData));
    }

    @Override
    public Single<AuthData> getAuthData(final long userId) {
        // Fails with NoSuchElementException when the user has no auth row, for example after
        // deleteUser has cascaded it away.
        return queryFirstRow(queryById("SELECT * FROM auth WHERE user_id = ?", userId), cursor -> new AuthData(
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "token")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "refresh_token")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "user_id"))));
    }

    // The table holds at most the one row with id 0.
    @Override
    public Single<TrackingData> getTrackingData() {
        // Binds no arguments, hence the argument count of 0.
        return queryFirstRow(RoomSQLiteQuery.acquire("SELECT * FROM tracking LIMIT 1", 0), cursor -> {
            // tracking_id and click_id are nullable ints. isNull is checked first because getInt
            // has no way to return null.
            final int trackingId = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_id");
            final int clickId = CursorUtil.getColumnIndexOrThrow(cursor, "click_id");
            // Columns are matched by name, so the constructor order here, not the table order,
            // decides which value lands where.
            return new TrackingData(
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.isNull(trackingId) ? null : cursor.getInt(trackingId),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sub_campaign_id")),
                    cursor.isNull(clickId) ? null : cursor.getInt(clickId),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fid")));
        });
    }

    @Override
    public Single<Long> insertOrReplaceValidations(final Validations validations) {
        // Emits the row id of the written validations row; bindField flattens its nested
        // registration and login objects into that one row.
        return Single.fromCallable(() -> insertInTransaction(validationsInsertionAdapter, validations));
    }
}
