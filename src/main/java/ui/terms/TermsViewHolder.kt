/*
 * Shared base that lets each terms row holder bind any TermsAndConditions item.
 */
package ui.terms

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.booking5.AlleVoItem

abstract class TermsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: AlleVoItem.TermsAndConditions)
}
