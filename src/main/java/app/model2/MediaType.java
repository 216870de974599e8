/*
 * Three media kinds; unlike most enums here, this is not a SelectableItem.
 */
package app.model2;

public enum MediaType {
    TEXT, IMAGE, GIF
}
