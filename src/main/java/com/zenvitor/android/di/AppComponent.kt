/*
 * Builds the app's whole dependency graph by hand from provider factories and gives its injector
 * to App through inject(app). Data flows in layers: Gson, the HTTP client and the retrofit
 * provider feed the network repositories, and the database provider feeds the DAO-backed
 * repositories. Both kinds meet in the auth and user gateways, and the interactors and use cases
 * over those gateways feed the view model factories. Every per-screen injector shares one
 * ViewModelFactory and one AppNavigator. Kotlin initialises properties top to bottom, so each
 * property built eagerly may only read properties declared above it.
 */
package com.zenvitor.android.di

import android.app.Application
import android.content.Context
import com.zenvitor.android.App
import com.zenvitor.android.auth.interactor.IpCountryInteractorFactory
import com.zenvitor.android.auth.interactor.LoginInteractorFactory
import com.zenvitor.android.auth.interactor.PolicyInteractorFactory
import com.zenvitor.android.auth.interactor.ChangePasswordInteractorFactory
import com.zenvitor.android.auth.interactor.CountryListInteractorFactory
import com.zenvitor.android.auth.interactor.VerifyCodeInteractorFactory
import com.zenvitor.android.auth.interactor.GetVerificationCodeInteractorFactory
import com.zenvitor.android.auth.interactor.RegisterInteractorFactory
import com.zenvitor.android.auth.repository.AuthGatewayFactory
import com.zenvitor.android.auth.repository.UserGatewayFactory
import com.zenvitor.android.auth.repository.RefreshTokenHelperFactory
import com.zenvitor.android.base.AppInfo
import com.zenvitor.android.base.AppInfoImpl
import com.zenvitor.android.connectivity.NetworkConnectionCheckerFactory
import com.zenvitor.android.connectivity.context.SessionPrefsFactory
import com.zenvitor.android.db.di.AlternativeBrokerMapperFactory
import com.zenvitor.android.db.di.AppDatabaseFactory
import com.zenvitor.android.db.di.AppInstanceDataMapperFactory as DbAppInstanceDataMapperFactory
import com.zenvitor.android.db.di.AssetMapperFactory as DbAssetMapperFactory
import com.zenvitor.android.db.di.AuthDataMapperFactory
import com.zenvitor.android.db.di.ChannelDaoFactory
import com.zenvitor.android.db.di.ChannelDefinitionMapperFactory as DbChannelDefinitionMapperFactory
import com.zenvitor.android.db.di.ValidationsMapperFactory
import com.zenvitor.android.db.di.ActiveBrokerMapperFactory
import com.zenvitor.android.db.di.ValidationsLoginMapperFactory
import com.zenvitor.android.db.di.ValidationsRegistrationMapperFactory
import com.zenvitor.android.db.di.SignalAssetsMapperFactory
import com.zenvitor.android.db.di.OpenTradeMapperFactory
import com.zenvitor.android.db.di.PrimaryDaoFactory
import com.zenvitor.android.db.di.TrackingDaoFactory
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
import com.zenvitor.android.db.di2.BrokersRepositoryFactory
import com.zenvitor.android.db.di2.GeneralRepositoryFactory
import com.zenvitor.android.db.di2.RepositoryFactory
import com.zenvitor.android.db.di2.TradingRepositoryFactory
import com.zenvitor.android.db.repository.AuthAndUserRepository
import com.zenvitor.android.db.repository.BrokersRepository
import com.zenvitor.android.db.repository.CacheRepository
import com.zenvitor.android.db.repository.RecordsRepository
import com.zenvitor.android.di2.AppInstanceDataMapperFactory
import com.zenvitor.android.di2.AssetMapperFactory
import com.zenvitor.android.di2.AuthApiServiceFactory
import com.zenvitor.android.di2.CacheDirFactory
import com.zenvitor.android.di2.CacheFactory
import com.zenvitor.android.di2.NetworkValidationFieldMapperFactory
import com.zenvitor.android.di2.ChannelDefinitionMapperFactory
import com.zenvitor.android.di2.NoLogInterceptorFactory
import com.zenvitor.android.di2.GeneralApiEndpointsFactory
import com.zenvitor.android.di2.NetworkActiveBrokerMapperFactory
import com.zenvitor.android.di2.ConfigFactory
import com.zenvitor.android.di2.AndroidIdFactory
import com.zenvitor.android.di2.CreateGsonFactory
import com.zenvitor.android.di2.AuthSessionStoreFactory
import com.zenvitor.android.di2.RequiredRuleMapperFactory
import com.zenvitor.android.di2.NetworkUserMapperFactory
import com.zenvitor.android.di2.GsonFactory
import com.zenvitor.android.di2.HttpClientFactory
import com.zenvitor.android.di2.NetworkValidationsLoginMapperFactory
import com.zenvitor.android.di2.InterceptorListFactory
import com.zenvitor.android.di2.IpCountryMapperFactory
import com.zenvitor.android.di2.LeaderboardMapperFactory
import com.zenvitor.android.di2.EmptyAuthSessionFactory
import com.zenvitor.android.di2.NetworkValidationsMapperFactory
import com.zenvitor.android.di2.IpCountryRepositoryFactory
import com.zenvitor.android.di2.NetworkErrorMapperFactory
import com.zenvitor.android.di2.NetworkSignalAssetMapperFactory
import com.zenvitor.android.di2.NetworkValidationFieldRegexpMapperFactory
import com.zenvitor.android.di2.NetworkValidationFieldLengthMapperFactory
import com.zenvitor.android.di2.NetworkRepositoryFactory
import com.zenvitor.android.di2.SettingsResponseMapperFactory
import com.zenvitor.android.di2.ApiTokenInterceptorFactory
import com.zenvitor.android.di2.NetworkTradeLimitsMapperFactory
import com.zenvitor.android.di2.ApiBaseUrlFactory
import com.zenvitor.android.di2.NetworkValidationsRegistrationMapperFactory
import com.zenvitor.android.di2.TypeAdapterMapFactory
import com.zenvitor.android.factory.LogoutWithNetworkUseCaseFactory
import com.zenvitor.android.factory.AuthUseCase
import com.zenvitor.android.factory.ObserveNetworkAvailabilityUseCaseFactory
import com.zenvitor.android.factory.GetValidationsUseCaseFactory
import com.zenvitor.android.factory.GatewayRequestUseCaseFactory
import com.zenvitor.android.factory.LogoutUseCaseFactory
import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.gateway.UserGateway
import com.zenvitor.android.hub_splash.auth.CheckLoggedInteractorFactory
import com.zenvitor.android.i.d.cache.SettingsSharedPrefsFactory
import com.zenvitor.android.network.adapter.LocalDateTimeAdapterFactory
import com.zenvitor.android.network.interceptor.AcceptJsonInterceptorFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitor.android.AppFieldSetter
import com.zenvitor.android.auth.di.ChangePasswordFragmentComponent
import com.zenvitor.android.auth.di.SignInFragmentComponent
import com.zenvitor.android.auth.di.RecoverPasswordFragmentComponent
import com.zenvitor.android.auth.di.VerifyCodeFragmentComponent
import com.zenvitor.android.auth.di.SignUpFragmentComponent
import com.zenvitor.android.auth.di.WelcomeFragmentComponent
import com.zenvitor.android.auth.ui.AuthActivity
import com.zenvitor.android.auth.ui.AuthActivityInjector
import com.zenvitor.android.auth.ui.changepassword.ChangePasswordFragment
import com.zenvitor.android.auth.ui.changepassword.ChangePasswordViewModel
import com.zenvitor.android.auth.ui.changepassword.ChangePasswordFragmentInjector
import com.zenvitor.android.auth.ui.changepassword.ChangePasswordViewModelFactory
import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordFragment
import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordViewModel
import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordFragmentInjector
import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordViewModelFactory
import com.zenvitor.android.auth.ui.signin.SignInFragmentInjector
import com.zenvitor.android.auth.ui.signin.SignInViewModelFactory
import com.zenvitor.android.auth.ui.signin.SignInFragment
import com.zenvitor.android.auth.ui.signin.SignInViewModel
import com.zenvitor.android.auth.ui.signup.SignUpViewModel
import com.zenvitor.android.auth.ui.signup.SignUpFragmentInjector
import com.zenvitor.android.auth.ui.signup.SignUpViewModelFactory
import com.zenvitor.android.auth.ui.signup.SignUpFragment
import com.zenvitor.android.auth.ui.terms_conditions.SignUpTermsConditionsActivity
import com.zenvitor.android.auth.ui.terms_conditions.TermsConditionsViewModel
import com.zenvitor.android.auth.ui.terms_conditions.TermsViewModelFactory
import com.zenvitor.android.auth.ui.verifycode.VerifyCodeFragmentInjector
import com.zenvitor.android.auth.ui.verifycode.VerifyCodeViewModelFactory
import com.zenvitor.android.auth.ui.verifycode.VerifyCodeFragment
import com.zenvitor.android.auth.ui.verifycode.VerifyCodeViewModel
import com.zenvitor.android.auth.ui.welcome.WelcomeFragmentInjector
import com.zenvitor.android.auth.ui.welcome.WelcomeViewModelFactory
import com.zenvitor.android.auth.ui.welcome.WelcomeFragment
import com.zenvitor.android.auth.ui.welcome.WelcomeViewModel
import com.zenvitor.android.base_shared_model.error.ErrorCodeSource
import com.zenvitor.android.di2.FcmServiceComponent
import com.zenvitor.android.home.presenter.HomeViewModelFactory
import com.zenvitor.android.home.presenter.HomeInjector
import com.zenvitor.android.home.presenter.HomeViewModel
import com.zenvitor.android.home.presenter.HomeWebFragment
import com.zenvitor.android.hub_home.di.HomeSubcomponent
import com.zenvitor.android.hub_home.ui.HomeActivity
import com.zenvitor.android.hub_home.ui.HomeActivityInjector
import com.zenvitor.android.hub_home.ui.HubHomeViewModelFactory
import com.zenvitor.android.hub_home.ui.HubHomeViewModel
import com.zenvitor.android.hub_splash.ui.SplashActivity
import com.zenvitor.android.hub_splash.ui.SplashViewModelFactory
import com.zenvitor.android.hub_splash.ui.SplashActivityInjector
import com.zenvitor.android.hub_splash.ui.SplashViewModel
import com.zenvitor.android.navigation.AppNavigator
import com.zenvitor.android.network.notification.FCMService
import com.zenvitor.android.network.notification.FcmServiceInjector
import com.zenvitor.android.shared_ui.ActivityInjectors
import com.zenvitor.android.shared_ui.BaseFragment
import com.zenvitor.android.shared_ui.ViewModelFragmentInjector
import com.zenvitor.android.shared_ui.EmptyHolder
import com.zenvitor.android.shared_ui.FragmentInjectors
import com.zenvitor.android.shared_ui.InjectedActivity
import com.zenvitor.android.shared_ui.InjectedViewModelActivityInjector
import com.zenvitor.android.shared_ui.SessionActivity
import com.zenvitor.android.shared_ui.SessionViewModel
import com.zenvitor.android.shared_ui.ViewModelActivityInjector
import com.zenvitor.android.shared_ui.ViewModelFactory
import com.zenvitor.android.shared_ui.ViewModelFragment
import com.zenvitor.android.shared_ui.SessionActivityInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's object graph, written by hand as Dagger's generated component would be: every object
 * comes from the first commit's factories, and each singleton is made once (DoubleCheck).
 */
