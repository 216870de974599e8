/*
 * Renders a list of HelpItems as views built in code, with one view kind per HelpItemType. Answers
 * are kept by replacing items in a working list with copies that carry the new input. Text fields
 * write through a TextWatcher stored on the holder, drop lists write through a chooser dialog, and
 * image uploaders report picks and deletions to the host. Buttons dispatch on their action type.
 * Submit gathers the keyed input items, refuses when a required one has no non-blank answer, and
 * otherwise hands them over. Cancel restores the loaded items.
 */
package io.galvito.customer.features.help.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import core.common.domain.models.help.HelpActionType
import core.common.domain.models.help.HelpFeedback
import core.common.domain.models.help.HelpItem
import core.common.domain.models.help.HelpItemType
import core.common.domain.models.help.HelpProperty
import core.domain.models.help.files.HelpImage
import io.galvito.customer.R

/**
 * The components of a help view, one row each: texts, images and links; list items that open the
 * next help view ([onItemClick]); the form's fields, whose answers are kept on the items; and its
 * buttons. A submit button hands the template group and the answers to [onSubmit], unless a
 * required field is empty: the empty required fields then say so ([onInvalidInput]). Image
 * uploaders ask [onPickImage] for images and [onDeleteImage] to drop one; a rating goes to
 * [onFeedback].
 */
