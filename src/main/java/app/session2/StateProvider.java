package app.session2;

import androidx.lifecycle.t_2;

/**
 * Holds the session's WidgetSubjects and is itself a t_2 as well.
 */
public interface StateProvider extends t_2 {
    WidgetSubjects getSessionState();
}
