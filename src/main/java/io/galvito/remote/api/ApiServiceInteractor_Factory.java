/*
 * Provides ApiServiceInteractor instances. The two constructor providers hold the regular service
 * and the scp service, and both must yield ApiService. create builds the factory, and newInstance
 * builds an interactor directly from resolved services.
 */
package io.galvito.remote.api;

import javax.inject.Provider;

public final class ApiServiceInteractor_Factory implements Provider {
  private final Provider apiServiceProvider;

  private final Provider scpApiServiceProvider;

  public ApiServiceInteractor_Factory(Provider apiServiceProvider,
      Provider scpApiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.scpApiServiceProvider = scpApiServiceProvider;
  }

  @Override
  public ApiServiceInteractor get() {
    // Each call queries both providers again and builds a new interactor, so this factory itself
    // caches nothing. An object of the wrong type fails the cast here.
    return newInstance((ApiService) apiServiceProvider.get(), (ApiService) scpApiServiceProvider.get());
  }

  public static ApiServiceInteractor_Factory create(Provider apiServiceProvider,
      Provider scpApiServiceProvider) {
    return new ApiServiceInteractor_Factory(apiServiceProvider, scpApiServiceProvider);
  }

  public static ApiServiceInteractor newInstance(ApiService apiService, ApiService scpApiService) {
    return new ApiServiceInteractor(apiService, scpApiService);
  }
}
