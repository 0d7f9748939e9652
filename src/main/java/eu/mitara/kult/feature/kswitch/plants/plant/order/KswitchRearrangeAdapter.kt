/*
 * Shows Item rows in a RecyclerView and lets the user reorder them by dragging or sort them by
 * name. Creating the adapter attaches the ItemTouchHelper and installs the adapter on the view.
 * Each move or sort copies currentList, changes the copy and submits it. ListAdapter then diffs
 * the new list against the old one and animates the change, so currentList keeps the order on
 * screen.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import eu.mitara.kult.R
import eu.mitara.kult.databinding.AdapterKswitchRearrangeItemBinding

class KswitchRearrangeAdapter(
    recyclerView: RecyclerView
)
    : ListAdapter<Item<*>, KswitchRearrangeAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Item<*>> = object: DiffUtil.ItemCallback<Item<*>>() {
            override fun areItemsTheSame(
                oldItem: Item<*>,
                newItem: Item<*>
            ): Boolean {
                // Both keys must match, so the same id under two different plants counts as two
                // separate rows.
                return oldItem.plantId == newItem.plantId && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Item<*>,
                newItem: Item<*>
            ): Boolean {
                // Only the name is compared, so a row whose icon alone changed is not rebound.
                return oldItem.name == newItem.name
            }
        }
    }

    /**
     * Drag flags allow up and down moves, and swipe flags of 0 turn swiping off, which is why
     * onSwiped is empty.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // The helper calls this once per row the dragged item passes, and returning true
            // accepts each step.
            onItemMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
            return true
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // The helper also calls this with a null holder when the drag ends, and the null check
            // skips that case. clearView removes this highlight afterwards.
            if (viewHolder?.itemView?.context != null) {
                viewHolder.itemView.background = ColorDrawable(ResourcesCompat.getColor(viewHolder.itemView.context.resources, R.color.transparentWhite, null))
            }
        }
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            viewHolder.itemView.background = null
        }
    })

    init {
        itemTouchHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val binding = AdapterKswitchRearrangeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, itemTouchHelper)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * For example, [A,B,C] moved from 0 to 2: removeAt(0) leaves [B,C], and add(2, A) gives
     * [B,C,A].
     */
    private fun onItemMoved(from: Int, to: Int) {
        val list = currentList.toMutableList()
        list.move(from, to)
        this@KswitchRearrangeAdapter.submitList(list)
    }

    fun orderAlphabetically() {
        val list = currentList.toMutableList()
        if (list.size > 1) {
            // The sort ignores case, and sortBy is stable, so names that match keep their current
            // order.
            list.sortBy { it.name.lowercase() }
        }
        submitList(list)
    }

    private fun <T> MutableList<T>.move(from: Int, to: Int) {
        val item = removeAt(from)
        add(to, item)
    }


    class ItemViewHolder(
        private val binding: AdapterKswitchRearrangeItemBinding,
        private val itemTouchHelper: ItemTouchHelper
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Item<*>) {
            binding.imgIcon.setImageResource(data.iconRef)
            binding.textName.text = data.name
            // The listener returns true for every event, so it consumes all touches on the handle.
            // Only ACTION_DOWN starts a drag of this holder.
            binding.buttonDrag.setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(this)
                }
                return@setOnTouchListener true
            }
        }
    }
}
