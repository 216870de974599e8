/*
 * Event named action_scan_qr_enter_bus_code, carrying a QrScanStep value as its source.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionScanQREnterBusCode(
    val source: QrScanStep
) : NamedItem("action_scan_qr_enter_bus_code")
