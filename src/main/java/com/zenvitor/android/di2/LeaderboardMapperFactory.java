/*
 * Supplies the NetworkLeaderboard-to-Leaderboard Transformer. create() returns the one
 * holder-built instance, and both get() and a direct provideStore() call obtain the mapper from
 * Mappers.Companion.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.leaderboard.Leaderboard;
import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.network.leaderboard.NetworkLeaderboard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeaderboardMapperFactory implements Factory<Transformer<NetworkLeaderboard, Leaderboard>> {
  @Override
  public Transformer<NetworkLeaderboard, Leaderboard> get() {
    return provideStore();
  }

  public static LeaderboardMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Transformer<NetworkLeaderboard, Leaderboard> provideStore() {
    // The null check sits here rather than in get(), so direct static callers get the same
    // guarantee.
    return Preconditions.checkNotNull(Mappers.Companion.createLeaderboardMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final LeaderboardMapperFactory INSTANCE = new LeaderboardMapperFactory();
  }
}
