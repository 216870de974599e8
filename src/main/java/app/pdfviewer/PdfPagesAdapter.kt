/*
 * Shows each page of an open PdfRenderer as one list item. Binding opens the page at the item's
 * position and renders it to a bitmap at the fixed width. renderPage closes the page, so only one
 * page is open at a time.
 */
package app.pdfviewer

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import io.galvito.customer.common.widget.ZoomableImageView

class PdfPagesAdapter(
    private val renderer: PdfRenderer,
    private val pageWidth: Int
) : RecyclerView.Adapter<PdfPagesAdapter.PdfPageViewHolder>() {


  /**
   * onCreateViewHolder reads this, so it relies on onAttachedToRecyclerView having run first.
   */
  private lateinit var recycler: RecyclerView

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    recycler = recyclerView
    super.onAttachedToRecyclerView(recyclerView)
  }

  override fun onBindViewHolder(holder: PdfPageViewHolder, position: Int) {
    // The item position is used directly as the page index, which is valid because getItemCount
    // returns the page count.
    val page = renderer.openPage(position)
    holder.bindBitmap(page.renderPage(pageWidth))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPageViewHolder {
    return PdfPageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_item_pdf_viewer_page, parent, false), recycler)
  }

  override fun getItemCount() = renderer.pageCount


  class PdfPageViewHolder(view: View, private val recycler: RecyclerView) : RecyclerView.ViewHolder(view) {
    fun bindBitmap(bitmap: Bitmap) {
      // The cast requires the root of the inflated item layout to be a ZoomableImageView.
      val imageView = itemView as ZoomableImageView
      imageView.setImageBitmap(bitmap)
      imageView.setRecycler(recycler)
    }
  }
}
