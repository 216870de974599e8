package app.session2

import Q6.b_2

/**
 * Events and actions are separate streams, so a sender must pick the right one.
 */
class WidgetSubjects {
    val events : b_2<Any> = b_2.J()
    val actions : b_2<Any> = b_2.J()
}
