/*
 * Declares observable LiveData queries for transaction summaries, either all or one by id, and
 * deletions that complete through a Continuation.
 */
package app.chucker.transactions;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

public interface TransactionSummaryDao {
    LiveData getAllSummariesLive();

    LiveData getSummaryByIdLive(long id);

    Object deleteAllSummaries(Continuation continuation);

    Object deleteSummaryById(long id, Continuation continuation);
}
