/*
 * Holds two event streams that accept any object and emit only to current subscribers.
 */
package app.session2

import io.reactivex.subjects.PublishSubject

class WidgetSubjects {
    val events : PublishSubject<Any> = PublishSubject.create()
    val actions : PublishSubject<Any> = PublishSubject.create()
}
