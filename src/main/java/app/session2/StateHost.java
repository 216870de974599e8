package app.session2;

import androidx.lifecycle.t_2;

/**
 * Implementers must also satisfy t_2 and expose their state through a StateProvider.
 */
public interface StateHost extends t_2 {
    StateProvider getStateProvider();
}
