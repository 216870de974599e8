/*
 * Shows a payment reference, a formatted amount and, when one is given, a service code, and lets
 * the user share them as text. start packs the three values into intent extras. onCreate reads
 * them once through the extra getters into fields, formats the price, fills the views and wires
 * the buttons. Both share buttons build the same message from those fields and the formatted
 * amount, and each records an analytics event with its share mode. The view-model hooks do nothing
 * beyond emitting one NoIntent.
 */
package io.galvito.customer.features.packages.fawryDetails

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.events.ActionShareFawryCode
import app.dispatch.EventDispatcher
import app.ext.showToast
import app.ext.visible
import app.intents.IntentHandler
import app.state.ViewState2
import app.pricing.PriceFormatter
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.Strings
import app.resources.ViewIds
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import app.ui.model.PriceUiModel
import javax.inject.Inject

class PackageFawryDetailsActivity : PackageFawryDetailsBaseActivity() {

    companion object {
        /**
         * Only the service code may be null; the reference and price are read back with non-null
         * casts, so callers must always supply them.
         */
        fun start(
            context: Context,
            fawryReferenceId: String,
            fawryServiceCode: String?,
            price: PriceUiModel
        ) {
            val starter = Intent(context, PackageFawryDetailsActivity::class.java)
            starter.putExtra("FAWRY_REFERENCE_ID", fawryReferenceId)
            starter.putExtra("FAWRY_SERVICE_CODE", fawryServiceCode)
            starter.putExtra("PACKAGE_PRICE", price)
            context.startActivity(starter)
        }
    }

    /**
     * Must already be injected when onCreate formats the price.
     */
    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /**
     * Each getter reads the extras again on every access; onCreate copies them once into the
     * fields below.
     */
    private val priceExtra: PriceUiModel get() = intent.extras!!["PACKAGE_PRICE"] as PriceUiModel

    private val fawryReferenceId: String get() = intent.extras!!["FAWRY_REFERENCE_ID"] as String

    private val fawryServiceCode: String? get() = intent.extras!!["FAWRY_SERVICE_CODE"] as String?

    private lateinit var referenceId: String
    private var serviceCode: String? = null

    private lateinit var price: PriceUiModel

    override fun getLayoutResId(): Int {
        return LayoutIds.activity_fawry_package_details
    }

    override fun intents(): Observable<NoIntent> {
        return Observable.just(NoIntent)
    }

    override fun render(viewState: ViewState2) {}

    override fun createViewModel(): IntentHandler = IntentHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including when the activity is recreated.
        EventDispatcher.onFawryCodeScreen()

        referenceId = fawryReferenceId
        serviceCode = fawryServiceCode

        price = priceExtra

        val amountText = currencyFormatter.format(price)
        findViewById<TextView>(ViewIds.amount_tv).text = amountText
        findViewById<TextView>(ViewIds.reference_number_tv).text = referenceId

        // Without a service code the disclaimer view is left untouched, and the share message uses
        // the shorter format.
        serviceCode?.let {
            showServiceCode(it)
        }

        findViewById<Button>(ViewIds.share_to_whatsapp_button).setOnClickListener { v ->
            onWhatsAppClicked(this, amountText, v)
        }

        findViewById<ImageButton>(ViewIds.share_general_button).setOnClickListener { v ->
            onGeneralShareClicked(this, amountText, v)
        }

        findViewById<ImageView>(ViewIds.back_button).setOnClickListener { v ->
            onBackClicked(this, v)
        }
    }

    private fun onWhatsAppClicked(activity: PackageFawryDetailsActivity, amountText: String, view: View) {
        activity.shareViaWhatsApp(activity.buildShareMessage(amountText))
        EventDispatcher.dispatchConfigChange(ActionShareFawryCode(ActionShareFawryCode.ShareMode.WHATSAPP))
    }

    private fun onGeneralShareClicked(activity: PackageFawryDetailsActivity, amountText: String, view: View) {
        EventDispatcher.dispatchConfigChange(ActionShareFawryCode(ActionShareFawryCode.ShareMode.GENERAL))
        activity.shareGeneral(activity.buildShareMessage(amountText))
    }

    private fun onBackClicked(activity: PackageFawryDetailsActivity, view: View) {
        activity.onBackPressed()
    }

    // The message includes the service code only when one was passed in.
    private fun buildShareMessage(amountText: String): String {
        val service = serviceCode
        if (service != null) {
            // The arguments fill the template in this order. For example, service "S", reference
            // "R" and amount "50.00" fill it as S, R, 50.00. The shorter template below receives
            // only the reference, so the amount is not passed to it.
            return getString(Strings.fawry_share_message_with_service_code, service, referenceId, amountText)
        }
        return getString(Strings.fawry_share_message, referenceId)
    }

    // Shows the label followed by the service code in bold and coloured.
    private fun showServiceCode(serviceCode: String) {
        val label = getString(Strings.fawry_service_code_label) + " "
        val fullText = label + serviceCode

        // Both spans cover only the code, from the end of the label to the end of the text. For
        // example, a five-character label plus the added space gives 6, so a code "123" is styled
        // over [6, 9). EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge unstyled.
        val spannable = SpannableString(fullText).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                label.length,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@PackageFawryDetailsActivity, ColorRes.highlight)),
                label.length,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val scTV = findViewById<TextView>(ViewIds.disclaimer_tv)
        scTV.text = spannable
        // The disclaimer view is made visible only here, so it appears only when a service code
        // exists.
        scTV.visible()
    }

    private fun shareViaWhatsApp(message: String) {
        val whatsAppIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // Fixing the package means no chooser is shown. If that app is absent, startActivity
            // throws ActivityNotFoundException, which the catch below turns into a toast.
            setPackage("com.whatsapp")
            putExtra(Intent.EXTRA_TEXT, message)
        }

        try {
            startActivity(whatsAppIntent)
        } catch (ex: ActivityNotFoundException) {
            val errorMessage = getString(Strings.app_not_installed_error_msg)
            showToast(errorMessage)
        }
    }

    private fun shareGeneral(message: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        val chooserTitle = resources.getString(Strings.share_chooser_title)
        // createChooser always shows the picker, even when the user has set a default app for
        // sharing text.
        startActivity(Intent.createChooser(shareIntent, chooserTitle))
    }
}
