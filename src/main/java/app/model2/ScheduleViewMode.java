/*
 * Two schedule view modes, by line or by time.
 */
package app.model2;

public enum ScheduleViewMode implements SelectableItem {
    LINE, TIME
}
