/*
 * Shows automation icons in a RecyclerView list and passes the tapped icon to the callback given
 * to the constructor. Each row shows the icon's drawable. Taps are handled by the ViewHolderV2
 * base class through a SimpleClickListener that forwards them to the callback. DIFF_CALLBACK
 * treats two entries as the same item when their icon ids match, and it always reports their
 * contents as changed.
 */
package eu.mitara.kult.feature.kswitch.dialogs.edit_icon

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.omnys.recyclerview.utils.ClickableViewHolderV2

import eu.mitara.kult.databinding.AdapterKswitchAutomationEditIconBinding

/**
 * submitList compares the new list with the old one off the main thread, using DIFF_CALLBACK.
 */
class AutomationEditIconAdapter(private val imageClickListener: (image: AutomationEditIconDialog.AutomationIcon) -> Unit) :
    ListAdapter<AutomationEditIconDialog.AutomationIcon, AutomationEditIconAdapter.ViewHolder>(DIFF_CALLBACK) {

    // region - VIEW HOLDER
    class ViewHolder(
        private val binding: AdapterKswitchAutomationEditIconBinding,
        listener: ClickableViewHolderV2.ClickViewHolderInterface<AutomationEditIconDialog.AutomationIcon>,
    ) : ClickableViewHolderV2<AutomationEditIconDialog.AutomationIcon>(binding.root, listener) {
        /**
         * The base class gets the data first. The image is then set, and a null item clears it.
         */
        override fun bind(data: AutomationEditIconDialog.AutomationIcon?) {
            super.bind(data)

            binding.image.setImageDrawable(data?.icon)
        }
    }
    // endregion


    // region - OVERRIDE
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        AdapterKswitchAutomationEditIconBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
        ClickableViewHolderV2.SimpleClickListener { icon ->
            imageClickListener(icon)
        }
    )

    /**
     * getItem reads the most recently submitted list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
    // endregion


    // region - STATIC
    companion object {
        /**
         * Icon ids are the drawable file names, so they are unique within the list the dialog
         * builds.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<AutomationEditIconDialog.AutomationIcon>() {
                // Because areContentsTheSame returns false, a list sent again with the same ids
                // rebinds every row but keeps row identity.
                override fun areItemsTheSame(
                    oldItem: AutomationEditIconDialog.AutomationIcon,
                    newItem: AutomationEditIconDialog.AutomationIcon
                ): Boolean = oldItem.iconId == newItem.iconId

                // we can just recreate all the list
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: AutomationEditIconDialog.AutomationIcon,
                    newItem: AutomationEditIconDialog.AutomationIcon
                ): Boolean = false
            }
    }
    // endregion
}