class AppComponent(val app: App) {
    /**
     * Both providers return the same App object, typed once as Application and once as Context. No
     * caching is needed because app never changes.
     */
    val application = Provider<Application> { app }
    val context = Provider<Context> { app }
    /**
     * Cached, so every AppInfo reader gets the same AppInfoImpl. ipCountryRepository also reads
     * ipCountryUrl straight from this instance.
     */
    private val appInfoImpl = DoubleCheck.provider(Provider { AppInfoImpl(app) })
    /**
     * Widens the cached instance to the AppInfo interface without making a second one.
     */
    val appInfo: Provider<AppInfo> = Provider { appInfoImpl.get() }
    /**
     * RefWatcherFactory gets a lambda returning app. The cached result is what injectFragment
     * hands to every BaseFragment.
     */
    val refWatcher = DoubleCheck.provider(RefWatcherFactory.create { app })

    // Network
    private val gson = DoubleCheck.provider(CreateGsonFactory.create(
        TypeAdapterMapFactory.create(LocalDateTimeAdapterFactory.getInstance()), GsonFactory.getInstance()))
    /**
     * One store shared by the API token interceptor and networkRepository, so both work on the
     * same object, which starts from the session EmptyAuthSessionFactory supplies.
     */
    val authSessionStore = DoubleCheck.provider(AuthSessionStoreFactory.create(EmptyAuthSessionFactory.getInstance()))
    /**
     * The client's disk cache lives in the directory from CacheDirFactory. Its interceptor list is
     * built from the API token interceptor, which needs gson and authSessionStore, and the
     * accept-JSON interceptor. The no-log interceptor is passed separately.
     */
    private val okHttpClient = DoubleCheck.provider(HttpClientFactory.create(
        CacheFactory.create(CacheDirFactory.create(application)),
        InterceptorListFactory.create(ApiTokenInterceptorFactory.create(gson, authSessionStore), AcceptJsonInterceptorFactory.create()),
        NoLogInterceptorFactory.create()))
    /**
     * Combines the shared Gson, the cached client and a base URL taken from appInfo. Both API
     * services below are created from this one cached value.
     */
    private val retrofit = DoubleCheck.provider(ConfigFactory.create(gson, okHttpClient, ApiBaseUrlFactory.create(appInfo)))
    /**
     * Not cached here. The same provider feeds the connection checker inside networkErrorMapper
     * and is also passed to ipCountryRepository.
     */
    private val connectivityManager = ConnectivityModule.create(context)
    /**
     * Cached error mapper built from context, Gson and a connection checker over
     * connectivityManager. networkRepository and ipCountryRepository share it.
     */
    val networkErrorMapper = DoubleCheck.provider(
        NetworkErrorMapperFactory.create(context, gson, NetworkConnectionCheckerFactory.create(connectivityManager)))
    /**
     * Unscoped network field-rule mapper built from the required, length and regexp rule mappers.
     * The network login and registration mappers both take this one provider.
     */
    private val validationFieldMapper = NetworkValidationFieldMapperFactory.create(
        RequiredRuleMapperFactory.getInstance(), NetworkValidationFieldLengthMapperFactory.getInstance(), NetworkValidationFieldRegexpMapperFactory.getInstance())
    /**
     * Cached network repository, with its API service cached separately. The settings mapper nests
     * the validations, login, registration and field mappers three levels deep, and the active
     * broker mapper joins asset, trade limits and channel definition mappers. It shares
     * authSessionStore and networkErrorMapper with the rest of the graph and gets an Android id
     * derived from context.
     */
    private val networkRepository = DoubleCheck.provider(NetworkRepositoryFactory.create(
        DoubleCheck.provider(AuthApiServiceFactory.create(retrofit)), AppInstanceDataMapperFactory.create(),
        SettingsResponseMapperFactory.create(NetworkValidationsMapperFactory.create(
            NetworkValidationsLoginMapperFactory.create(validationFieldMapper), NetworkValidationsRegistrationMapperFactory.create(validationFieldMapper))),
        NetworkUserMapperFactory.getInstance(),
        NetworkActiveBrokerMapperFactory.create(AssetMapperFactory.create(), NetworkTradeLimitsMapperFactory.getInstance(), ChannelDefinitionMapperFactory.create()),
        networkErrorMapper, authSessionStore, context, AndroidIdFactory.create(context)))
    /**
     * The inline provider reads ipCountryUrl from AppInfoImpl each time it is resolved, not once
     * at construction. The IP country, leaderboard and signal asset mappers are passed alongside.
     */
    private val ipCountryRepository = DoubleCheck.provider(IpCountryRepositoryFactory.create(
        DoubleCheck.provider(GeneralApiEndpointsFactory.create(retrofit)), Provider { appInfoImpl.get().ipCountryUrl },
        IpCountryMapperFactory.create(), LeaderboardMapperFactory.create(), NetworkSignalAssetMapperFactory.getInstance(),
        networkErrorMapper, connectivityManager))

