/*
 * Creates a new AddressMapper2 instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object AddressMapper2Factory : Function0<AddressMapper2> {
    override fun invoke(): AddressMapper2 = AddressMapper2()
}
