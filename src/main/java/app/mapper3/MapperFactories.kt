/*
 * Supplies zero-argument factories, each a singleton object that builds a fresh instance of one
 * type whenever it is invoked. Every object implements Function0 by delegating to a lambda, so
 * calling FactoryA() or passing FactoryA where a () -> PhoneNumberInput is expected gives a new
 * object per call. The objects hold nothing but that lambda, share no state and need no call
 * order. They are reached as MapperFactories.FactoryA and so on, without ever constructing the
 * outer class.
 */
package app.mapper3

import app.trip.ticket.TalreTraMapper
import app.trip.ticket.BookingStatusMapper
import travel.booking.mapper.CarrierMapper
import travel.remote.mapper.InputUiFieldMapper
import travel.remote.mapper.SelectOptionMapper

// Factory functions that each create a new instance of the given type.
class MapperFactories {
    /**
     * The lambda is built once, when the object is first initialized, and kept as the delegate.
     * Each invoke() runs it again, so FactoryA() === FactoryA() is false: two calls give two
     * separate PhoneNumberInput instances.
     */
    object FactoryA : Function0<PhoneNumberInput> by { PhoneNumberInput() }
    object FactoryB : Function0<LocationState> by { LocationState() }
    object FactoryC : Function0<TalreTraUseCase> by { TalreTraUseCase() }
    object FactoryD : Function0<TalreTraState> by { TalreTraState() }
    /**
     * Imported types are wired the same way as local ones. This relies on each type having a
     * constructor that accepts no arguments, through no parameters or all defaults; adding a
     * required parameter to any of them stops the matching lambda here from compiling.
     */
    object FactoryE : Function0<BookingStatusMapper> by { BookingStatusMapper() }
    object FactoryF : Function0<TalreTraMapper> by { TalreTraMapper() }
    object FactoryG : Function0<TalreTraReducer> by { TalreTraReducer() }
    object FactoryH : Function0<ConfirmDeleteAccountResult> by { ConfirmDeleteAccountResult() }
    object FactoryI : Function0<BookingSummaryState> by { BookingSummaryState() }
    object FactoryJ : Function0<BookingSummaryReducer> by { BookingSummaryReducer() }
    object FactoryK : Function0<CheckoutEvents> by { CheckoutEvents() }
    object FactoryL : Function0<CheckoutViewModel> by { CheckoutViewModel() }
    object FactoryM : Function0<CheckoutState> by { CheckoutState() }
    /**
     * From here the names switch from a single letter to a letter plus a digit. A factory's name
     * says nothing about what it builds, so look it up by its type argument.
     */
    object FactoryA1 : Function0<SelectOptionMapper> by { SelectOptionMapper() }
    object FactoryA2 : Function0<ProductX1> by { ProductX1() }
    object FactoryA3 : Function0<AddSavedPlacesSource> by { AddSavedPlacesSource() }
    object FactoryA4 : Function0<ProductA3> by { ProductA3() }
    object FactoryB0 : Function0<ProductY> by { ProductY() }
    object FactoryB1 : Function0<ProductU0> by { ProductU0() }
    object FactoryB2 : Function0<ProductY1> by { ProductY1() }
    object FactoryB3 : Function0<AggregatorType> by { AggregatorType() }
    object FactoryB4 : Function0<ProductB3> by { ProductB3() }
    object FactoryC0 : Function0<ProductZ> by { ProductZ() }
    object FactoryC1 : Function0<ProductV0> by { ProductV0() }
    object FactoryC2 : Function0<ProductZ1> by { ProductZ1() }
    object FactoryC3 : Function0<LocationType> by { LocationType() }
    object FactoryC4 : Function0<ProductC3> by { ProductC3() }
    object FactoryD0 : Function0<ProductA0> by { ProductA0() }
    object FactoryD1 : Function0<MoneyAmount> by { MoneyAmount() }
    object FactoryD2 : Function0<ProductA2> by { ProductA2() }
    object FactoryD3 : Function0<ProductZ2> by { ProductZ2() }
    object FactoryD4 : Function0<ProductF3> by { ProductF3() }
    object FactoryE0 : Function0<ProductB0> by { ProductB0() }
    object FactoryE1 : Function0<ProductX0> by { ProductX0() }
    object FactoryE2 : Function0<ProductB2> by { ProductB2() }
    /**
     * ProductA3Plain is a different type from the ProductA3 built by FactoryA4, so the two
     * factories are not interchangeable.
     */
    object FactoryE3 : Function0<ProductA3Plain> by { ProductA3Plain() }
    object FactoryE4 : Function0<EvlaVioSource> by { EvlaVioSource() }
    object FactoryF0 : Function0<ProductC0> by { ProductC0() }
    object FactoryF1 : Function0<ProductY0> by { ProductY0() }
    object FactoryF2 : Function0<ProductC2> by { ProductC2() }
    object FactoryF3 : Function0<HeaderBinding> by { HeaderBinding() }
    object FactoryF4 : Function0<PackagePaymentSource> by { PackagePaymentSource() }
    object FactoryG0 : Function0<ProductD0> by { ProductD0() }
    object FactoryG1 : Function0<ProductZ0> by { ProductZ0() }
    object FactoryG2 : Function0<ProductD2> by { ProductD2() }
    /**
     * ProductC3b is built here, while ProductC3 comes from FactoryC4; the b-suffixed types are
     * separate targets.
     */
    object FactoryG3 : Function0<ProductC3b> by { ProductC3b() }
    object FactoryG4 : Function0<AddPasswordSource> by { AddPasswordSource() }
    object FactoryH0 : Function0<ProductE0> by { ProductE0() }
    object FactoryH1 : Function0<InputUiFieldMapper> by { InputUiFieldMapper() }
    object FactoryH2 : Function0<ProductE2> by { ProductE2() }
    object FactoryH3 : Function0<ProductD3> by { ProductD3() }
    object FactoryH4 : Function0<PaymentMode> by { PaymentMode() }
    object FactoryI0 : Function0<ProductF0> by { ProductF0() }
    object FactoryI1 : Function0<ProductB1> by { ProductB1() }
    object FactoryI2 : Function0<ProductF2> by { ProductF2() }
    object FactoryI3 : Function0<BookingStatus2> by { BookingStatus2() }
    object FactoryI4 : Function0<ProductK3> by { ProductK3() }
    object FactoryJ0 : Function0<CarrierMapper> by { CarrierMapper() }
    object FactoryJ1 : Function0<ProductC1> by { ProductC1() }
    object FactoryJ2 : Function0<ProductH2> by { ProductH2() }
    /**
     * ProductF3b pairs with ProductF3 from FactoryD4 in the same way: two types and two factories.
     */
    object FactoryJ3 : Function0<ProductF3b> by { ProductF3b() }
    object FactoryJ4 : Function0<ProductL3> by { ProductL3() }
    object FactoryK0 : Function0<ProductG0> by { ProductG0() }
    object FactoryK1 : Function0<ProductD1> by { ProductD1() }
    object FactoryK2 : Function0<ProductI2> by { ProductI2() }
    /**
     * ProductG3b has no unsuffixed counterpart among these factories.
     */
    object FactoryK3 : Function0<ProductG3b> by { ProductG3b() }
    object FactoryK4 : Function0<ProductM3> by { ProductM3() }
    object FactoryL0 : Function0<ProductH0> by { ProductH0() }
    object FactoryL1 : Function0<ProductE1> by { ProductE1() }
    object FactoryL2 : Function0<ProductG2> by { ProductG2() }
    /**
     * ProductK3b is separate from the ProductK3 built by FactoryI4.
     */
    object FactoryL3 : Function0<ProductK3b> by { ProductK3b() }
    /**
     * A new entry follows the same one-line shape. Its object name must be unique within the
     * class, and its lambda must call a constructor that needs no arguments.
     */
    object FactoryL4 : Function0<ProductN3> by { ProductN3() }
}
