package app.di.component

import android.net.Uri
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R
import io.galvito.customer.common.deeplink.DeepLinkRuleEngine
import io.galvito.customer.common.deeplink.source.URiSource
import io.galvito.customer.features.help.ExitConfirmationDialog
import io.galvito.customer.features.help.GeneralHelpActivity
import io.galvito.customer.features.help.HelpItemActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Help, as the help deep link opens it: the main help screen shows the rider's last trip with its
 * price and the operator's help items about it; an item opens its help form, whose answers open a
 * ticket the server holds. A form sent with a required field empty sends nothing, and the field says why.
 * A confirmation open when the screen turns closes, and the form stays.
 */
@RunWith(RobolectricTestRunner::class)
class HelpJobTest {

    private val rider = TestRider()

    @After
    fun tearDown() = rider.stop()

    /** A rider with a past (cancelled) 18 EGP trip, the operator's help views; the help form the main screen's item opens. */
    private fun openHelpForm(token: String): HelpItemActivity {
        rider.signInOnApp(token)
        // Prices in hundredths, as the app books: 18 EGP.
        rider.addFixedTrip("t1", from = "Raml", to = "Smouha", price = 1800)
        val bookingId = rider.book("t1", token, price = 1800)
        rider.post("user/v2/bookings/$bookingId/cancel", "{}", token)
        rider.post("_admin/help_views", """{"key":"main","help_view_components":[
            {"title":"I lost something","type":"LIST_ITEM","meta_data":{"help_view":"lost"}}]}""")
        rider.post("_admin/help_views", """{"key":"lost","help_view_components":[
            {"title":"What did you lose?","type":"TEXT_BOX","meta_data":{"key":"item","is_required":true}},
            {"title":"Send","type":"ACTION_BUTTON","meta_data":{"template_group":"lost_item","action_type":"submit"}}]}""")

        val link = DeepLinkRuleEngine.setUserLoggedIn(true)
            .getIntent(RuntimeEnvironment.getApplication(), URiSource(Uri.parse("galvito://help")))!!
        assertEquals(GeneralHelpActivity::class.java.name, link.component!!.className)
        val help = Robolectric.buildActivity(GeneralHelpActivity::class.java, link).setup().get()
        val items = help.findViewById<RecyclerView>(R.id.general_help_recycler_view)
        idleUntil { items.adapter!!.itemCount > 0 }
        assertEquals("Raml", help.findViewById<android.widget.TextView>(R.id.pick_up_station_text).text.toString())
        assertEquals("18.00 EGP", help.findViewById<android.widget.TextView>(R.id.price_tv).text.toString())

        items.measure(0, 0)
        items.layout(0, 0, 1080, 1920)
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(help).nextStartedActivity
        assertEquals(HelpItemActivity::class.java.name, next.component!!.className)
        assertEquals(bookingId, next.getStringExtra("BOOKING_ID"))

        val form = Robolectric.buildActivity(HelpItemActivity::class.java, next).setup().get()
        val fields = form.findViewById<RecyclerView>(R.id.help_item_recycler_view)
        idleUntil { fields.adapter!!.itemCount == 2 }
        fields.measure(0, 0)
        fields.layout(0, 0, 1080, 1920)
        return form
    }

    private fun HelpItemActivity.row(position: Int) =
        findViewById<RecyclerView>(R.id.help_item_recycler_view).findViewHolderForAdapterPosition(position)!!.itemView

    private fun tickets(token: String) = rider.get("user/v2/tickets?limit=10", token).getJSONArray("tickets")

    @Test
    fun theHelpLinkLeadsToAFormWhoseAnswersOpenATicket() {
        val token = rider.signUp()
        val form = openHelpForm(token)

        (form.row(0) as EditText).setText("  a blue umbrella ")
        (form.row(1) as Button).performClick()
        // The rider has no email yet: the form asks for one before it sends.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.editTexts().single().setText("mona@example.com")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        idleUntil { tickets(token).length() == 1 }
        val ticket = tickets(token).getJSONObject(0)
        assertEquals("lost_item", ticket.getString("subject"))
        val stored = rider.get("user/v2/tickets/last_commented", token).getJSONObject("ticket")
        assertEquals(ticket.getString("id"), stored.getString("id"))
        val answer = stored.getJSONArray("properties").getJSONObject(0)
        assertEquals("item", answer.getString("key"))
        assertEquals("a blue umbrella", answer.getString("value"))
    }

    @Test
    fun aFormWithItsRequiredAnswerEmptySendsNothing() {
        val token = rider.signUp()
        val form = openHelpForm(token)

        (form.row(0) as EditText).setText("   ")
        (form.row(1) as Button).performClick()
        idleUntil { false }

        // The empty field says why.
        form.findViewById<RecyclerView>(R.id.help_item_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertEquals(form.getString(R.string.required_field_error), (form.row(0) as EditText).error?.toString())
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(0, tickets(token).length())
    }

    @Test
    fun aConfirmationOpenWhenTheScreenTurnsClosesAndTheFormStays() {
        val form = openHelpForm(rider.signUp())
        // As the form asks after an image update that fell short.
        ExitConfirmationDialog { }.show(form.supportFragmentManager, "")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        form.recreate()
        idleUntil { false }
        assertEquals(false, ShadowDialog.getLatestDialog()?.isShowing)
    }
}

private fun android.view.View.editTexts(): List<EditText> =
    if (this is EditText) listOf(this)
    else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).editTexts() }
    else emptyList()
