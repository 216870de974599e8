/*
 * Supplies the coroutine IO dispatcher from IoDispatcherProvider, failing with an exception if the
 * provider returns null.
 */
package app.coroutines2;

import dagger.hilt.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class IoDispatcherModule implements Provider {

    public static CoroutineDispatcher provideIoDispatcher(IoDispatcherProvider dispatcherProvider) {
        return Preconditions.checkNotNull(dispatcherProvider.io());
    }
}
