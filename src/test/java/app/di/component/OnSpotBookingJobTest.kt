/*
 * Drives the on-the-spot booking screens under Robolectric against the rider's backend. Each test
 * signs a rider up, gives bus BUS7 trip b7 and signs in, then walks the activities, building each
 * one from the intent the previous screen started. The permission screen leads either to manual
 * code entry or, with the camera permission granted, to the scanner. The scanner's decoded result
 * starts the entry screen again, this time carrying the code. Started intents are read from the
 * Robolectric shadow in order, so each is consumed once, and the rider is stopped after every
 * test.
 */
package app.di.component

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import io.galvito.customer.R
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity
import io.galvito.customer.features.booking.onspot.CameraPermissionsActivity
import io.galvito.customer.features.booking.onspot.buscode.EnterBusCodeActivity
import io.galvito.customer.features.booking.onspot.buscode.scan.ScanBusCodeActivity
import io.galvito.customer.features.booking.onspot.dropoff.DropoffStationsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Booking on the spot, as search results open it for a trip booked on the bus (the camera
 * permission screen, then entering the code shown on the bus): the bus's current trip lists its
 * drop-off stations, and the chosen one opens the booking confirmation; a code of no running bus
 * is refused on the entry screen. With the camera allowed, the scanned QR code opens the same trip.
 */
@RunWith(RobolectricTestRunner::class)
class OnSpotBookingJobTest {

    /**
     * JUnit makes a fresh instance for each test, so each test gets its own rider and what it sets
     * up does not leak into the next test.
     */
    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** The signed-in rider, with bus BUS7 running trip b7, at the entry screen the permission screen opens. */
    private fun enterCodeScreen(): EnterBusCodeActivity {
        val token = rider.signUp()
        rider.addFixedTrip("b7", extra = """"bus_code":"BUS7",""")
        rider.signInOnApp(token)
        val app = RuntimeEnvironment.getApplication()
        // The intent is built explicitly so the activity sees the flag a real launch passes; this
        // path takes the manual-entry button, and the camera permission is never granted.
        val permissions = Robolectric.buildActivity(CameraPermissionsActivity::class.java,
            Intent(app, CameraPermissionsActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)).setup().get()
        permissions.requireViewById<View>(R.id.enterCodeBtn).performClick()
        // nextStartedActivity removes the oldest started intent from Robolectric's queue, so a
        // later read sees only intents started after this one.
        val next = shadowOf(permissions).nextStartedActivity
        assertEquals(EnterBusCodeActivity::class.java.name, next?.component?.className)
        // The entry screen is built from the exact intent the permission screen started, so
        // whatever that intent carries reaches it.
        return Robolectric.buildActivity(EnterBusCodeActivity::class.java, next).setup().get()
    }

    @Test
    fun theBusCodeOpensItsTripAndTheChosenDropoffOpensTheConfirmation() {
        val entry = enterCodeScreen()
        entry.requireViewById<EditText>(R.id.bus_et).setText("BUS7")
        entry.requireViewById<View>(R.id.next_btn).performClick()
        var next: Intent? = null
        // The code is checked before the next screen starts, so the test waits until an intent
        // appears and keeps it; an assert right after the click could find the queue empty.
        idleUntil { shadowOf(entry).nextStartedActivity?.also { next = it } != null }
        // The first argument is the assertion message: if no drop-off screen starts, the failure
        // shows whatever error text the entry screen is displaying.
        assertEquals(entry.requireViewById<TextView>(R.id.error_tv).text.toString(),
            DropoffStationsActivity::class.java.name, next?.component?.className)

        val stations = Robolectric.buildActivity(DropoffStationsActivity::class.java, next).setup().get()
        // A RecyclerView creates no rows until it is measured and laid out; the 1000 by 1000 frame
        // gives room for the row, so childCount and getChildAt can see it.
        val list = stations.requireViewById<RecyclerView>(R.id.list_view).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        assertEquals(1, list.childCount)
        assertEquals("Smouha", list.getChildAt(0).findViewById<TextView>(R.id.station_name).text.toString())
        list.getChildAt(0).performClick()
        var confirm: Intent? = null
        // Tapping a station starts the confirmation the same way, so the test waits on the
        // stations screen's next intent.
        idleUntil { shadowOf(stations).nextStartedActivity?.also { confirm = it } != null }
        assertEquals(ConfirmBookingActivity::class.java.name, confirm?.component?.className)
    }

    @Test
    fun aCodeOfNoRunningBusIsRefused() {
        val entry = enterCodeScreen()
        // NOPE is a code given to no trip, so the entry screen must refuse it and stay where it
        // is.
        entry.requireViewById<EditText>(R.id.bus_et).setText("NOPE")
        entry.requireViewById<View>(R.id.next_btn).performClick()
        val error = entry.requireViewById<TextView>(R.id.error_tv)
        // On refusal no screen starts, so the test waits for the error to show instead; the last
        // assertion then checks that the started queue is still empty.
        idleUntil { error.visibility == View.VISIBLE }

        assertEquals(entry.getString(R.string.bus_not_active_message), error.text.toString())
        assertEquals(null, shadowOf(entry).nextStartedActivity)
    }

    @Test
    fun theScannedBusCodeOpensItsTrip() {
        val token = rider.signUp()
        rider.addFixedTrip("b7", extra = """"bus_code":"BUS7",""")
        rider.signInOnApp(token)
        val app = RuntimeEnvironment.getApplication()
        // The camera permission is granted before the permission screen is built, because the
        // scanner path needs it; unlike the manual path, no no-history flag is set.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val permissions = Robolectric.buildActivity(CameraPermissionsActivity::class.java,
            Intent(app, CameraPermissionsActivity::class.java)).setup().get()
        permissions.requireViewById<View>(R.id.scanCameraBtn).performClick()
        val scanIntent = shadowOf(permissions).nextStartedActivity
        assertEquals(ScanBusCodeActivity::class.java.name, scanIntent?.component?.className)
        val scan = Robolectric.buildActivity(ScanBusCodeActivity::class.java, scanIntent).setup().get()

        // The camera's stand-in: the decoder thread's answer for a frame showing the bus's QR code.
        val barcodeView = scan.requireViewById<DecoratedBarcodeView>(R.id.barcode_scanner).barcodeView
        // resultHandler is a private field of the library's BarcodeView and is reached by
        // reflection. If the library renames it, getDeclaredField throws NoSuchFieldException and
        // this test fails before any scan.
        val decoded = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }
            .get(barcodeView) as android.os.Handler
        // The Result carries the text BUS7 and QR_CODE format with null raw bytes and points, and
        // the BarcodeResult has null source data.
        decoded.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result("BUS7", null, null, BarcodeFormat.QR_CODE), null)).sendToTarget()
        var entryIntent: Intent? = null
        idleUntil { shadowOf(scan).nextStartedActivity?.also { entryIntent = it } != null }
        assertEquals(EnterBusCodeActivity::class.java.name, entryIntent?.component?.className)

        // The entry screen starts the drop-off screen by itself from the scanned code, with no
        // typing or tap, so the test only waits for its next intent.
        val entry = Robolectric.buildActivity(EnterBusCodeActivity::class.java, entryIntent).setup().get()
        var next: Intent? = null
        idleUntil { shadowOf(entry).nextStartedActivity?.also { next = it } != null }
        assertEquals(entry.requireViewById<TextView>(R.id.error_tv).text.toString(),
            DropoffStationsActivity::class.java.name, next?.component?.className)
    }
}
