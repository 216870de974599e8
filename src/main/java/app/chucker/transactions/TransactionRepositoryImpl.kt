/*
 * Wraps the database's HttpTransactionDao and adds three behaviours: inserts write the generated
 * id back, the by-id stream compares values with hasTheSameContent, and search terms become %
 * wildcard patterns.
 */
package app.chucker.transactions

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import dao.HttpTransactionDao
import util.distinctUntilChanged

class TransactionRepositoryImpl(
    private val database: ChuckerDatabase
) : TransactionDao {
    /**
     * Fetched anew from the database on every access.
     */
    private val dao : HttpTransactionDao
        get() = database.transactionDao()

    override suspend fun deleteAll() = dao.deleteAll()

    override fun getAllLive(): LiveData<List<HttpTransaction?>> {
        return dao.getAllLive()
    }

    override fun update(transaction: HttpTransaction) = dao.update(transaction)

    override suspend fun insert(transaction: HttpTransaction) {
        val id = dao.insert(transaction)
        // Mutates the caller's object so it carries the stored id; a null id becomes 0.
        transaction.id = id ?: 0
    }

    override suspend fun deleteById(id: Long) = dao.deleteById(id)

    override fun getByIdLive(id: Long): LiveData<HttpTransaction?> {
        return dao.getByIdLive(id).distinctUntilChanged { old, new ->
            old?.hasTheSameContent(new) != false
        }
    }

    override suspend fun getAllSnapshot(): List<HttpTransaction> {
        return dao.getAllSnapshot()
    }

    override fun searchByHostAndPath(
        code: String,
        path: String,
    ): LiveData<List<HttpTransaction?>> {
        // Example: code "20" and path "api" give "20%" and "%api%"; an empty path gives "%", which
        // matches any path.
        val requestCode = "$code%"
        val extendedRequestPath = if (path.isNotEmpty()) "%$path%" else "%"

        return dao.searchByHostAndPath(requestCode, extendedRequestPath)
    }
}
