/*
 * Creates a new BookingMapper5 instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object BookingMapper5Factory : Function0<BookingMapper5> {
    override fun invoke(): BookingMapper5 = BookingMapper5()
}
