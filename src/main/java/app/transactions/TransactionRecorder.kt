package app.transactions

import android.content.Context
import app.chucker.transactions.ChuckerDatabase
import app.notifications.TransactionNotifier
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Record the gathered data for later use, use [save] to save the data and [notifyUpdate] to update it (request, data etc)
 */
class TransactionRecorder(
    context: Context,
    private var notificationsEnabled: Boolean = true,
    retentionPeriod: TransactionCleaner.RetentionPeriod = TransactionCleaner.RetentionPeriod.ONE_WEEK
) {
    /**
     * Each save triggers a cleanup pass, so old records are pruned by the retention period passed
     * in.
     */
    private val cleaner = TransactionCleaner(context, retentionPeriod)
    private val notifier = TransactionNotifier(context)

    init {
        // The database must be initialized before save or notifyUpdate asks it for a DAO.
        ChuckerDatabase.initialize(context)
    }

    fun save(transaction: HttpTransaction) {
        // The insert runs on a background dispatcher and is awaited, so the row exists before the
        // notification and cleanup below run.
        runBlocking(Dispatchers.IO) {
            val transactionDao = ChuckerDatabase.transactionDao()
            transactionDao.insert(transaction)
        }
        if (notificationsEnabled) {
            notifier.show(transaction)
        }
        cleaner.cleanup()
    }

    fun notifyUpdate(transaction: HttpTransaction) {
        // This runs on the caller's thread, unlike the insert in save.
        val transactionDao = ChuckerDatabase.transactionDao()
        val updatedCount = transactionDao.update(transaction)
        // A count of zero means no stored row matched, so updates for unsaved transactions show no
        // notification.
        if (notificationsEnabled && updatedCount > 0) {
            notifier.show(transaction)
        }
    }
}
