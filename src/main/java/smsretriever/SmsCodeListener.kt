/*
 * A one-method callback, and the code arrives as a plain string.
 */
package smsretriever

/**
 * Receives the verification code SmsRetrieverReceiver finds in a retrieved SMS.
 */
interface SmsCodeListener {
    fun onCodeReceived(code: String)
}
