/*
 * Lists students as cards, each with a name and a circular avatar, and reports taps with the
 * student and its adapter position. Each bind loads the picture URL through Glide with a circle
 * crop. When there is no URL, or the load fails, a LetterAvatarDrawable built from the name is
 * shown instead. AvatarLoadListener carries the view and the name into Glide's failure callback,
 * and StudentDiffCallback matches items by id and rebinds them on any change.
 */
package student

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenRes
import app.ui.binding.CardTextBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.galvito.remote.api.models.responses.home.oblevio.StudentItem

class StudentAdapter(
    private val clickListener: (StudentItem, Int) -> Unit,
) : ListAdapter<StudentItem, StudentAdapter.StudentViewHolder>(StudentDiffCallback()) {

    /**
     * Inner so that bind can call the adapter's loadAvatar.
     */
    inner class StudentViewHolder(private val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(student: StudentItem) {
            binding.apply {
                title.text = student.name
                loadAvatar(studentImageIv, student.name, student.picture)
            }
        }
    }

    class AvatarLoadListener(
        private val imageView: ImageView,
        private val name: String?
    ) : RequestListener<Drawable> {

        /**
         * Returning false lets Glide put the loaded drawable into the view as usual.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // loading error -> show fallback avatar
            imageView.setImageDrawable(
                LetterAvatarDrawable(imageView.context, name ?: "?", 200)
            )
            // Returning true tells Glide the failure is handled, so it does not apply its own
            // error handling to the target and the letter avatar stays.
            return true
        }
    }

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
        // Holders are recycled, so the margin is set on every bind. Only the last position gets
        // the end margin, and every other row is reset to 0.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginEnd = if (position == itemCount - 1)
            holder.itemView.context.resources.getDimensionPixelSize(DimenRes.last_item_margin_end) else 0
        holder.itemView.layoutParams = layoutParams

        val student = getItem(position)
        holder.bind(student)
        holder.itemView.setOnClickListener {
            clickListener(student, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder =
        CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let(::StudentViewHolder)

    class StudentDiffCallback : DiffUtil.ItemCallback<StudentItem>() {
        override fun areContentsTheSame(oldItem: StudentItem, newItem: StudentItem): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: StudentItem, newItem: StudentItem): Boolean =
            oldItem.id == newItem.id
    }

    fun loadAvatar(imageView: ImageView, name: String?, picture: String?) {
        if (picture.isNullOrEmpty()) {
            // Clearing cancels any earlier request for this recycled view, so a late picture for a
            // previous student cannot replace the letter avatar.
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageDrawable(
                LetterAvatarDrawable(imageView.context, name ?: "?", 200)
            )
        } else {
            Glide.with(imageView.context)
                .load(picture)
                .circleCrop()
                .listener(AvatarLoadListener(imageView, name))
                .into(imageView)
        }
    }
}
