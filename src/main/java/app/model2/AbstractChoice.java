/*
 * Empty abstract base whose subclasses count as SelectableItem instances.
 */
package app.model2;

public abstract class AbstractChoice implements SelectableItem {

}
