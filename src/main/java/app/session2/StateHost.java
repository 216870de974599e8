package app.session2;

import androidx.lifecycle.LifecycleOwner;

/**
 * Implementers must also satisfy LifecycleOwner and expose their state through a StateProvider.
 */
public interface StateHost extends LifecycleOwner {
    StateProvider getStateProvider();
}