class HelpMainAdapter(
    @Suppress("UNUSED_PARAMETER") fragmentManager: FragmentManager,
    private val onItemClick: (HelpItem, Int) -> Unit,
    private val onSubmit: ((String, List<HelpProperty>) -> Unit)? = null,
    private val onPickImage: ((HelpItem, Int) -> Unit)? = null,
    private val onDeleteImage: ((HelpImage, HelpItem, Int) -> Unit)? = null,
    private val onFeedback: ((HelpFeedback) -> Unit)? = null,
    private val onInvalidInput: (() -> Unit)? = null
) : RecyclerView.Adapter<HelpMainAdapter.ItemViewHolder>() {

    /**
     * The items as last passed to setItems; reset returns to them, while items takes every edit.
     */
    private var shownItems: List<HelpItem> = emptyList()
    private val items = mutableListOf<HelpItem>()

    /** Set once a submit is refused: the required fields then left blank say so. */
    private var refused = false

    /** The help flow the rows belong to, for the events their taps send. */
    var referenceId: String? = null
        private set

    fun setReferenceId(referenceId: String) {
        this.referenceId = referenceId
    }

    /**
     * Both lists are refilled; items is a separate list, so replacing its entries never changes
     * shownItems.
     */
    fun setItems(newItems: List<HelpItem>) {
        shownItems = newItems
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * index must lie within items; only that row is rebound.
     */
    fun updateItem(index: Int, item: HelpItem) {
        items[index] = item
        notifyItemChanged(index)
    }

    /** Drops every answer given so far: the items are shown as they were loaded. */
    fun reset() = setItems(shownItems)

    override fun getItemCount() = items.size

    /**
     * The view type is the enum ordinal, which onCreateViewHolder maps back with values(), so both
     * rely on the same enum order.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        // Every type not listed here, including DROP_LIST and LIST_ITEM, gets a TextView, which
        // the casts in onBindViewHolder rely on.
        val view = when (HelpItemType.values()[viewType]) {
            HelpItemType.TEXT_BOX, HelpItemType.QUESTION -> EditText(context)
            HelpItemType.ACTION_BUTTON -> Button(context)
            HelpItemType.IMAGE -> ImageView(context).apply { adjustViewBounds = true }
            HelpItemType.IMAGE_UPLOADER, HelpItemType.FEEDBACK -> LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            else -> TextView(context)
        }
        view.id = R.id.help_item_view
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        // Only field rows ever get a watcher, and a holder keeps its view type, so the cast holds.
        // Removing the old watcher before bindField adds a new one keeps one watcher per field and
        // stops setText from firing it.
        holder.watcher?.let { (view as EditText).removeTextChangedListener(it) }
        holder.watcher = null
        when (item.type) {
            HelpItemType.TEXT_BOX, HelpItemType.QUESTION -> bindField(holder, view as EditText, item)
            HelpItemType.ACTION_BUTTON -> (view as Button).apply {
                text = item.title
                // Enabled unless the action explicitly says false, so a missing action or flag
                // leaves the button enabled.
                isEnabled = item.action?.isEnabled != false
                // The position is read at tap time, since the row may have moved after it was
                // bound.
                setOnClickListener { onButton(item, holder.bindingAdapterPosition) }
            }
            HelpItemType.IMAGE -> Glide.with(view).load(item.url).into(view as ImageView)
            HelpItemType.IMAGE_UPLOADER -> bindUploader(holder, view as LinearLayout, item)
            HelpItemType.FEEDBACK -> bindFeedback(view as LinearLayout, item)
            HelpItemType.DROP_LIST -> (view as TextView).apply {
                // Shows the chosen option, or the title until one is picked.
                text = item.input ?: item.title
                setOnClickListener { pickOption(it, holder.bindingAdapterPosition) }
            }
            HelpItemType.LIST_ITEM -> (view as TextView).apply {
                text = item.title
                // Sends the item currently in the list rather than the one bound, so any edited
                // copy is what the host receives.
                setOnClickListener { onItemClick(items[holder.bindingAdapterPosition], holder.bindingAdapterPosition) }
            }
            else -> (view as TextView).text = item.title
        }
    }

    private fun bindField(holder: ItemViewHolder, field: EditText, item: HelpItem) {
        field.hint = item.title
        field.isSingleLine = !item.isMultiline
        field.setText(item.input)
        // The error shows only after a refused submit, on a required field whose input is blank;
        // otherwise null clears an earlier error.
        field.error = field.context.getString(R.string.required_field_error)
            .takeIf { refused && item.isRequired && item.input.isNullOrBlank() }
        if (field.error != null) field.requestFocus()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val index = holder.bindingAdapterPosition
                // NO_POSITION is skipped while the row has no adapter position. Otherwise each
                // keystroke replaces the item with a copy holding the text, without notifying the
                // adapter.
                if (index != RecyclerView.NO_POSITION) items[index] = items[index].copy(input = s.toString())
            }
        }
        field.addTextChangedListener(watcher)
        holder.watcher = watcher
    }

    private fun bindUploader(holder: ItemViewHolder, layout: LinearLayout, item: HelpItem) {
        // Rebuilt on every bind, because a recycled holder still holds the views of its previous
        // item.
        layout.removeAllViews()
        layout.addView(Button(layout.context).apply {
            text = item.title
            setOnClickListener { onPickImage?.invoke(items[holder.bindingAdapterPosition], holder.bindingAdapterPosition) }
        })
        item.images.forEach { image ->
            layout.addView(TextView(layout.context).apply {
                text = image.name
                // Each image appears as a row showing its name; tapping the row asks the host to
                // delete that image from the item now at this position.
                setOnClickListener { onDeleteImage?.invoke(image, items[holder.bindingAdapterPosition], holder.bindingAdapterPosition) }
            })
        }
    }

    private fun bindFeedback(layout: LinearLayout, item: HelpItem) {
        layout.removeAllViews()
        layout.addView(TextView(layout.context).apply { text = item.title })
        item.responses.forEach { response ->
            layout.addView(Button(layout.context).apply {
                text = response.title
                setOnClickListener { onFeedback?.invoke(response) }
            })
        }
    }

    private fun pickOption(view: View, index: Int) {
        val item = items[index]
        // The chosen string becomes the item's input through updateItem, which rebinds the row to
        // show it.
        val options = item.options.toTypedArray()
        AlertDialog.Builder(view.context)
            .setTitle(item.title)
            .setItems(options) { _, which -> updateItem(index, item.copy(input = options[which])) }
            .show()
    }

    private fun onButton(item: HelpItem, index: Int) {
        // CANCEL drops all answers. An action with no type still submits when it names a template
        // group, and a missing action does nothing.
        when (item.action?.type) {
            HelpActionType.SUBMIT -> submit(item)
            HelpActionType.NEXT -> onItemClick(item, index)
            HelpActionType.CANCEL -> reset()
            null -> item.action?.templateGroup?.let { submit(item) }
        }
    }

    private fun submit(button: HelpItem) {
        // Only items with a key and an answer-holding type are collected: for example, a keyed
        // TEXT_BOX or IMAGE_UPLOADER, but never a keyed LIST_ITEM.
        val fields = items.filter { it.key != null && it.type in INPUT_TYPES }
        // all is true on an empty list, so an uploader with no images or a field whose input is
        // null counts as unanswered.
        if (fields.any { it.isRequired && it.answers().all { answer -> answer.isBlank() } }) {
            // Every row is rebound so bindField can mark the blank required fields; nothing is
            // submitted.
            refused = true
            notifyDataSetChanged()
            onInvalidInput?.invoke()
            return
        }
        // key!! cannot throw, because the filter above kept only items with a key.
        onSubmit?.invoke(
            button.action?.templateGroup.orEmpty(),
            fields.map { HelpProperty(it.key!!, it.type, it.answers()) }
        )
    }

    /**
     * An uploader answers with its image URIs as strings. Other items give their trimmed input, or
     * no answer when input is null. For example, " yes " gives ["yes"], while "   " gives one
     * blank answer, which submit treats as empty.
     */
    private fun HelpItem.answers(): List<String> =
        if (type == HelpItemType.IMAGE_UPLOADER) images.map { it.uri.toString() }
        else listOfNotNull(input?.trim())

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The watcher attached to this holder's field, kept so the next bind can detach it.
        var watcher: TextWatcher? = null
    }

    private companion object {
        /**
         * The types whose rows hold an answer; submit collects only these.
         */
        val INPUT_TYPES = setOf(HelpItemType.TEXT_BOX, HelpItemType.QUESTION, HelpItemType.DROP_LIST, HelpItemType.IMAGE_UPLOADER)
    }
}
