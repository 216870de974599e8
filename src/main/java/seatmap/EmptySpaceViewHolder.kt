/*
 * Holder for non-labeled seat cells that binds no data. Its factory inflates the square-space
 * layout with the parent's context without attaching it, as RecyclerView expects.
 */
package seatmap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SquareSpaceBinding

class EmptySpaceViewHolder(
    binding: SquareSpaceBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup) = EmptySpaceViewHolder(
            SquareSpaceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
