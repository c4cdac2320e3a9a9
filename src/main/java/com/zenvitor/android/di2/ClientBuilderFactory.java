package com.zenvitor.android.di2;

public final class ClientBuilderFactory implements d.a.c_2<g.j0.a> {
  @Override
  public g.j0.a get() {
    return provideClientBuilder();
  }

  /**
   * Stateless, so one shared instance suffices; the holder creates it on first use under JVM
   * class-initialisation locking.
   */
  public static ClientBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Unlike most provide methods here, the result is returned without passing through d.a.f_2.d.
   */
  public static g.j0.a provideClientBuilder() {
    return NetworkModule.Companion.provideNoLogInterceptor();
  }

  private static final class InstanceHolder {
    private static final ClientBuilderFactory INSTANCE = new ClientBuilderFactory();
  }
}
