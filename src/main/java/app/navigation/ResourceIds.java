/*
 * Holds one public, non-final static int resource identifier.
 */
package app.navigation;

public abstract class ResourceIds {
    public static int resourceId = 2131820565;
}
