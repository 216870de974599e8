/*
 * Declares one method through which an implementation supplies a password creation activity with
 * its dependencies.
 */
package app.di.passwordcreation;

import io.galvito.customer.features.auth.profile.password.social.NewPasswordCreationActivity;

public interface PasswordCreationActivityInjector
{
	public abstract void inject(final NewPasswordCreationActivity activity);
}
