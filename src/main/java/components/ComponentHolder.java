package components;

import dagger.hilt.internal.GeneratedComponentManager;

/** A class that holds a generated component: Hilt's {@link GeneratedComponentManager}. */
public interface ComponentHolder extends GeneratedComponentManager<Object> {}
