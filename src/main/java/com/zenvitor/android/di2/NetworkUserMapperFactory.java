/*
 * Supplies the NetworkUser-to-User transformer, whose type matches a parameter of
 * NetworkRepositoryFactory. It takes no dependencies, so it is shared as one instance through
 * getInstance. get() forwards to the static provideFeedStore.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.user.User;
import com.zenvitor.android.network.auth.NetworkUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no fields, so the shared instance holds no state between calls.
 */
public final class NetworkUserMapperFactory implements Factory<Transformer<NetworkUser, User>> {
  @Override
  public Transformer<NetworkUser, User> get() {
    return provideFeedStore();
  }

  /**
   * Hands back the same object on every call; the holder below creates it.
   */
  public static NetworkUserMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Asks Mappers on every call. A null result throws NullPointerException here.
   */
  public static Transformer<NetworkUser, User> provideFeedStore() {
    return Preconditions.checkNotNull(Mappers.Companion.createUserMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Created once, on the first getInstance call, then shared.
   */
  private static final class InstanceHolder {
    private static final NetworkUserMapperFactory INSTANCE = new NetworkUserMapperFactory();
  }
}
