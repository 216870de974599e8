/*
 * Provides SocketsIoSocketServiceInteractor instances. Three providers supply the base URL, the
 * OkHttpClient and the Moshi instance. get resolves them and casts them to String, OkHttpClient
 * and Moshi in that order. create builds the factory, and newInstance builds an interactor from
 * values already resolved.
 */
package io.galvito.remote.api;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public final class SocketsIoSocketServiceInteractor_Factory implements Provider {
  private final Provider socketsBaseUrlProvider;

  private final Provider okHttpClientProvider;

  private final Provider moshiProvider;

  public SocketsIoSocketServiceInteractor_Factory(Provider socketsBaseUrlProvider,
      Provider okHttpClientProvider, Provider moshiProvider) {
    this.socketsBaseUrlProvider = socketsBaseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SocketsIoSocketServiceInteractor get() {
    // Each call queries all three providers and constructs a new interactor, so any sharing
    // depends on the providers. A provider yielding the wrong type fails its cast here.
    return newInstance((String) socketsBaseUrlProvider.get(), (OkHttpClient) okHttpClientProvider.get(),
        (Moshi) moshiProvider.get());
  }

  public static SocketsIoSocketServiceInteractor_Factory create(
      Provider socketsBaseUrlProvider, Provider okHttpClientProvider,
      Provider moshiProvider) {
    return new SocketsIoSocketServiceInteractor_Factory(socketsBaseUrlProvider, okHttpClientProvider, moshiProvider);
  }

  public static SocketsIoSocketServiceInteractor newInstance(String socketsBaseUrl,
      OkHttpClient okHttpClient, Moshi moshi) {
    return new SocketsIoSocketServiceInteractor(socketsBaseUrl, okHttpClient, moshi);
  }
}
