/*
 * Supplies a BiTransformer from the user package's User to the db.entity.user User. create()
 * returns one shared factory, and get() forwards to provide(), which calls
 * Mappers.Companion.createHistoryMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.user.User;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserMapperFactory implements Factory<BiTransformer<User, com.zenvitor.android.db.entity.user.User>> {
  private static final class SingletonHolder {
    private static final UserMapperFactory INSTANCE = new UserMapperFactory();
  }

  public static UserMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<User, com.zenvitor.android.db.entity.user.User> provide() {
    // checkNotNull throws NullPointerException with this message if the Mappers call returns null.
    return Preconditions.checkNotNull(Mappers.Companion.createHistoryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<User, com.zenvitor.android.db.entity.user.User> get() {
    return provide();
  }
}
