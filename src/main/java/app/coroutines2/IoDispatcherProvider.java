/*
 * Hands out Kotlin's shared IO coroutine dispatcher through an injectable instance method.
 */
package app.coroutines2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcherProvider {

    public final CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }
}