    // Database
    private val database = DoubleCheck.provider(AppDatabaseFactory.create(context))
    /**
     * Database twin of validationFieldMapper. It is unscoped and passed to both the login and
     * registration database factories.
     */
    private val dbValidationFieldMapper = ValidationFieldMapperFactory.create(ValidationFieldRequiredMapperFactory.create(),
        ValidationFieldLengthMapperFactory.create(), ValidationFieldRegexpMapperFactory.create())
    /**
     * Cached auth and user repository. It combines a UserDao with mappers for auth data, users,
     * app instances, tracking data and the nested validations.
     */
    private val authAndUserRepositoryImpl = DoubleCheck.provider(RepositoryFactory.create(
        UserDaoFactory.create(database), AuthDataMapperFactory.create(), UserMapperFactory.create(),
        DbAppInstanceDataMapperFactory.create(),
        ValidationsMapperFactory.create(ValidationsLoginMapperFactory.create(dbValidationFieldMapper), ValidationsRegistrationMapperFactory.create(dbValidationFieldMapper)),
        TrackingDataMapperFactory.create()))
    /**
     * Exposes the cached repository as AuthAndUserRepository. The gateways and the refresh helper
     * take this view rather than the implementation.
     */
    private val authAndUserRepository = Provider<AuthAndUserRepository> { authAndUserRepositoryImpl.get() }
    /**
     * Cached brokers repository over the channel DAO. Its active broker mapper is assembled from
     * the database asset, trade limits and channel definition mappers.
     */
    private val brokersRepositoryImpl = DoubleCheck.provider(BrokersRepositoryFactory.create(ChannelDaoFactory.create(database),
        ActiveBrokerMapperFactory.create(DbAssetMapperFactory.create(), TradeLimitsMapperFactory.create(), DbChannelDefinitionMapperFactory.create()),
        AlternativeBrokerMapperFactory.create()))
    /**
     * Interface-typed view of the single brokers repository; only the auth gateway takes it.
     */
    private val brokersRepository = Provider<BrokersRepository> { brokersRepositoryImpl.get() }
    /**
     * Cached TradingRepositoryImpl. PrimaryDaoFactory supplies its DAO, and it receives the three
     * trading mappers.
     */
    private val recordsRepositoryImpl = DoubleCheck.provider(TradingRepositoryFactory.create(PrimaryDaoFactory.create(database),
        TradingSignalMapperFactory.create(), OpenTradeMapperFactory.create(), TradingHistoryMapperFactory.create()))
    /**
     * RecordsRepository view of the same instance, given to the auth gateway.
     */
    private val recordsRepository = Provider<RecordsRepository> { recordsRepositoryImpl.get() }
    /**
     * Cached cache repository built from the tracking DAO and the signal assets mapper. Only the
     * user gateway reads it.
     */
    private val cacheRepositoryImpl = DoubleCheck.provider(GeneralRepositoryFactory.create(TrackingDaoFactory.create(database), SignalAssetsMapperFactory.create()))
    private val cacheRepository = Provider<CacheRepository> { cacheRepositoryImpl.get() }

