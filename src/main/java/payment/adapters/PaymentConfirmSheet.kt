/*
 * Shows a bottom sheet that asks the user to confirm a package purchase with one payment method.
 * newInstance fills the fields, then onCreateView picks a layout and an analytics source from the
 * method's type: internal CASH gets the cash layout, while card and external methods share the
 * card layout. bindPaymentViews then fills in either the cash step list or the formatted price
 * message and wires the two buttons. Each button logs an action event with CONFIRM or CANCEL and
 * then dismisses the sheet, and confirm also passes the payment method to the listener.
 */
package payment.adapters

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ActionPackagesPaymentConfirmation
import app.analytics.events.ConfirmationChoice
import app.analytics.events.PaymentMethod
import app.analytics.events.ScreenPackagesPaymentConfirmation
import app.dispatch.EventDispatcher
import app.ext.setSpanOnText
import app.pricing.PriceFormatter
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Strings
import app.ui.model.ExternalPaymentOption
import app.ui.model.PackageOptionDetailsUiModel
import app.ui.model.PackagesExternalPaymentServiceUiModel
import app.ui.model.PackagesInternalPaymentMethodUiModel
import app.ui.model.PackagesPaymentMethodUiModel
import app.ui.model.PaymentMethodType
import com.omega_r.libs.OmegaCenterIconButton
import javax.inject.Inject
import travel.labels.DurationLabels

/**
 * The listener and models are held only in fields, not in arguments, so they exist only for this
 * instance; create it through newInstance. A sheet the system recreates has none and closes.
 */
class PaymentConfirmSheet : PaymentSheetBase() {

    /**
     * Set only by newInstance; a confirm click hands paymentMethod back through it.
     */
    private lateinit var onConfirmListener: OnConfirmListener
    private lateinit var packageOption: PackageOptionDetailsUiModel
    private lateinit var packageId: String
    private lateinit var paymentMethod: PackagesPaymentMethodUiModel

    /**
     * The host gets the same payment method object the sheet was created with.
     */
    interface OnConfirmListener {
        fun onConfirm(paymentMethod: PackagesPaymentMethodUiModel)
    }

    /**
     * Field-injected; it must be set before buildConfirmMessage runs, because reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var currencyFormatter: PriceFormatter

    private fun onCancelClick(paymentSource: app.analytics.events.PaymentMethod) {
        logPaymentEvent(paymentSource, ConfirmationChoice.CANCEL)
        dismiss()
    }

    /**
     * The event is logged before the listener runs, and the sheet closes only after the listener
     * returns.
     */
    private fun onConfirmClick(paymentSource: app.analytics.events.PaymentMethod) {
        logPaymentEvent(paymentSource, ConfirmationChoice.CONFIRM)
        onConfirmListener.onConfirm(paymentMethod)
        dismiss()
    }

    /**
     * The method type picks a message template, and the template is filled with the formatted
     * price and a duration string. For a period amount of 3, the duration is the duration pattern
     * formatted with 3, a space, then the label DurationLabels gives for 3 of the period's unit.
     */
    private fun buildConfirmMessage(option: PackageOptionDetailsUiModel, method: PackagesPaymentMethodUiModel): CharSequence {
        val price = currencyFormatter.format(option.subscriptionPrice)
        // Internal methods other than CARD throw UnsupportedOperationException, as do model types
        // that are neither internal nor external. External methods other than MPESA share the
        // generic message.
        val typeStringId = when (method) {
            is PackagesInternalPaymentMethodUiModel -> when (method.type) {
                PaymentMethodType.CARD -> Strings.DIALOG_PAYMENT_CONFIRM_CARD_MESSAGE
                else -> throw UnsupportedOperationException()
            }
            is PackagesExternalPaymentServiceUiModel -> when (method.typeExternal) {
                ExternalPaymentOption.MPESA -> Strings.DIALOG_PAYMENT_CONFIRM_MPESA_MESSAGE
                else -> Strings.DIALOG_PAYMENT_CONFIRM__OTHER_MESSAGE
            }
            else -> throw UnsupportedOperationException()
        }
        val duration = buildString {
            append(getString(Strings.SUBSCRIPTION_DURATION_PATTERN, option.subscriptionPeriod.amount))
            append(" ")
            append(DurationLabels(requireContext(), option.subscriptionPeriod.amount).durationLabel(option.subscriptionPeriod.unit))
        }
        // The template takes the price as its first format argument and the duration as its
        // second.
        val message = getString(typeStringId, price, duration)
        return SpannableString(message).apply {
            // The exact price and duration strings that went into the template are passed to
            // setSpanOnText with a bold style.
            setSpanOnText(price, StyleSpan(Typeface.BOLD))
            setSpanOnText(duration, StyleSpan(Typeface.BOLD))
        }
    }

