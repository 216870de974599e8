package app.session2;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the session's WidgetSubjects and is itself a LifecycleOwner as well.
 */
public interface StateProvider extends LifecycleOwner {
    WidgetSubjects getSessionState();
}
