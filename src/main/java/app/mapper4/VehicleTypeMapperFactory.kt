/*
 * Creates a new VehicleTypeMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object VehicleTypeMapperFactory : Function0<VehicleTypeMapper> {
    override fun invoke(): VehicleTypeMapper = VehicleTypeMapper()
}
