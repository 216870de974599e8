/*
 * Downloads a booking by id into a cache-directory file named after that id, returning either the
 * file or the error as a RequestResult.
 */
package usecases

import app.trip.ticket.TalreTraReducer
import app.storage.CacheDirProvider
import io.galvito.remote.api.RequestResult
import io.galvito.remote.common.toFile
import java.io.File

class TalreTraFileDownloader(
    private val talreTraRepo: TalreTraReducer,
    private val fileUtils: CacheDirProvider,
) {
    suspend fun downloadBookingFile(bookingId: String): RequestResult<File> {
        return try {
            val file: File = talreTraRepo.fetchBooking(bookingId).body()
                .toFile(fileUtils.provideCacheDir(), bookingId)
            RequestResult.Success(file)
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }
}
