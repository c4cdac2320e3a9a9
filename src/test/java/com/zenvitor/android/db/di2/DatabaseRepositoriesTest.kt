/*
 * Exercises the repositories on a real app database, wired as the object graph wires them: one
 * AppDataBase shared by every DAO through a Provider, with the mapper factories plugged in. Each
 * test either writes through a repository and checks the stored columns with raw SQL through
 * rawRow, or inserts rows with exec and reads them back through a repository. Reads of a missing
 * row are checked as CatException errors through materialize. The database is closed after each
 * test, and the next test instance builds a new one.
 */
package com.zenvitor.android.db.di2

import android.content.Context
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.db.AppDataBase
import com.zenvitor.android.db.di.AlternativeBrokerMapperFactory
import com.zenvitor.android.db.di.AppDatabaseFactory
import com.zenvitor.android.db.di.AppInstanceDataMapperFactory
import com.zenvitor.android.db.di.AssetMapperFactory
import com.zenvitor.android.db.di.AuthDataMapperFactory
import com.zenvitor.android.db.di.ChannelDaoFactory
import com.zenvitor.android.db.di.ChannelDefinitionMapperFactory
import com.zenvitor.android.db.di.ValidationsMapperFactory
import com.zenvitor.android.db.di.ActiveBrokerMapperFactory
import com.zenvitor.android.db.di.ValidationsLoginMapperFactory
import com.zenvitor.android.db.di.ValidationsRegistrationMapperFactory
import com.zenvitor.android.db.di.OpenTradeMapperFactory
import com.zenvitor.android.db.di.PrimaryDaoFactory
import com.zenvitor.android.db.di.TrackingDataMapperFactory
import com.zenvitor.android.db.di.TradeLimitsMapperFactory
import com.zenvitor.android.db.di.TradingHistoryMapperFactory
import com.zenvitor.android.db.di.TradingSignalMapperFactory
import com.zenvitor.android.db.di.UserDaoFactory
import com.zenvitor.android.db.di.UserMapperFactory
import com.zenvitor.android.db.di.ValidationFieldLengthMapperFactory
import com.zenvitor.android.db.di.ValidationFieldMapperFactory
import com.zenvitor.android.db.di.ValidationFieldRegexpMapperFactory
import com.zenvitor.android.db.di.ValidationFieldRequiredMapperFactory
import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.RequiredRule
import com.zenvitor.android.model.app.TrackingData
import com.zenvitor.android.model.app.ValidationField
import com.zenvitor.android.model.app.ValidationFieldLength
import com.zenvitor.android.model.app.ValidationFieldRegexp
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.model.app.ValidationsLogin
import com.zenvitor.android.model.app.ValidationsRegistration
import com.zenvitor.android.trading.ActiveBroker
import com.zenvitor.android.trading.Asset
import com.zenvitor.android.trading.ChannelDefinition
import com.zenvitor.android.trading.TradeLimits
import com.zenvitor.android.user.User
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The repositories over a real database, all built through the factories as the object graph
 * builds them (one database for every DAO, as a scoped component gives).
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseRepositoriesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The lambda is the context provider the factory takes; since JUnit makes a new instance for
     * each test, each test gets its own database object.
     */
    private val database: AppDataBase = AppDatabaseFactory.create { context }.get()
    /**
     * Every DAO factory gets this same provider, so all repositories share one database and a test
     * can check rows across tables.
     */
    private val databaseProvider = Provider { database }
    /**
     * One field mapper is shared by both the login and registration mappers below.
     */
    private val fieldMapper = ValidationFieldMapperFactory.create(
        ValidationFieldRequiredMapperFactory.create(),
        ValidationFieldLengthMapperFactory.create(),
        ValidationFieldRegexpMapperFactory.create())
    /**
     * Takes the user DAO and one mapper per stored model, and get() builds the repository once for
     * the test instance.
     */
    private val authAndUser = RepositoryFactory.create(
        UserDaoFactory.create(databaseProvider),
        AuthDataMapperFactory.create(),
        UserMapperFactory.create(),
        AppInstanceDataMapperFactory.create(),
        ValidationsMapperFactory.create(
            ValidationsLoginMapperFactory.create(fieldMapper), ValidationsRegistrationMapperFactory.create(fieldMapper)),
        TrackingDataMapperFactory.create()).get()

    @After
    fun closeDatabase() = database.close()

    /**
     * Returns every column of the first row as text, in table order. assertTrue fails the test on
     * an empty result instead of reading an invalid cursor, and use closes the cursor even when an
     * assertion throws.
     */
    private fun rawRow(sql: String): List<String?> =
        database.openHelper.readableDatabase.query(sql).use { c ->
            assertTrue(c.moveToFirst())
            (0 until c.columnCount).map { c.getString(it) }
        }

    /**
     * COUNT(*) always yields exactly one row, so the first column is never null here.
     */
    private fun rawCount(table: String) = rawRow("SELECT COUNT(*) FROM $table")[0]!!.toInt()

    private fun exec(sql: String) = database.openHelper.writableDatabase.execSQL(sql)

    /**
     * Derives every value from min: field(3, "p") gives required "required 3", length 3 to 13 with
     * message "length 3", and regexp "p" with message "regexp p". A null pattern leaves the regexp
     * rule null.
     */
    private fun field(min: Int, pattern: String?) = ValidationField(
        RequiredRule("required $min"),
        ValidationFieldLength(min, min + 10, "length $min"),
        pattern?.let { ValidationFieldRegexp(it, "regexp $it") })

    @Test
    fun appInstanceUserAuthAndValidationsAreStoredAndReadBack() {
        val instance = AppInstanceData(7L, "android", "uuid-7", 42L, "secret")
        // The write runs on the io scheduler and is awaited before the read below.
        authAndUser.saveOrReplaceAppInstanceData(instance).subscribeOn(Schedulers.io()).blockingAwait()
        // The data class read back must equal the saved one field for field.
        assertEquals(instance, authAndUser.getAppInstanceDataById(7L).blockingGet())

        // saveOrUpdateUser emits the stored user's id, here 5.
        assertEquals(5L, authAndUser.saveOrUpdateUser(User(5L, 9L, "old@x.io", "Ann", "Lee", "DE")).blockingGet())
        val auth = AuthData("token", "refresh", 5L)
        authAndUser.saveAuthData(auth).blockingGet()
        // The second save updates the stored user in place and keeps its auth row.
        assertEquals(5L, authAndUser.saveOrUpdateUser(User(5L, 9L, "new@x.io", "Ann", null, "FR")).blockingGet())
        // SELECT * gives the columns in table order: 5, 9, the new email, Ann, a NULL for the null
        // last name, then FR.
        assertEquals(listOf("5", "9", "new@x.io", "Ann", null, "FR"), rawRow("SELECT * FROM user"))
        assertEquals(auth, authAndUser.getAuthDataByUserId(5L).blockingGet())

        val validations = Validations(
            ValidationsRegistration(field(1, "f"), field(2, null), field(3, "p"), field(4, "e"), field(5, "pp"), field(6, "ph")),
            ValidationsLogin(field(7, "lp"), ValidationField(null, null, null)))
        authAndUser.saveValidations(validations).subscribeOn(Schedulers.io()).blockingGet()
        val row = rawRow("SELECT * FROM validations")
        // The single validations row starts with id 0, and each field then takes six columns:
        // required message, min, max, length message, pattern, regexp message. So field(1, "f")
        // reads required 1, 1, 11, length 1, f, regexp f.
        assertEquals(listOf("0", "required 1", "1", "11", "length 1", "f", "regexp f"), row.subList(0, 7))
        // field(2, null) has no regexp, so its pattern and regexp message columns are NULL.
        assertEquals(listOf("required 2", "2", "12", "length 2", null, null), row.subList(7, 13))
        // Each field's min is the second of its six columns: the fields start at 13, 19, 25, 31
        // and 37, so columns 14 to 38 hold 3 to 7.
        assertEquals(listOf("3", "4", "5", "6", "7"), listOf(14, 20, 26, 32, 38).map { row[it] })
        // The regexp message is a field's sixth column: 19 + 5 = 24 for field 4, and 37 + 5 = 42
        // for the login field.
        assertEquals(listOf("regexp e", "regexp lp"), listOf(row[24], row[42]))
        // A field whose three rules are all null stores six NULLs, the last columns of the row.
        assertEquals(List(6) { null }, row.subList(43, 49))

        // Deleting the user takes its auth row with it; the missing row then reads as a
        // database error.
        authAndUser.deleteAuthData().blockingAwait()
        // Reads the table directly, so this checks the stored rows rather than any repository
        // result.
        assertEquals(0, rawCount("auth"))
        // materialize turns the error into a Notification, so it can be inspected without
        // blockingGet throwing.
        val error = authAndUser.getAuthDataByUserId(5L).materialize().blockingGet().error
        assertTrue(error is CatException)
    }

    @Test
    fun trackingDataIsReadWithTheSchemasColumnTypes() {
        // Before any tracking row exists, the read fails with CatException.
        assertTrue(authAndUser.getTrackingData().materialize().blockingGet().error is CatException)
        // Inserted by hand, with numbers in tracking_id and click_id and text in sub_campaign_id
        // and fid, so the read must take each column with its own type.
        exec("INSERT INTO tracking (id, tracking_id, click_id, sub_campaign_id, fid) VALUES (0, 11, 22, 'spring', 'fid-1')")
        // The constructor order differs from the column order: TrackingData takes tracking id, sub
        // campaign, click id, then fid.
        assertEquals(TrackingData(11, "spring", 22, "fid-1"), authAndUser.getTrackingData().blockingGet())
    }

    @Test
    fun brokersAndTradingRecordsAreStoredAndCleared() {
        // The active-broker mapper is itself built from the asset, trade-limits and
        // channel-definition mappers, mirroring the graph.
        val brokers = BrokersRepositoryFactory.create(
            ChannelDaoFactory.create(databaseProvider),
            ActiveBrokerMapperFactory.create(
                AssetMapperFactory.create(), TradeLimitsMapperFactory.create(), ChannelDefinitionMapperFactory.create()),
            AlternativeBrokerMapperFactory.create()).get()
        val broker = ActiveBroker(3L, 30L, "Brand", "https://b", null, 1.5, 0.5, true, false, 2, 4,
            listOf(Asset("EURUSD", "Euro", true)), TradeLimits(listOf(1, 2), listOf(3)), null,
            listOf(ChannelDefinition(8L, "1-3")), true, 5, 6, 7, 9, false, 10, 11, true)
        // Emits the ids of the saved brokers, here the broker's first argument, 3.
        assertEquals(listOf(3L), brokers.saveActiveBrokers(listOf(broker)).blockingGet())
        val row = rawRow("SELECT assets, channel_range_id, channel_definitions, enable_bot_activity, invert_signal, take_profit, stop_loss FROM active_brokers")
        // Lists are stored as JSON text, booleans as 1 and 0, and the null channel range as NULL.
        assertEquals(listOf("""[{"name":"EURUSD","label":"Euro","enabled":true}]""", null,
            """[{"id":8,"channelsRange":"1-3"}]""", "1", "0", "[1,2]", "[3]"), row)
        brokers.saveSelectedBrandId(5L, 3L).blockingGet()
        // The selection is stored as a user id and brand id pair: 5 and 3.
        assertEquals(listOf("5", "3"), rawRow("SELECT user_id, brand_id FROM selected_brands"))
        exec("INSERT INTO alternative_brokers (brand_id, min_deposit, is_active) VALUES (1, 100, 1), (2, 200, 0)")
        // The delete emits how many rows it removed: the two inserted above.
        assertEquals(2, brokers.deleteAlternativeBrokers().blockingGet())
        // This delete completes without a count, so the table is checked directly.
        brokers.deleteActiveBrokers().blockingAwait()
        assertEquals(0, rawCount("active_brokers"))

        val records = TradingRepositoryFactory.create(
            PrimaryDaoFactory.create(databaseProvider), TradingSignalMapperFactory.create(),
            OpenTradeMapperFactory.create(), TradingHistoryMapperFactory.create()).get()
        // Rows are inserted by hand with zeros in every numeric column the deletes do not depend
        // on.
        exec("INSERT INTO open_trades (request_id, is_call, open_price, close_price, take_profit_rate, stop_loss_rate, outcome, current_rate) VALUES (1, 1, 0, 0, 0, 0, 0, 0), (2, 0, 0, 0, 0, 0, 0, 0)")
        exec("INSERT INTO trading_history (request_id, is_call, volume, outcome, open_price, close_price) VALUES (3, 1, 0, 0, 0, 0)")
        exec("INSERT INTO trading_signals (signal_id, brand_id, is_call, market_price_bid, market_price_ask, channel_strength, probability) VALUES (1, 3, 1, 0, 0, 0, 0), (2, 3, 1, 0, 0, 0, 0), (3, 3, 0, 0, 0, 0, 0)")
        // Each delete emits its own row count: 2 open trades and then 1 history row.
        assertEquals(2, records.deleteOpenTrades().blockingGet())
        assertEquals(1, records.deleteTradingHistory().blockingGet())
        // The signals delete completes without a count, so the check reads the table instead.
        records.deleteTradingSignals().blockingAwait()
        assertEquals(0, rawCount("trading_signals"))
    }
}
