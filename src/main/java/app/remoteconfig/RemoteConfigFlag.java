/*
 * Abstract flag whose subclasses supply the key their remote value is read under.
 */
package app.remoteconfig;

/**
 * A remote configuration entry, named by the key it is stored under.
 */
public abstract class RemoteConfigFlag {
    protected abstract String getKey();
}
