/*
 * Holds one nullable in-memory flag for the whole process, so each new process starts with it set
 * to true.
 */
package flags

/**
 * Asks the home service launcher to reload its cards. Screens that change bookings or
 * reservations set it; the launcher reloads once per set and clears it. It starts set, so the
 * first start loads.
 */
object PendingListFlag {
    var value: Boolean? = true
}
