/*
 * Both helpers return the same Observable unchanged and add no operators.
 */
package app.util3

import io.reactivex.Observable

fun <T> Observable<T>.asReceiver(): Observable<T> = this

val <T> Observable<T>.asReceiverAlias: Observable<T>
    get() = this
