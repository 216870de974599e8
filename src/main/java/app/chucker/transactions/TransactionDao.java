/*
 * Declares storage for recorded HTTP transactions. The LiveData queries return observable results:
 * all records, one record by id, or a search by host and path. The calls that take a Continuation
 * complete through it.
 */
package app.chucker.transactions;

import androidx.lifecycle.LiveData;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import coroutines.Continuation;

public interface TransactionDao {
    Object insert(HttpTransaction transaction, Continuation continuation);

    LiveData getAllLive();

    LiveData getByIdLive(long id);

    LiveData searchByHostAndPath(String host, String path);

    Object getAllSnapshot(Continuation continuation);

    int update(HttpTransaction transaction);

    Object deleteAll(Continuation continuation);

    Object deleteById(long id, Continuation continuation);
}
