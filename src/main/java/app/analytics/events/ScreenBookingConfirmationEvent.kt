/*
 * Defines the analytics event, named "screen_booking_confirmation", for the booking confirmation
 * screen. It gathers trip, pricing, promo, wallet, cross-sell, map and banner flags, plus an
 * optional search session id. Two nested enums supply the package status and cross-sell experiment
 * values, each with its own serialize. Every constructor value is compared in equals and folded
 * into hashCode, so adding a field means updating all three methods together to keep equality and
 * hashing consistent.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

/**
 * Three parameters have defaults: isDRPickUpETATagDisplayed starts as false, not null;
 * aggregatorType starts as a fixed channel; and mapVersion starts as OLD. Callers may leave these
 * three out.
 */
class ScreenBookingConfirmationEvent(
    val tripId: String,
    val defaultPayment: String,
    val referrer: SearchScope,
    val type: PricingType,
    val packageStatus: PackageStatus?,
    val promosCount: Int?,
    val version: Int,
    val walletCredit: Int,
    val isMapRouteDisplayed: Boolean,
    val cancellationPolicyDisplayed: Boolean,
    val crossSellAvailable: Int,
    val packageCrossSellExperiment: CrossSellExperiment,
    val isDRPickUpETATagDisplayed: Boolean? = false,
    val isAutoApplyPromoCodeFirstRideApplied: Boolean,
    val searchSessionId: String?,
    val aggregatorType: DistributionChannel = DistributionChannel.SWVL,
    val isPaxDetailAvailable: Boolean,
    val isPayOnBusBannerDisplayed: Boolean,
    val mapVersion: ScreenVersion = ScreenVersion.OLD,
) : NamedItem("screen_booking_confirmation") {
    /**
     * The package status is optional on the event, so null means it was not reported. ENABLED and
     * DISABLED serialize to "enabled" and "disabled".
     */
    enum class PackageStatus {
        ENABLED,
        DISABLED;

        fun serialize(): String = when (this) {
            ENABLED -> "enabled"
            DISABLED -> "disabled"
        }
    }

    enum class CrossSellExperiment {
        CONTROL,
        EXPERIMENT;

        /**
         * Serializes as the lowercase constant name, using a fixed locale: CONTROL gives
         * "control".
         */
        fun serialize(): String {
            return name.lowercase(Locale.ENGLISH)
        }

        companion object {
            /**
             * Turns an experiment flag into a group: true gives EXPERIMENT, which serializes as
             * "experiment", and false gives CONTROL.
             */
            fun fromBoolean(experimentEnabled: Boolean): CrossSellExperiment =
                if (experimentEnabled) EXPERIMENT else CONTROL
        }
    }

    /**
     * The comparisons follow the constructor order and return on the first mismatch. A new
     * property left out here would make otherwise different events compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenBookingConfirmationEvent) return false

        if (tripId != other.tripId) return false
        if (defaultPayment != other.defaultPayment) return false
        if (referrer != other.referrer) return false
        if (type != other.type) return false
        if (packageStatus != other.packageStatus) return false
        if (promosCount != other.promosCount) return false
        if (version != other.version) return false
        if (walletCredit != other.walletCredit) return false
        if (isMapRouteDisplayed != other.isMapRouteDisplayed) return false
        if (cancellationPolicyDisplayed != other.cancellationPolicyDisplayed) return false
        if (crossSellAvailable != other.crossSellAvailable) return false
        if (packageCrossSellExperiment != other.packageCrossSellExperiment) return false
        if (isDRPickUpETATagDisplayed != other.isDRPickUpETATagDisplayed) return false
        if (isAutoApplyPromoCodeFirstRideApplied != other.isAutoApplyPromoCodeFirstRideApplied) return false
        if (searchSessionId != other.searchSessionId) return false
        if (aggregatorType != other.aggregatorType) return false
        if (isPaxDetailAvailable != other.isPaxDetailAvailable) return false
        if (isPayOnBusBannerDisplayed != other.isPayOnBusBannerDisplayed) return false
        if (mapVersion != other.mapVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tripId.hashCode()
        result = 31 * result + defaultPayment.hashCode()
        result = 31 * result + referrer.hashCode()
        result = 31 * result + type.hashCode()
        // Nullable fields add 0 when absent. A null packageStatus and a null promosCount each
        // contribute 0 at their steps.
        result = 31 * result + (packageStatus?.hashCode() ?: 0)
        result = 31 * result + (promosCount?.hashCode() ?: 0)
        // Plain Ints are added directly, so version 2 adds 2 after the previous value has been
        // multiplied by 31.
        result = 31 * result + version
        result = 31 * result + walletCredit
        // Plain booleans contribute 1 for true and 0 for false. This is consistent with equals,
        // which compares the same values.
        result = 31 * result + (if (isMapRouteDisplayed) 1 else 0)
        result = 31 * result + (if (cancellationPolicyDisplayed) 1 else 0)
        result = 31 * result + crossSellAvailable
        result = 31 * result + packageCrossSellExperiment.hashCode()
        // This nullable Boolean uses Boolean.hashCode, which gives 1231 for true and 1237 for
        // false, and 0 for null. Its values therefore differ from the 1 and 0 used for the plain
        // flags, while still agreeing with equals.
        result = 31 * result + (isDRPickUpETATagDisplayed?.hashCode() ?: 0)
        result = 31 * result + (if (isAutoApplyPromoCodeFirstRideApplied) 1 else 0)
        result = 31 * result + (searchSessionId?.hashCode() ?: 0)
        result = 31 * result + aggregatorType.hashCode()
        result = 31 * result + (if (isPaxDetailAvailable) 1 else 0)
        result = 31 * result + (if (isPayOnBusBannerDisplayed) 1 else 0)
        result = 31 * result + mapVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenBookingConfirmationEvent(tripId=$tripId, defaultPayment=$defaultPayment, " +
            "referrer=$referrer, type=$type, packageStatus=$packageStatus, " +
            "promosCount=$promosCount, version=$version, walletCredit=$walletCredit, " +
            "isMapRouteDisplayed=$isMapRouteDisplayed, cancellationPolicyDisplayed=$cancellationPolicyDisplayed, " +
            "isCrossSellAvailable=$crossSellAvailable, packageCrossSellExperiment=$packageCrossSellExperiment, " +
            "isDRPickUpETATagDisplayed=$isDRPickUpETATagDisplayed, " +
            "isAutoApplyPromoCodeFirstRideApplied=$isAutoApplyPromoCodeFirstRideApplied, " +
            "searchSessionId=$searchSessionId, aggregatorType=$aggregatorType, " +
            "isPaxDetailAvailable=$isPaxDetailAvailable, isPayOnBusBannerDisplayed=$isPayOnBusBannerDisplayed, " +
            "mapVersion=$mapVersion)"
    }
}
