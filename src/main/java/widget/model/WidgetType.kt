/*
 * Each type's id equals its declared position plus one, giving ids 1 through 7.
 */
package widget.model

/**
 * The home-screen widgets. [id] is the view id of the container the home screen adds for the
 * widget, so every type has its own positive id.
 */
enum class WidgetType(val id: Int) {
    SEARCH(1),
    SMART_SUGGESTIONS(2),
    STUDENT_TRACKING(3),
    SERVICE_LAUNCHER(4),
    TRAVEL_EXPLORER(5),
    ALL_LINES(6),
    EVENTS(7),
}
