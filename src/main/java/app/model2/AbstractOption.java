/*
 * Empty abstract base; subclasses inherit only the SelectableItem marker type.
 */
package app.model2;

public abstract class AbstractOption implements SelectableItem {

}