    // Gateways
    private val sessionPrefs = SessionPrefsFactory.create(context)
    /**
     * Not wrapped in DoubleCheck, and both gateways receive this provider, so whether they share
     * one helper depends on RefreshTokenHelperFactory. It draws on appInfo, the auth and user
     * repository, networkRepository and sessionPrefs.
     */
    private val refreshTokenHelper = RefreshTokenHelperFactory.create(appInfo, authAndUserRepository, networkRepository, sessionPrefs)
    /**
     * Cached AuthGateway implementation. It draws on every repository except cacheRepository, plus
     * sessionPrefs, refreshTokenHelper and appInfo.
     */
    private val authRepository = DoubleCheck.provider(AuthGatewayFactory.create(authAndUserRepository, networkRepository,
        ipCountryRepository, brokersRepository, recordsRepository, sessionPrefs, refreshTokenHelper, appInfo))
    /**
     * The auth-side interactors and use cases take this provider, which always returns the one
     * cached gateway.
     */
    val authGateway: Provider<AuthGateway> = Provider { authRepository.get() }
    /**
     * Cached UserGateway implementation. It alone receives cacheRepository and the settings shared
     * preferences, and it gets the same sessionPrefs and refreshTokenHelper providers as the auth
     * gateway.
     */
    private val countryRepository = DoubleCheck.provider(UserGatewayFactory.create(authAndUserRepository, ipCountryRepository,
        cacheRepository, sessionPrefs, SettingsSharedPrefsFactory.create(context), context, refreshTokenHelper))
    /**
     * Feeds the IP country, country list and network availability consumers.
     */
    val userGateway: Provider<UserGateway> = Provider { countryRepository.get() }

