package analytics

/** The payment method analytics events carry; callers in the payment screens use this name. */
typealias PaymentMethod = app.analytics.events.PaymentMethod2
