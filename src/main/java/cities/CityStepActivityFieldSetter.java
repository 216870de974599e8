/*
 * Holds static helpers that each write one dependency, a RootLaunchBuilder or an IxmeRaViewModel,
 * directly into the matching field of a CityStepActivity.
 */
package cities;

import app.ixmera.IxmeRaViewModel;
import app.home.navigation.RootLaunchBuilder;
import io.galvito.customer.features.auth.city.CityStepActivity;

public abstract class CityStepActivityFieldSetter
{
  public static void injectHomeScreenBuilder(CityStepActivity activity, RootLaunchBuilder homeScreenBuilder){
    activity.homeScreenBuilder=homeScreenBuilder;
  }
  
  public static void injectViewModel(CityStepActivity activity, IxmeRaViewModel viewModel){
    activity.viewModel=viewModel;
  }
}
