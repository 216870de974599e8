/*
 * Lets the user enter a bus code, turns it into GetTripIntent requests for GetTripViewModel and
 * renders the loading, error and success states that come back. A code passed in the BUS_CODE
 * extra is filled into the field and pushed straight into getRideIntent, while typed codes come
 * from the next button or the keyboard's done action and pass only if the field is not blank.
 * While loading, the field is disabled and the next button animates; the outcomes no trip, no
 * stations, fully booked or failure show text in error_tv, and success opens
 * DropoffStationsActivity with the trip. A keyboard listener slides the next button above the
 * keyboard and back down.
 */
package io.galvito.customer.features.booking.onspot.buscode

import com.jakewharton.rxrelay2.PublishRelay
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import app.ext.addKeyboardVisibilityListener
import app.ext.dpToPx
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.visible
import io.reactivex.Observable
import io.galvito.customer.R
import app.analytics.events.ActionScanQREnterBusCode
import app.analytics.events.QrScanStep
import app.state.ViewState2
import io.galvito.customer.common.widget.NextButton
import io.galvito.customer.common.widget.inputviews.ExpandableInputView
import io.galvito.customer.common.widget.inputviews.collapse
import io.galvito.customer.features.booking.onspot.dropoff.DropoffStationsActivity
import io.galvito.presentation.features.booking.onspot.buscode.GetTripIntent
import javax.inject.Inject
import app.trip.booking.GetTripPayload
import app.trip.booking.GetTripViewModel
import app.trip.booking.GetTripViewState

class EnterBusCodeActivity : EnterBusCodeActivityBase() {

    private val main_layout: View by lazy { findViewById(R.id.main_layout) }
    private val expandable_input_view: ExpandableInputView by lazy { findViewById(R.id.expandable_input_view) }
    private val bus_et: EditText by lazy { findViewById(R.id.bus_et) }
    private val error_tv: TextView by lazy { findViewById(R.id.error_tv) }
    private val next_btn: NextButton by lazy { findViewById(R.id.next_btn) }
    private val backBtn: View by lazy { findViewById(R.id.backBtn) }

    companion object {
        const val BUS_CODE = "BUS_CODE"
        const val SOURCE = "SOURCE"
        /**
         * A null busCode leaves the field empty and starts no request; source is always set and is
         * required by getSourceExtra.
         */
        fun launch(context: Activity, source: QrScanStep, busCode: String? = null) {
            val intent = Intent(context, EnterBusCodeActivity::class.java)
            intent.putExtra(BUS_CODE, busCode)
            intent.putExtra(SOURCE, source)
            context.startActivity(intent)
        }
    }

    /**
     * Field injection must finish before createViewModel is called, otherwise reading the lateinit
     * property throws.
     */
    @Inject
    lateinit var viewModel: GetTripViewModel

    /**
     * A PublishRelay delivers only to current subscribers, so a code accepted before intents() is
     * subscribed never reaches the view model.
     */
    private val getRideIntent = PublishRelay.create<GetTripIntent>()
    /**
     * Read only in dispatchTripIntent, which runs on user input after onCreate has assigned it.
     */
    private lateinit var source: QrScanStep

    override fun getLayoutResId(): Int {
        return R.layout.activity_enter_qr
    }

    override fun createViewModel(): GetTripViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeKeyboardVisibility()
        // Posting defers the collapse until the view has been attached and laid out.
        expandable_input_view.post {
            collapseInput()
        }
        val bcode = getBusCodeExtra()
        if (bcode != null) {
            bus_et.setText(bcode)
            // Skips the blank check and the analytics event that typed codes go through.
            getRideIntent.accept(GetTripIntent(bcode))
        }
        source = getSourceExtra()

        backBtn.setOnClickListener { onBackClicked() }
    }

    override fun onBackPressed() {
        // Hides the soft keyboard before leaving so it does not stay open over the previous
        // screen.
        hideKeyboard()
        super.onBackPressed()
    }

    private fun getBusCodeExtra(): String? {
        return intent.getStringExtra(BUS_CODE)
    }

    private fun getSourceExtra(): QrScanStep {
        // Both the !! and the cast throw if SOURCE is missing; launch always puts it.
        return intent.extras!!.get(SOURCE) as QrScanStep
    }

    override fun intents(): Observable<GetTripIntent> {
        val nextClicks = next_btn.clicks()
        // editorActions emits IME action ids; only IME_ACTION_DONE counts as a submit.
        val doneAction = bus_et.editorActions().filter { isDoneAction(it) }

        return Observable.merge(
            Observable.merge(nextClicks, doneAction)
                .filter { isNonEmptyInput(it) }
                .map { buildTripIntent(it) }
                .doOnNext { dispatchTripIntent(it) },
            getRideIntent
        )
    }

    override fun render(viewState: ViewState2) {
        (viewState as GetTripViewState).consume {
            onLoading { isLoading ->
                if (isLoading) {
                    // Old errors are cleared only when a new request starts loading; ending the
                    // load leaves any error text visible.
                    error_tv.gone()
                    bus_et.isEnabled = false
                    next_btn.startAnimation()
                } else {
                    bus_et.isEnabled = true
                    next_btn.stopAnimation()
                }
            }
            onSuccess { result ->
                when (result) {
                    // Both outcomes share the same inactive-bus message.
                    GetTripPayload.NoTripFound,
                    GetTripPayload.NoAvailableStations -> {
                        showErrorMessage(getString(R.string.bus_not_active_message))
                    }
                    GetTripPayload.FullyBooked -> {
                        showErrorMessage(getString(R.string.bus_fully_booked_message))
                    }
                    is GetTripPayload.Success -> {
                        hideKeyboard()
                        DropoffStationsActivity.start(
                                this@EnterBusCodeActivity, result.trip)
                    }
                }
            }
            onError { message ->
                showErrorMessage(message ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    private fun showErrorMessage(errorMessage: String) {
        error_tv.visible()
        error_tv.text = errorMessage
    }

    private fun isDoneAction(action: Int): Boolean {
        return action == EditorInfo.IME_ACTION_DONE
    }

    private fun isNonEmptyInput(input: Any): Boolean {
        // The emitted event is ignored; only the field's current text is checked, so "   " is
        // rejected.
        return !bus_et.text.isNullOrBlank()
    }

    private fun buildTripIntent(input: Any): GetTripIntent {
        // The template turns the Editable into a String without trimming, so " 12 " is sent as
        // typed.
        return GetTripIntent("${bus_et.text}")
    }

    private fun dispatchTripIntent(intent: GetTripIntent) {
        // Logs which step led here, using the source stored in onCreate.
        EventDispatcher.onActionScanQREnterBusCode(ActionScanQREnterBusCode(source))
    }

    /**
     * Collapses the expandable input view.
     */
    private fun collapseInput() {
        expandable_input_view.collapse()
    }

    private fun onBackClicked() = onBackPressed()

    private fun observeKeyboardVisibility() {
        addKeyboardVisibilityListener(main_layout,
            {
                // With a shown value of 800 and 48dp equal to 96px, margin is -704, lifting the
                // button 704px.
                val margin = -it + next_btn.dpToPx(48f)
                next_btn.animate()
                    .translationY(margin.toFloat())
                    .setInterpolator(OvershootInterpolator(1f))
                    .setDuration(300)
                    .start()
            },
            {
                // When the keyboard hides, the button returns to its laid-out position.
                next_btn.animate()
                    .translationY(0f)
                    .setInterpolator(OvershootInterpolator(1f))
                    .setDuration(300)
                    .start()
            })
    }
}
