/*
 * A DiApplication's component is cast to this type so it can fill the application's fields.
 */
package app.di3;

/**
 * Receives the dependencies for the Application.
 */
public interface ApplicationInjector {
    void injectApplication(DiApplication application);
}
