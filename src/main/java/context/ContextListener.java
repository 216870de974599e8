package context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** AndroidX's {@link OnContextAvailableListener} under the name the generated bases use. */
public interface ContextListener extends OnContextAvailableListener {}
