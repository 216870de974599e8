/*
 * Renders a PDF page into a white bitmap whose height keeps the page's aspect ratio at the
 * requested width, then closes the page.
 */
package app.pdfviewer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

private fun createWhiteBitmap(page: PdfRenderer.Page,width: Int): Bitmap {
  val bitmap = Bitmap.createBitmap(
      width,
      width.toFloat().div(page.width).times(page.height).toInt(), Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)
  // The white fill gives the page a background wherever the render leaves pixels unpainted.
  canvas.drawColor(Color.WHITE)
  canvas.drawBitmap(bitmap, 0f, 0f, null)
  return bitmap
}

// Renders the page into a bitmap of the given width and closes the page.
fun PdfRenderer.Page.renderPage(width: Int) = use {
  val bitmap = createWhiteBitmap(this, width)
  render(
      bitmap,
      null,
      null,
      PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
  )
   return@use bitmap
}