    // Inflated layout paired with the payment source reported to analytics
    private fun inflateOtherMethod(
        method: PackagesExternalPaymentServiceUiModel,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Pair<View, app.analytics.events.PaymentMethod> = when (method.typeExternal) {
        // FAWRY and MPESA inflate the same layout; only the reported source differs, and OTHER
        // throws.
        ExternalPaymentOption.FAWRY -> Pair(inflateOtherLayout(inflater, container), app.analytics.events.PaymentMethod.FAWRY)
        ExternalPaymentOption.MPESA -> Pair(inflateOtherLayout(inflater, container), app.analytics.events.PaymentMethod.MPESA)
        ExternalPaymentOption.OTHER -> throw UnsupportedOperationException()
    }

    private fun inflateCardOrCash(
        method: PackagesInternalPaymentMethodUiModel,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Pair<View, app.analytics.events.PaymentMethod> = when (method.type) {
        // CASH is the only method with its own layout; CARD uses the same layout as the external
        // methods.
        PaymentMethodType.CASH -> {
            Pair<View, app.analytics.events.PaymentMethod>(inflateCashLayout(inflater, container), app.analytics.events.PaymentMethod.CASH)
        }
        PaymentMethodType.CARD -> {
            Pair<View, app.analytics.events.PaymentMethod>(inflateOtherLayout(inflater, container), app.analytics.events.PaymentMethod.CARD)
        }
        PaymentMethodType.OTHER -> throw UnsupportedOperationException()
    }

    private fun inflateCashLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because onCreateView returns the view and the fragment attaches
        // it; container supplies only layout params.
        return inflater.inflate(LayoutIds.BOTTOM_SHEET_PAYMENT_CASH_CONFIRM, container, false)
    }

    private fun inflateOtherLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(LayoutIds.BOTTOM_SHEET_PAYMENT_CARD_CONFIRM, container, false)
    }

    /**
     * Every event carries the package id and option id given to newInstance alongside the source
     * and choice.
     */
    private fun logPaymentEvent(paymentSource: app.analytics.events.PaymentMethod, choice: ConfirmationChoice) {
        EventDispatcher.dispatchAlert(ActionPackagesPaymentConfirmation(packageId, packageOption.id, paymentSource, choice))
    }

    private fun bindCashButtons(view: View, paymentSource: app.analytics.events.PaymentMethod) {
        // Three fixed step texts, shown in this order in the list.
        val adapter = OnBoardingAdapter(
            listOf(
                getString(Strings.DIALOG_PAYMENT_CONFIRM_CASH_FIRST_STEP_MESSAGE),
                getString(Strings.DIALOG_PAYMENT_CONFIRM_CASH_SECOND_STEP_MESSAGE),
                getString(Strings.DIALOG_PAYMENT_CONFIRM_CASH_THIRD_STEP_MESSAGE)
            )
        )
        view.findViewById<RecyclerView>(StringResourceIds.pagerPaymentInfo).apply {
            // The item list never changes after binding, so the list's size can be treated as
            // fixed.
            setHasFixedSize(true)
            this.adapter = adapter
        }
        // Both buttons report the source that came from inflation, so confirm and cancel events
        // name the same method.
        view.findViewById<OmegaCenterIconButton>(StringResourceIds.btnPaymentConfirm).setOnClickListener { onConfirmClick(paymentSource) }
        view.findViewById<Button>(StringResourceIds.btnPaymentConfirmExit).setOnClickListener { onCancelClick(paymentSource) }
    }

    private fun bindCardButtons(view: View, paymentSource: app.analytics.events.PaymentMethod) {
        // Reached for card and external methods, which inflate the layout holding these views.
        view.findViewById<TextView>(StringResourceIds.tvChallengeTitle).text = buildConfirmMessage(packageOption, paymentMethod)
        view.findViewById<OmegaCenterIconButton>(StringResourceIds.btnCardConfirm).setOnClickListener { onConfirmClick(paymentSource) }
        view.findViewById<Button>(StringResourceIds.btnCardConfirmExit).setOnClickListener { onCancelClick(paymentSource) }
    }

    private fun bindPaymentViews(view: View, paymentSource: app.analytics.events.PaymentMethod) {
        // This routing matches the inflation in onCreateView: only internal CASH looks up the cash
        // view ids, and every other method looks up the ids in the card layout.
        when (val method = paymentMethod) {
            is PackagesInternalPaymentMethodUiModel -> when (method.type) {
                PaymentMethodType.CASH -> bindCashButtons(view, paymentSource)
                else -> bindCardButtons(view, paymentSource)
            }
            else -> {
                bindCardButtons(view, paymentSource)
                // Only non-internal methods forward a screen event, and it is sent while the view
                // is being bound in onCreateView.
                EventDispatcher.forwardEvent(ScreenPackagesPaymentConfirmation(paymentSource))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A sheet recreated by the system has no listener or models to confirm with, so it closes.
        if (!::paymentMethod.isInitialized) return null.also { dismiss() }
        // The pair holds the inflated view first and the analytics source second; model types that
        // are neither internal nor external throw.
        val inflated = when (val method = paymentMethod) {
            is PackagesInternalPaymentMethodUiModel -> inflateCardOrCash(method, inflater, container)
            is PackagesExternalPaymentServiceUiModel -> inflateOtherMethod(method, inflater, container)
            else -> throw UnsupportedOperationException()
        }
        val view: View = inflated.first
        bindPaymentViews(view, inflated.second)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Assigns all four lateinit fields before the sheet is shown, so onCreateView finds
         * paymentMethod initialized and does not dismiss.
         */
        fun newInstance(
            onConfirmListener: OnConfirmListener,
            packageOption: PackageOptionDetailsUiModel,
            packageId: String,
            paymentMethod: PackagesPaymentMethodUiModel
        ) =
            PaymentConfirmSheet().also {
                it.onConfirmListener = onConfirmListener
                it.packageOption = packageOption
                it.packageId = packageId
                it.paymentMethod = paymentMethod
            }

    }

}
