/*
 * Two share channel constants, typed as SelectableItem.
 */
package app.model2;

public enum ShareChannel implements SelectableItem {
    SMS, WHATSAPP;
}
