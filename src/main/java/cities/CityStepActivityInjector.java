/*
 * Declares one inject method taking a CityStepActivity.
 */
package cities;

import io.galvito.customer.features.auth.city.CityStepActivity;

public interface CityStepActivityInjector {
    void inject(CityStepActivity cityStepActivity);
}
