/*
 * Shows SsidWithSelection items in a RecyclerView through ListAdapter, which diffs each submitted
 * list against the previous one with DIFF on a background thread. The adapter holds no selection
 * of its own. A tap only reports upward, and a row's mark changes only when a new list with
 * updated flags is submitted.
 */
package eu.mitara.kult.feature.ble.network.ssid.ssid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import eu.mitara.kult.databinding.AdapterKswitchBleSsidBinding
import eu.mitara.kult.feature.kswitch.ble.registration.RegistrationViewModelHelper.SsidWithSelection

/**
 * The SSIDs the device sees, the selected one marked. Tapping a row selects it; tapping the
 * selected row passes null, which clears the selection.
 */
class SsidsAdapter(private val onSelect: (SsidWithSelection?) -> Unit) :
    ListAdapter<SsidWithSelection, SsidsAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AdapterKswitchBleSsidBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.txtSsid.text = item.ssid
        // isInvisible keeps the mark's space in the layout, so the SSID text does not shift when
        // selection changes.
        holder.binding.imgSelected.isInvisible = !item.selected
        // The listener captures the item bound at this moment, and the next bind replaces it.
        holder.binding.root.setOnClickListener { onSelect(if (item.selected) null else item) }
    }

    class ViewHolder(val binding: AdapterKswitchBleSsidBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SsidWithSelection>() {
            // Rows are matched by SSID text, so a selection flip on the same SSID is a content
            // change that redraws that row in place.
            override fun areItemsTheSame(oldItem: SsidWithSelection, newItem: SsidWithSelection) = oldItem.ssid == newItem.ssid
            override fun areContentsTheSame(oldItem: SsidWithSelection, newItem: SsidWithSelection) = oldItem == newItem
        }
    }
}
