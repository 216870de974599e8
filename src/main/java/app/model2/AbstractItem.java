/*
 * Empty abstract base adding no members beyond the SelectableItem marker.
 */
package app.model2;

public abstract class AbstractItem implements SelectableItem {

}
