/*
 * Builds two repositories over one ChuckerDatabase on the first init call and then serves them as
 * process-wide singletons. init must run before either getter, or the getter throws
 * IllegalStateException. Later init calls leave existing instances untouched.
 */
package app.chucker.transactions

import android.content.Context
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

object RepositoryProvider {

    private var transactionRepository: TransactionDao? = null
    private var throwableRepository: TransactionSummaryDao? = null

    /**
     * This initializes the repository components for accessing data in chucker.
     *
     * @param applicationContext the context.
     */
     fun init(applicationContext: Context) {
            // Both are rebuilt together when either is missing, so the pair always wraps the same
            // database instance.
            if(transactionRepository == null || throwableRepository == null) {
                val db = ChuckerDatabase.create(applicationContext)
                transactionRepository = TransactionRepositoryImpl(db)
                throwableRepository = ThrowableRepositoryImpl(db)
            }
    }

    fun getThrowableRepository(): TransactionSummaryDao {
        return throwableRepository
            ?: throw IllegalStateException("You can't access the throwable repository if you don't initialize it!")
    }

    fun getTransactionRepository(): TransactionDao {
        return transactionRepository
            ?: throw IllegalStateException("You can't access the transaction repository if you don't initialize it!")
    }


}
