package app.cache.citycfg;

import io.galvito.cache.models.CityConfigurationsCache;

/**
 * The store for managing {@link CityConfigurationsCache}
 * */
public interface CityConfigurationsStore {

  /* save city configurations
   *  @param cityConfigurationsCache the city configurations cache
   *  */
  void save(CityConfigurationsCache cityConfigurationsCache);

  /* returns city configurations
   * @return city configurations
   * */
  CityConfigurationsCache getCityConfigurations(String cityId);
}
