package payment.methods.state

import app.model2.PaymentMethodItem
import app.state.Outcome
import app.ui.model.PaymentMethodUiModel

/**
 * Describes possible outcomes of the payment methods operations.
 */
internal sealed class PaymentOutcome : Outcome {

    /**
     * Outcomes of requesting the card authorization payment url.
     */
    internal sealed class PaymentUrlOutcome : PaymentOutcome() {

        /**
         * Idle case.
         */
        internal object Idle : PaymentUrlOutcome()

        /**
         * Success data case.
         *
         * @param paymentUrl payment url on success
         */
        internal data class Success(val paymentUrl: String?) : PaymentUrlOutcome()

        /**
         * Failure data case.
         *
         * @param throwable failure exception
         */
        internal data class Error(val throwable: Throwable) : PaymentUrlOutcome()
    }

    /**
     * Outcomes of loading the payment methods.
     */
    internal sealed class PaymentMethodsOutcome : PaymentOutcome() {

        /**
         * Idle case.
         */
        internal object Idle : PaymentMethodsOutcome()

        /**
         * Success data case.
         *
         * @param paymentMethods list of [PaymentMethodUiModel]
         * @param canAddCardEnabled whether adding of cards is enabled
         * @param shouldShowAddPaymentNewBadge whether to show the new badge for adding a payment card
         * @param hasCard does user have at least one payment card
         * @param defaultPayMethodType default payment method type, if any
         * @param isPayOnBusAvailable can pay on bus or not
         */
        internal data class Success(
            val paymentMethods: List<PaymentMethodUiModel>,
            val canAddCardEnabled: Boolean,
            val shouldShowAddPaymentNewBadge: Boolean,
            val hasCard: Boolean,
            val defaultPayMethodType: PaymentMethodItem.PaymentMethodType?,
            val isPayOnBusAvailable: Boolean,
        ) : PaymentMethodsOutcome()

        /**
         * Failure data case.
         *
         * @param throwable failure exception
         */
        internal data class Error(val throwable: Throwable) : PaymentMethodsOutcome()
    }

    /**
     * Outcomes of deleting a payment method.
     */
    internal sealed class DeletePaymentOutcome : PaymentOutcome() {

        /**
         * Idle case.
         */
        internal object Idle : DeletePaymentOutcome()

        /**
         * Success data case.
         *
         * @param deletedPaymentMethod the payment method that was deleted
         */
        internal data class Success(val deletedPaymentMethod: PaymentMethodUiModel) : DeletePaymentOutcome()

        /**
         * Failure data case.
         *
         * @param throwable failure exception
         */
        internal data class Error(val throwable: Throwable) : DeletePaymentOutcome()
    }
}
