/*
 * Creates a new PaymentMethodMapper7 instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object PaymentMethodMapper7Factory : Function0<PaymentMethodMapper7> {
    override fun invoke(): PaymentMethodMapper7 = PaymentMethodMapper7()
}