    // Use cases and interactors
    val authUseCase = Provider { AuthUseCase(authGateway.get()) }
    /**
     * Each factory here receives a gateway provider rather than a gateway instance. Every
     * resolution of that provider yields the cached gateway.
     */
    val checkLoggedInteractor = CheckLoggedInteractorFactory.create(authGateway)
    val loginInteractor = LoginInteractorFactory.create(authGateway)
    val registerInteractor = RegisterInteractorFactory.create(authGateway)
    val getVerificationCodeInteractor = GetVerificationCodeInteractorFactory.create(authGateway)
    val verifyCodeInteractor = VerifyCodeInteractorFactory.create(authGateway)
    val changePasswordInteractor = ChangePasswordInteractorFactory.create(authGateway)
    val policyInteractor = PolicyInteractorFactory.create(authGateway)
    /**
     * These two interactors and observeNetworkAvailabilityUseCase are built on userGateway, not
     * authGateway.
     */
    val ipCountryInteractor = IpCountryInteractorFactory.create(userGateway)
    val countryListInteractor = CountryListInteractorFactory.create(userGateway)
    /**
     * One provider shared by the sign-in, sign-up and change password view models.
     */
    val getValidationsUseCase = GetValidationsUseCaseFactory.create(authGateway)
    /**
     * Logout with and without the network are separate providers. The terms and hub home view
     * models take both.
     */
    val logoutUseCase = LogoutUseCaseFactory.create(authGateway)
    val logoutWithNetworkUseCase = LogoutWithNetworkUseCaseFactory.create(authGateway)
    val gatewayRequestUseCase = GatewayRequestUseCaseFactory.create(authGateway)
    val observeNetworkAvailabilityUseCase = ObserveNetworkAvailabilityUseCaseFactory.create(userGateway)

