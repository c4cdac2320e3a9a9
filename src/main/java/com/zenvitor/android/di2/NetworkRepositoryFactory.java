/*
 * Supplies AuthRepository. The constructor captures nine providers. Each get() resolves all of
 * them and passes the values, in one fixed order, to the static provideRepository, which hands
 * them to NetworkModule.Companion.provideAuthApiRepository and null-checks the result. The static
 * create and provideRepository let a caller build either the factory or a repository directly, the
 * latter from plain values with no providers. The factory holds no other state and caches no
 * repository.
 */
package com.zenvitor.android.di2;

import android.content.Context;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.AppInstanceData;
import com.zenvitor.android.model.app.SettingsResponse;
import com.zenvitor.android.trading.ActiveBroker;
import com.zenvitor.android.user.User;
import com.zenvitor.android.api.endpoints.AuthApiEndpoints;
import com.zenvitor.android.network.dto.NetworkAppInstanceData;
import com.zenvitor.android.remote.dto.settings.NetworkSettingsResponse;
import com.zenvitor.android.network.trading.NetworkActiveBroker;
import com.zenvitor.android.network.auth.NetworkUser;
import com.zenvitor.android.repository.AuthRepository;
import com.zenvitor.android.connectivity.AuthSessionStore;
import com.zenvitor.android.connectivity.NetworkErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Assembles AuthRepository from nine dependencies: the auth endpoints, four response
 * transformers, the error mapper, the session store, a Context and a String key.
 */
public final class NetworkRepositoryFactory implements Factory<AuthRepository> {
  /**
   * Supplies the endpoints that are always passed first to provideAuthApiRepository.
   */
  private final Provider<AuthApiEndpoints> authApiEndpointsProvider;

  /**
   * First of four transformer providers. The factory keeps the provider, not the transformer, so
   * each get() asks it again.
   */
  private final Provider<Transformer<NetworkAppInstanceData, AppInstanceData>> appInstanceDataTransformerProvider;

  /**
   * Its transformer has the type that SettingsResponseMapperFactory supplies, and it is passed
   * third.
   */
  private final Provider<Transformer<NetworkSettingsResponse, SettingsResponse>> settingsResponseTransformerProvider;

  /**
   * Its transformer has the type that NetworkUserMapperFactory supplies, and it is passed fourth.
   */
  private final Provider<Transformer<NetworkUser, User>> userTransformerProvider;

  /**
   * Its transformer has the type that NetworkActiveBrokerMapperFactory supplies, and it is passed
   * fifth.
   */
  private final Provider<Transformer<NetworkActiveBroker, ActiveBroker>> activeBrokerTransformerProvider;

  /**
   * Its value has the type that NetworkErrorMapperFactory supplies, and it is passed sixth, after
   * the four transformers.
   */
  private final Provider<NetworkErrorMapper> networkErrorMapperProvider;

  /**
   * Supplies the session store, passed seventh.
   */
  private final Provider<AuthSessionStore> authSessionStoreProvider;

  /**
   * Supplies the Context, passed eighth, just before the String key.
   */
  private final Provider<Context> contextProvider;

  /**
   * AndroidIdFactory and ApiBaseUrlFactory both produce a String. Which one fills this slot is
   * fixed where the graph is wired, not by its type.
   */
  private final Provider<String> contextKeyProvider;

  /**
   * Only stores the nine providers and calls none of them, so building the factory has no side
   * effects. A null provider surfaces only when get() dereferences it.
   */
  public NetworkRepositoryFactory(Provider<AuthApiEndpoints> authApiEndpointsProvider,
      Provider<Transformer<NetworkAppInstanceData, AppInstanceData>> appInstanceDataTransformerProvider,
      Provider<Transformer<NetworkSettingsResponse, SettingsResponse>> settingsResponseTransformerProvider,
      Provider<Transformer<NetworkUser, User>> userTransformerProvider,
      Provider<Transformer<NetworkActiveBroker, ActiveBroker>> activeBrokerTransformerProvider,
      Provider<NetworkErrorMapper> networkErrorMapperProvider,
      Provider<AuthSessionStore> authSessionStoreProvider, Provider<Context> contextProvider,
      Provider<String> contextKeyProvider) {
    this.authApiEndpointsProvider = authApiEndpointsProvider;
    this.appInstanceDataTransformerProvider = appInstanceDataTransformerProvider;
    this.settingsResponseTransformerProvider = settingsResponseTransformerProvider;
    this.userTransformerProvider = userTransformerProvider;
    this.activeBrokerTransformerProvider = activeBrokerTransformerProvider;
    this.networkErrorMapperProvider = networkErrorMapperProvider;
    this.authSessionStoreProvider = authSessionStoreProvider;
    this.contextProvider = contextProvider;
    this.contextKeyProvider = contextKeyProvider;
  }

  @Override
  public AuthRepository get() {
    // Every get() asks all nine providers again, left to right. Whether that yields fresh objects
    // depends on each provider.
    return provideRepository(authApiEndpointsProvider.get(), appInstanceDataTransformerProvider.get(), settingsResponseTransformerProvider.get(), userTransformerProvider.get(), activeBrokerTransformerProvider.get(), networkErrorMapperProvider.get(), authSessionStoreProvider.get(), contextProvider.get(), contextKeyProvider.get());
  }

  /**
   * Static twin of the constructor with the identical parameter order. Returns a new factory per
   * call.
   */
  public static NetworkRepositoryFactory create(Provider<AuthApiEndpoints> authApiEndpointsProvider,
      Provider<Transformer<NetworkAppInstanceData, AppInstanceData>> appInstanceDataTransformerProvider,
      Provider<Transformer<NetworkSettingsResponse, SettingsResponse>> settingsResponseTransformerProvider,
      Provider<Transformer<NetworkUser, User>> userTransformerProvider,
      Provider<Transformer<NetworkActiveBroker, ActiveBroker>> activeBrokerTransformerProvider,
      Provider<NetworkErrorMapper> networkErrorMapperProvider,
      Provider<AuthSessionStore> authSessionStoreProvider, Provider<Context> contextProvider,
      Provider<String> contextKeyProvider) {
    return new NetworkRepositoryFactory(authApiEndpointsProvider, appInstanceDataTransformerProvider, settingsResponseTransformerProvider, userTransformerProvider, activeBrokerTransformerProvider, networkErrorMapperProvider, authSessionStoreProvider, contextProvider, contextKeyProvider);
  }

  public static AuthRepository provideRepository(AuthApiEndpoints authApiEndpoints,
      Transformer<NetworkAppInstanceData, AppInstanceData> appInstanceDataTransformer,
      Transformer<NetworkSettingsResponse, SettingsResponse> settingsResponseTransformer,
      Transformer<NetworkUser, User> userTransformer,
      Transformer<NetworkActiveBroker, ActiveBroker> activeBrokerTransformer,
      NetworkErrorMapper networkErrorMapper, AuthSessionStore authSessionStore, Context context,
      String contextKey) {
    // The argument order must match provideAuthApiRepository exactly. The four transformers differ
    // only in their generic parameters, and the compiler checks those. A null repository throws
    // NullPointerException here.
    return Preconditions.checkNotNull(NetworkModule.Companion.provideAuthApiRepository(authApiEndpoints, appInstanceDataTransformer, settingsResponseTransformer, userTransformer, activeBrokerTransformer, networkErrorMapper, authSessionStore, context, contextKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
