/*
 * Writes the given presenter straight into the activity's viewModel field, which must therefore
 * stay reachable from this package. A later call replaces any earlier value.
 */
package app.di.passwordcreation;

import auth.password.NewPasswordCreationPresenter;

import io.galvito.customer.features.auth.profile.password.social.NewPasswordCreationActivity;

public abstract class PasswordCreationInjectionHelper
{
	public static void injectCallback(final NewPasswordCreationActivity activity, final NewPasswordCreationPresenter callback)
	{
		activity.viewModel = callback;
	}
}
