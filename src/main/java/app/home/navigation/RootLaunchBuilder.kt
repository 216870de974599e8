/*
 * Builds an intent for either HomeScreenActivity or BookingLandingActivity and starts it, with the
 * target chosen by the injected checker's flag. Chained setters fill in the context, the landing
 * source and an optional current booking request flag. Both start methods call buildIntent, which
 * throws unless withContext and setSource were called first, and then apply their own task flags.
 */
package app.home.navigation

import android.content.Context
import android.content.Intent
import app.analytics.events.ScreenHomeLandingEvent
import app.remoteconfig.usecase.MaintenanceModeChecker
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.home.HomeScreenActivity

/**
 * Use this builder for starting the HomeScreen or BookingLandingScreen.
 */
class RootLaunchBuilder(private val getNewHomeScreenEnabledFlagUseCase: MaintenanceModeChecker){

    private var context: Context? = null
    private var source: ScreenHomeLandingEvent.LandingSource? = null
    /**
     * Defaults to false, which adds no booking request extra.
     */
    private var isCurrentBookingRequest: Boolean = false

    fun withContext(context: Context): RootLaunchBuilder {
        this.context = context
        return this
    }

    fun setSource(source: ScreenHomeLandingEvent.LandingSource): RootLaunchBuilder {
        this.source = source
        return this
    }

    /**
     * When true, the built intent carries the current booking request extra.
     */
    fun setCurrentBookingRequest(isCurrentBookingRequest: Boolean): RootLaunchBuilder {
        this.isCurrentBookingRequest = isCurrentBookingRequest
        return this
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the existing task, so the started activity becomes the root
     * of a fresh task with nothing beneath it.
     */
    fun startNewRoot() {
        val intent = buildIntent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context?.startActivity(intent)
    }

    /**
     * CLEAR_TOP alone keeps the current task. If the target activity is already in it, the
     * activities above it are finished.
     */
    fun startAsRoot() {
        val intent = buildIntent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context?.startActivity(intent)
    }

    private fun buildIntent(): Intent {
        val intent = context?.let {
            // A true flag launches HomeScreenActivity and a false flag launches
            // BookingLandingActivity.
            val flag = getNewHomeScreenEnabledFlagUseCase.isMaintenanceModeEnabled()
            if(flag)
                Intent(it, HomeScreenActivity::class.java)
            else
                Intent(it, BookingLandingActivity::class.java)
        } ?: throw Exception("You must set the context by calling withContext() " +
                "before calling startAsRoot() or startNewRoot()")
        // The source is required and is stored under the "SOURCE" key.
        intent.putExtra(
            "SOURCE",
            source
                ?: throw Exception(
                    "You must set the source by calling setSource() " +
                            "before calling startAsRoot() or startNewRoot()"
                )
        )
        // The extra is added only when the flag is true, so receivers see its absence rather than
        // a false value.
        if (isCurrentBookingRequest) {
            intent.putExtra("CURRENT_BOOKING_REQUEST_CODE", isCurrentBookingRequest)
        }
        return intent
    }

    companion object
}
