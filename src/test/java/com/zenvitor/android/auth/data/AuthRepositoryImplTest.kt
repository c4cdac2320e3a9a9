/*
 * Exercises the app's network repository end to end against the Python backend script, wiring the
 * graph by hand from the generated di2 factories instead of a component. One server is started for
 * the whole class with a four-second token lifetime, and its stdout is queued so tests can read
 * the codes and log lines it prints. Each test registers a fresh app instance, stores its session
 * through saveSession, and then calls repository methods. The tests check both the payloads and
 * the messages the error mapper builds from server failures. Emails made from nanoTime keep tests
 * independent on the shared server.
 */
package com.zenvitor.android.auth.data

import android.content.Context
import com.zenvitor.android.connectivity.NetworkConnectionCheckerFactory
import com.zenvitor.android.connectivity.CryptoUtils
import com.zenvitor.android.di2.*
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.network.adapter.LocalDateTimeAdapterFactory
import com.zenvitor.android.network.interceptor.AcceptJsonInterceptorFactory
import dagger.internal.DoubleCheck
import io.reactivex.Single
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import javax.inject.Provider
import kotlin.concurrent.thread
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The network layer built from its di2 factories as Dagger would, against stubs/backend.py. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest {
    /**
     * Shared by every test in the class; the server lives from startServer to stopServer.
     */
    companion object {
        private const val FUNNEL = "com.zenvitor.android"
        /**
         * The message expected for a 401 that carries no error text of its own, as the logout
         * checks assert.
         */
        private const val EXPIRED = "Your session has expired. Please sign in again. (code 401)"
        private lateinit var server: Process
        private val output = LinkedBlockingQueue<String>()
        /**
         * Empty until startServer runs; the Retrofit config reads it through a lambda, so the
         * value at its first get is the one used.
         */
        private var url = ""

        @BeforeClass @JvmStatic fun startServer() {
            val script = listOf("stubs/backend.py", "../stubs/backend.py").map(::File).first { it.exists() }
            // The --token-ttl 4 argument makes issued tokens expire after four seconds, which
            // recoversPasswordAndRefreshesExpiredToken relies on.
            server = ProcessBuilder("python3", script.path, "--port", "0", "--token-ttl", "4", "--country", "DE")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            val lines = server.inputStream.bufferedReader()
            // The server's first stdout line is its port, and reading it blocks until the server
            // has printed it.
            url = "http://127.0.0.1:${lines.readLine().trim()}/"
            thread(isDaemon = true) { lines.forEachLine { output.add(it) } }
        }

        @AfterClass @JvmStatic fun stopServer() = server.destroy()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val context = Provider<Context> { app }
    private val gson = CreateGsonFactory.create(TypeAdapterMapFactory.create(LocalDateTimeAdapterFactory.getInstance()), GsonFactory.getInstance())
    /**
     * DoubleCheck makes this a single instance, so the token interceptor and the repository read
     * and write the same session.
     */
    private val session = DoubleCheck.provider(AuthSessionStoreFactory.create(EmptyAuthSessionFactory.getInstance()))
    private val client = HttpClientFactory.create(CacheFactory.create(CacheDirFactory.create { app }),
        InterceptorListFactory.create(ApiTokenInterceptorFactory.create(gson, session), AcceptJsonInterceptorFactory.create()), NoLogInterceptorFactory.create())
    /**
     * Built once on the first get, which reads url at that time.
     */
    private val retrofit = DoubleCheck.provider(ConfigFactory.create(gson, client) { url })
    private val connectivity = Provider { NetworkModule.provideConnectivityManager(app) }
    /**
     * A single instance, so a test's errorCodes() subscription sees the codes that repo's failed
     * requests report.
     */
    private val errors = DoubleCheck.provider(NetworkErrorMapperFactory.create(context, gson, NetworkConnectionCheckerFactory.create(connectivity)))
    private val field = NetworkValidationFieldMapperFactory.create(RequiredRuleMapperFactory.getInstance(), NetworkValidationFieldLengthMapperFactory.getInstance(), NetworkValidationFieldRegexpMapperFactory.getInstance())
    private val repo = NetworkRepositoryFactory.create(AuthApiServiceFactory.create(retrofit), AppInstanceDataMapperFactory.create(),
        SettingsResponseMapperFactory.create(NetworkValidationsMapperFactory.create(NetworkValidationsLoginMapperFactory.create(field), NetworkValidationsRegistrationMapperFactory.create(field))),
        NetworkUserMapperFactory.getInstance(), NetworkActiveBrokerMapperFactory.create(AssetMapperFactory.create(), NetworkTradeLimitsMapperFactory.getInstance(),
            ChannelDefinitionMapperFactory.create()), errors, session, context, AndroidIdFactory.create(context)).get()

    /**
     * Waits for the Single to end and returns the message of its only error; if it succeeded,
     * single() throws and the test fails.
     */
    private fun <T> Single<T>.failure(): String? = test().await().errors().single().message

    /**
     * Takes queued server lines until one starts with prefix, dropping earlier ones; a 5 s poll
     * timeout ends the sequence and first throws.
     */
    private fun serverSays(prefix: String) = generateSequence { output.poll(5, SECONDS) }.first { it.startsWith(prefix) }

    /**
     * Each call registers a new instance under a random UUID and stores its secret as the session,
     * with empty tokens, so calls that need no user can be signed.
     */
    private fun registerInstance(): AppInstanceData = repo.registerAppInstance(CryptoUtils.randomUuid(), "Mobile Funnel").blockingGet()
        .also { useSession(it) }

    private fun useSession(instance: AppInstanceData, token: String = "", refresh: String = "", secret: String = instance.secret) =
        repo.saveSession(instance.id, instance.type, instance.uuid, FUNNEL, secret, token, refresh)

    private fun signUp(instance: AppInstanceData, email: String, password: String, phone: String = "5551234") =
        repo.registerUser(instance.id, email, password, "Ann", "Lee", phone, "+49", "DE", true, "en", "127.0.0.1", 0, null, null, null, null)

    @Test
    fun registersInstanceThenReadsSettingsTextsAndIpCountry() {
        val instance = registerInstance()
        assertTrue(instance.id > 0 && instance.secret.isNotEmpty())
        val rules = repo.getSettings(instance.projectId).blockingGet().validations
        // These rule values come from the server's settings response after mapping, not from the
        // app.
        assertEquals(8, rules.registration.password.length!!.min)
        assertEquals("Email is not valid", rules.login.email.regexp!!.message)
        assertEquals("First name is required", rules.registration.firstName.required!!.message)
        assertTrue(repo.getTerms(FUNNEL).blockingGet().startsWith("Terms and conditions"))
        assertTrue(repo.getPrivacyPolicy(FUNNEL).blockingGet().startsWith("Privacy policy"))

        val ipCountry = IpCountryRepositoryFactory.create(GeneralApiEndpointsFactory.create(retrofit), { url + "json?fields=countryCode,query" },
            IpCountryMapperFactory.create(), LeaderboardMapperFactory.create(), NetworkSignalAssetMapperFactory.getInstance(), errors, connectivity).get()
        assertEquals(IpCountry("DE", "127.0.0.1"), ipCountry.ipCountry.blockingGet())

        // A token signed with another secret is refused, and the 401 is reported once.
        val unauthorized = errors.get().errorCodes().test()
        // Replacing only the secret makes the interceptor send a token signed with a key the
        // server does not know for this instance.
        useSession(instance, secret = "not-the-secret")
        assertEquals("Invalid API token", repo.getSettings(instance.projectId).failure())
        unauthorized.assertValueCount(1)
    }

    @Test
    fun signsUpSignsInLogsImpressionAndSignsOut() {
        val instance = registerInstance()
        val email = "ann${System.nanoTime()}@example.com"
        // Both field errors come back as one message, joined by a newline.
        assertEquals("Password must be 8 to 30 characters\nPhone must hold digits only", signUp(instance, email, "short", "55-12").failure())
        val signedUp = signUp(instance, email, "secret123").blockingGet()
        // The second element of the registration result holds the user.
        assertEquals(email, signedUp._2.email)
        assertEquals("Wrong email or password", repo.login(instance.id, email, "secret124").failure())

        // The first element of the login result carries the token and refresh token, which
        // useSession then stores.
        val auth = repo.login(instance.id, email, "secret123").blockingGet()._1
        useSession(instance, auth.token, auth.refreshToken)
        repo.logImpressions("127.0.0.1", "Home", "Android", "DE").blockingGet()
        // The impression is confirmed by the server's own log line for it.
        assertTrue(serverSays("impression log:").contains("\"site\": \"Home\""))
        repo.logout(instance.id).blockingGet()
        assertEquals("logout: $email", serverSays("logout:"))

        // The token is void after logout; a 401 without an error text is reported once.
        val unauthorized = errors.get().errorCodes().test()
        assertEquals(EXPIRED, repo.logout(instance.id).failure())
        unauthorized.assertValueCount(1)
    }

    @Test
    fun recoversPasswordAndRefreshesExpiredToken() {
        val instance = registerInstance()
        val email = "bob${System.nanoTime()}@example.com"
        signUp(instance, email, "secret123").blockingGet()
        repo.forgotPassword(email).blockingGet()
        // The code is the last space-separated word of the server's line for this email.
        val code = serverSays("verification code for $email").substringAfterLast(' ').toInt()
        // code + 1 is always a different code, so it must be refused.
        assertEquals("The verification code is wrong or has expired", repo.verifyCode(email, code + 1).failure())
        repo.verifyCode(email, code).blockingGet()
        assertEquals(email, repo.changePassword(email, "newSecret42", code).blockingGet()._2.email)

        val auth = repo.login(instance.id, email, "newSecret42").blockingGet()._1
        useSession(instance, auth.token, auth.refreshToken)
        assertTrue(repo.isSessionExpiringSoon()) // tokens live 4 s here, so it is expiring already
        // Sleeping just past the four-second lifetime makes the stored token expire.
        Thread.sleep(4100)
        assertEquals(EXPIRED, repo.logout(instance.id).failure())
        // The refresh token still works after the token expired; the new pair is stored, and the
        // second logout succeeds with it.
        val refreshed = repo.refreshToken(auth.refreshToken).blockingGet()
        useSession(instance, refreshed._1, refreshed._2)
        repo.logout(instance.id).blockingGet()
    }
}
