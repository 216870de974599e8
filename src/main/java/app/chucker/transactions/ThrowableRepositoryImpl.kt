/*
 * Implements TransactionSummaryDao by forwarding each call to the database's throwableDao(),
 * exposing reads as LiveData and deletes as suspend calls.
 */
package app.chucker.transactions

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import util.distinctUntilChanged

class ThrowableRepositoryImpl(
    private val database: ChuckerDatabase
) : TransactionSummaryDao {
    override fun getAllSummariesLive(): LiveData<List<TransactionTuple>> {
        return database.throwableDao().getAllSummariesLive()
    }

    override fun getSummaryByIdLive(id: Long): LiveData<TransactionTuple> {
      // Unlike the list query, this single-row stream goes through distinctUntilChanged with no
      // comparator.
      return database.throwableDao().getSummaryByIdLive(id).distinctUntilChanged()
    }

    override suspend fun deleteAllSummaries() {
        database.throwableDao().deleteAllSummaries()
    }

    override suspend fun deleteSummaryById(id: Long) {
        database.throwableDao().deleteSummaryById(id)
    }
}