    // Screens
    private val navigator = DoubleCheck.provider(Provider { AppNavigator() })
    /**
     * The cached network error mapper, narrowed to ErrorCodeSource for the terms and hub home view
     * models.
     */
    private val errorCodeSource = Provider<ErrorCodeSource> { networkErrorMapper.get() }
    /**
     * Keys are the concrete view model classes, and mapValues rewraps each factory as a
     * Provider<ViewModel> so the map has one value type. For example, a request for
     * SignInViewModel reaches SignInViewModelFactory, which holds getValidationsUseCase and
     * loginInteractor. Each get() delegates to the factory again. The map itself is built eagerly
     * when the component is constructed.
     */
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        SplashViewModel::class.java to SplashViewModelFactory.create(checkLoggedInteractor),
        WelcomeViewModel::class.java to WelcomeViewModelFactory.getInstance(),
        SignInViewModel::class.java to SignInViewModelFactory.create(getValidationsUseCase, loginInteractor),
        SignUpViewModel::class.java to SignUpViewModelFactory.create(getValidationsUseCase, registerInteractor,
            observeNetworkAvailabilityUseCase, ipCountryInteractor, countryListInteractor),
        RecoverPasswordViewModel::class.java to RecoverPasswordViewModelFactory.create(getVerificationCodeInteractor),
        VerifyCodeViewModel::class.java to VerifyCodeViewModelFactory.create(verifyCodeInteractor, getVerificationCodeInteractor),
        ChangePasswordViewModel::class.java to ChangePasswordViewModelFactory.create(getValidationsUseCase, changePasswordInteractor),
        TermsConditionsViewModel::class.java to TermsViewModelFactory.create(errorCodeSource, logoutWithNetworkUseCase,
            logoutUseCase, policyInteractor),
        HubHomeViewModel::class.java to HubHomeViewModelFactory.create(errorCodeSource, logoutWithNetworkUseCase, logoutUseCase),
        HomeViewModel::class.java to HomeViewModelFactory.create(gatewayRequestUseCase)
    ).mapValues { (_, creator) -> Provider<ViewModel> { creator.get() } }
    /**
     * One factory serves every activity and fragment injector below, so they all draw from the
     * same viewModels map.
     */
    private val viewModelFactory: ViewModelProvider.Factory = ViewModelFactory(viewModels)

    /**
     * Reads androidInjector when called, not at construction, so its later declaration causes no
     * problem. It must not run before construction finishes, while that property is still null.
     */
    private fun injectActivity(instance: InjectedActivity) =
        ActivityInjectors.injectAndroidInjector(instance, androidInjector)

    /**
     * Order: base activity injection first, then the shared view model factory, then a new
     * EmptyHolder for each activity injected.
     */
    private fun <VM : SessionViewModel> injectSession(instance: SessionActivity<VM>) {
        injectActivity(instance)
        InjectedViewModelActivityInjector.injectFactory(instance, viewModelFactory)
        SessionActivityInjector.injectHolder(instance, EmptyHolder())
    }

    /**
     * Every BaseFragment gets the one cached refWatcher value.
     */
    private fun injectFragment(instance: BaseFragment) = FragmentInjectors.injectRefWatcher(instance, refWatcher.get())

    /**
     * Runs the BaseFragment step before giving the fragment the shared view model factory.
     */
    private fun <VM : ViewModel> injectViewModelFragment(instance: ViewModelFragment<VM>) {
        injectFragment(instance)
        ViewModelFragmentInjector.injectFactory(instance, viewModelFactory)
    }

    /**
     * Splash gets the view model factory directly plus the navigator twice. Both navigator.get()
     * calls return the same AppNavigator.
     */
    private val splashInjector = object : SplashActivityComponent.Builder {
        // A new component object is made on each create call and keeps no state; inject works on
        // whatever instance it is passed.
        override fun create(instance: SplashActivity) = object : SplashActivityComponent {
            override fun inject(instance: SplashActivity) {
                ViewModelActivityInjector.injectFactory(instance, viewModelFactory)
                SplashActivityInjector.injectNavigation(instance, navigator.get())
                SplashActivityInjector.injectAuthNavigation(instance, navigator.get())
            }
        }
    }
    /**
     * The one AppNavigator fills both the router and the navigator slots. The fragment manager is
     * read from the activity when inject runs.
     */
    private val authInjector = object : AuthActivityComponent.Builder {
        override fun create(instance: AuthActivity) = object : AuthActivityComponent {
            override fun inject(instance: AuthActivity) {
                injectActivity(instance)
                AuthActivityInjector.injectRouter(instance, navigator.get())
                AuthActivityInjector.injectNavigator(instance, navigator.get())
                AuthActivityInjector.injectFragmentManager(instance, instance.supportFragmentManager)
            }
        }
    }
    /**
     * Only the shared session steps; this activity gets nothing else.
     */
    private val termsInjector = object : SignUpTermsConditionsActivityComponent.Builder {
        override fun create(instance: SignUpTermsConditionsActivity) = object : SignUpTermsConditionsActivityComponent {
            override fun inject(instance: SignUpTermsConditionsActivity) = injectSession(instance)
        }
    }
    /**
     * Session steps come first, then the one AppNavigator under three roles and the activity's own
     * fragment manager.
     */
    private val homeInjector = object : HomeActivityComponent.Builder {
        override fun create(instance: HomeActivity) = object : HomeActivityComponent {
            override fun inject(instance: HomeActivity) {
                injectSession(instance)
                HomeActivityInjector.injectNavigation(instance, navigator.get())
                HomeActivityInjector.injectNavigator(instance, navigator.get())
                HomeActivityInjector.injectFragmentManager(instance, instance.supportFragmentManager)
                HomeActivityInjector.injectPopBackStackOps(instance, navigator.get())
            }
        }
    }
    /**
     * requireContext throws IllegalStateException if the fragment is not attached yet, so this
     * injector must run after attachment. The same holds for the sign-in, sign-up, recover
     * password, verify code and change password injectors.
     */
    private val welcomeInjector = object : WelcomeFragmentComponent.Builder {
        override fun create(instance: WelcomeFragment) = object : WelcomeFragmentComponent {
            override fun inject(instance: WelcomeFragment) {
                injectViewModelFragment(instance)
                WelcomeFragmentInjector.injectContext(instance, instance.requireContext())
            }
        }
    }
    /**
     * Same two steps as the welcome injector. The fragment's view model comes from the shared
     * factory with the validations use case and login interactor behind it.
     */
    private val signInInjector = object : SignInFragmentComponent.Builder {
        override fun create(instance: SignInFragment) = object : SignInFragmentComponent {
            override fun inject(instance: SignInFragment) {
                injectViewModelFragment(instance)
                SignInFragmentInjector.injectContext(instance, instance.requireContext())
            }
        }
    }
    private val signUpInjector = object : SignUpFragmentComponent.Builder {
        override fun create(instance: SignUpFragment) = object : SignUpFragmentComponent {
            override fun inject(instance: SignUpFragment) {
                injectViewModelFragment(instance)
                SignUpFragmentInjector.injectContext(instance, instance.requireContext())
                SignUpFragmentInjector.injectNavigator(instance, appInfo.get())
            }
        }
    }
    /**
     * Shared fragment steps plus the attached context. Its view model depends only on the
     * verification code interactor.
     */
    private val recoverPasswordInjector = object : RecoverPasswordFragmentComponent.Builder {
        override fun create(instance: RecoverPasswordFragment) = object : RecoverPasswordFragmentComponent {
            override fun inject(instance: RecoverPasswordFragment) {
                injectViewModelFragment(instance)
                RecoverPasswordFragmentInjector.injectContext(instance, instance.requireContext())
            }
        }
    }
    /**
     * Shared fragment steps plus context. VerifyCodeViewModel is built from both the verify and
     * the get verification code interactors.
     */
    private val verifyCodeInjector = object : VerifyCodeFragmentComponent.Builder {
        override fun create(instance: VerifyCodeFragment) = object : VerifyCodeFragmentComponent {
            override fun inject(instance: VerifyCodeFragment) {
                injectViewModelFragment(instance)
                VerifyCodeFragmentInjector.injectContext(instance, instance.requireContext())
            }
        }
    }
    /**
     * Shared fragment steps plus context. Its view model uses the validations use case with the
     * change password interactor.
     */
    private val changePasswordInjector = object : ChangePasswordFragmentComponent.Builder {
        override fun create(instance: ChangePasswordFragment) = object : ChangePasswordFragmentComponent {
            override fun inject(instance: ChangePasswordFragment) {
                injectViewModelFragment(instance)
                ChangePasswordFragmentInjector.injectContext(instance, instance.requireContext())
            }
        }
    }
    /**
     * The home web fragment gets the shared fragment steps and the cached AppInfo as its app
     * config. Unlike the other fragment injectors, it does not read an attached context.
     */
    private val homeWebInjector = object : HomeSubcomponent.InjectorFactory {
        override fun create(instance: HomeWebFragment) = object : HomeSubcomponent {
            override fun inject(instance: HomeWebFragment) {
                injectViewModelFragment(instance)
                HomeInjector.injectAppConfig(instance, appInfo.get())
            }
        }
    }
    /**
     * The service gets neither androidInjector nor a view model factory: only the AppNavigator as
     * its pending intent provider, and AppInfo.
     */
    private val fcmServiceInjector = object : FcmServiceComponent.Builder {
        override fun create(instance: FCMService) = object : FcmServiceComponent {
            override fun inject(instance: FCMService) {
                FcmServiceInjector.injectPendingIntentProvider(instance, navigator.get())
                FcmServiceInjector.injectAppInfo(instance, appInfo.get())
            }
        }
    }

    /**
     * One injector for the app, its activities and their fragments: each class maps to its factory.
     */
    private val androidInjector: DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(
        mapOf<Class<*>, AndroidInjector.Factory<*>>(
            SplashActivity::class.java to splashInjector,
            AuthActivity::class.java to authInjector,
            SignUpTermsConditionsActivity::class.java to termsInjector,
            HomeActivity::class.java to homeInjector,
            WelcomeFragment::class.java to welcomeInjector,
            SignInFragment::class.java to signInInjector,
            SignUpFragment::class.java to signUpInjector,
            RecoverPasswordFragment::class.java to recoverPasswordInjector,
            VerifyCodeFragment::class.java to verifyCodeInjector,
            ChangePasswordFragment::class.java to changePasswordInjector,
            HomeWebFragment::class.java to homeWebInjector,
            FCMService::class.java to fcmServiceInjector
        ).mapValues { (_, factory) -> Provider<AndroidInjector.Factory<*>> { factory } },
        emptyMap()
    )

    /**
     * Call once the component is constructed, since both steps read properties that are only set
     * by then.
     */
    fun inject(app: App) {
        // Gives the app the same dispatcher that injectActivity hands to activities.
        AppFieldSetter.setDispatchingAndroidInjector(app, androidInjector)
        // authUseCase creates a new AuthUseCase on every get(), wrapping the cached auth gateway;
        // this is the instance the app keeps.
        AppFieldSetter.setAuthUseCase(app, authUseCase.get())
    }
}
