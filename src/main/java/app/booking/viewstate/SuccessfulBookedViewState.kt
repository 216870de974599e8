/*
 * Holds the view state shown after a successful booking as two banner-visibility states, each a
 * ViewState with a status, an optional Boolean payload and an optional error message. Both
 * instances go to DualStateHolder in get-then-set order, but only the first is public. Changes are
 * made through copy, which builds new instances, since every property is a val.
 */
package app.booking.viewstate

import app.state.ViewState
import app.states.pair.DualStateHolder

/**
 * With no arguments, both states start as IDLE with a null payload and a null error message.
 */
class SuccessfulBookedViewState(
    val getBookingAwarenessBannerShow: BookingAwarenessBannerShowViewState = BookingAwarenessBannerShowViewState(),
    private val setBookingAwarenessBannerShow: BookingAwarenessBannerShowViewState = BookingAwarenessBannerShowViewState()
) : DualStateHolder(
    getBookingAwarenessBannerShow, setBookingAwarenessBannerShow
) {

    class BookingAwarenessBannerShowViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: Boolean? = null,
        override val errorMessage: String? = null
    ) : ViewState<Boolean>(status, payload, errorMessage) {
        /**
         * Any argument left out keeps its current value, so copy(status = X) keeps the same
         * payload and errorMessage.
         */
        fun copy(
            status: ViewState.ViewStatus = this.status,
            payload: Boolean? = this.payload,
            errorMessage: String? = this.errorMessage
        ): BookingAwarenessBannerShowViewState =
            BookingAwarenessBannerShowViewState(status, payload, errorMessage)

        override fun toString(): String {
            return "BookingAwarenessBannerShowViewState(status=${status}, payload=${payload}, errorMessage=${errorMessage})"
        }

        /**
         * Kotlin's hashCode on a null value returns 0, so the default state hashes to 961 times
         * the status hash: 31 * (31 * h + 0) + 0.
         */
        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + payload.hashCode()
            result = 31 * result + errorMessage.hashCode()
            return result
        }

        /**
         * Equality is by value over the same three fields that hashCode uses, so equal states
         * always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookingAwarenessBannerShowViewState) return false
            if (status != other.status) return false
            if (payload != other.payload) return false
            if (errorMessage != other.errorMessage) return false
            return true
        }
    }

    override fun toString(): String {
        return "SuccessfulBookedViewState(getBookingAwarenessBannerShow=${getBookingAwarenessBannerShow}, setBookingAwarenessBannerShow=${setBookingAwarenessBannerShow})"
    }

    override fun hashCode(): Int {
        var result = getBookingAwarenessBannerShow.hashCode()
        result = 31 * result + setBookingAwarenessBannerShow.hashCode()
        return result
    }

    /**
     * The private set state is compared as well, so two instances that show the same public banner
     * state can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessfulBookedViewState) return false
        if (getBookingAwarenessBannerShow != other.getBookingAwarenessBannerShow) return false
        if (setBookingAwarenessBannerShow != other.setBookingAwarenessBannerShow) return false
        return true
    }

    /**
     * Only the public state is exposed this way, so destructuring gives a single component.
     */
    fun component1(): BookingAwarenessBannerShowViewState = getBookingAwarenessBannerShow
    fun copy(
        getBookingAwarenessBannerShow: BookingAwarenessBannerShowViewState = this.getBookingAwarenessBannerShow,
        setBookingAwarenessBannerShow: BookingAwarenessBannerShowViewState = this.setBookingAwarenessBannerShow
    ): SuccessfulBookedViewState = SuccessfulBookedViewState(
        getBookingAwarenessBannerShow,
        setBookingAwarenessBannerShow
    )
}
