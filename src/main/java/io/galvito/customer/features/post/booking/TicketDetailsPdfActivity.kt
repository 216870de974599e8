/*
 * Shows the ticket PDF for one booking. The booking id from the launching intent is sent once as a
 * LoadBookingTicket intent. On success the view model hands over a File, which openPdf renders
 * page by page into a list through PdfPagesAdapter. While loading, the header binding is shown,
 * and errors appear as a toast. The renderer is stored in a field so that onDestroy can close it.
 */
package io.galvito.customer.features.post.booking

import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import androidx.viewbinding.ViewBinding
import app.dispatch.EventDispatcher
import app.ext.getScreenWidth
import app.ext.hideRoot
import app.ext.getStringExtraOrThrow as requireStringExtra
import app.ext.showRoot
import app.ext.showToast
import app.ext.visible
import app.pdfviewer.PdfPagesAdapter
import app.ticketdetails.TicketDetailsViewModel
import app.ticketdetails.TicketDetailsViewState
import app.state.ViewState2
import app.ui.binding.ImageListBinding
import io.reactivex.Observable
import io.galvito.customer.R
import io.galvito.presentation.features.post.booking.ticketDetails.TicketDetailsIntent
import java.io.File
import javax.inject.Inject

class TicketDetailsPdfActivity :
    TicketDetailsPdfBase() {

    @Inject
    lateinit var viewModel: TicketDetailsViewModel

    /**
     * Kept as a field so the renderer can be closed in onDestroy.
     */
    private var pdfRenderer: PdfRenderer? = null
    override fun createBinding(): ViewBinding = ImageListBinding.inflate(layoutInflater)

    private val screen get() = binding as ImageListBinding

    private val bookingId get() = intent.requireStringExtra("BOOKING_ID_KEY")

    /**
     * Observable.just emits this one intent and completes, so the ticket is requested once per
     * subscription.
     */
    override fun intents(): Observable<TicketDetailsIntent> =
        Observable.just(TicketDetailsIntent.LoadBookingTicket(bookingId))

    override fun render(viewState: ViewState2) {
        viewState as TicketDetailsViewState
        viewState.consume {
            onLoading {
                // The loading flag drives the header directly: it is shown while true and hidden
                // once false.
                if (it) {
                    screen.headerBinding.showRoot()
                } else {
                    screen.headerBinding.hideRoot()
                }
            }
            onSuccess {
                // The render event is dispatched before the PDF is opened, so it fires even if
                // opening the file throws.
                EventDispatcher.dispatchRender()
                openPdf(it)
            }
            onError { message ->
                showToast(message ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping the image view behaves like the back button.
        screen.imageView.setOnClickListener { onBackPressed() }

    }

    /**
     * The renderer stays open while the screen lives, so its pages still render after a restart.
     */
    override fun onDestroy() {
        // The field is cleared after closing so the same renderer is not closed twice.
        pdfRenderer?.close()
        pdfRenderer = null
        super.onDestroy()
    }

    override fun createViewModel() = viewModel

    /**
     * The file is opened read-only, and the descriptor is passed to the renderer, which the
     * closing code in onDestroy releases.
     */
    private fun openPdf(file: File) {
        val renderer =
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        // The renderer is stored before the adapter is built, so onDestroy can close it from this
        // point on.
        pdfRenderer = renderer
        val pdfPagesAdapter = PdfPagesAdapter(
            renderer,
            pageWidth = getScreenWidth()
        )

        screen.listView.run {
            visible()
            adapter = pdfPagesAdapter
        }
    }

    companion object Launcher {
        fun start(context: Context, bookingId: String) {
            context.startActivity(
                Intent(context, TicketDetailsPdfActivity::class.java).apply {
                    // This key matches the one bookingId reads, and no other extras are passed.
                    putExtra("BOOKING_ID_KEY", bookingId)
                }
            )
        }
    }
}
