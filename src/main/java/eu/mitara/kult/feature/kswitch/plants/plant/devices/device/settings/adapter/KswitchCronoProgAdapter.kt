/*
 * Shows the crono program days as a list. It builds each row holder with the four callbacks it was
 * given and binds rows by position. After submitList, DIFF_CALLBACK decides which rows get
 * rebound, and a rebind is the only way a row reflects a change. Clicks on the whole row go to an
 * empty listener, so all actions come from the callbacks inside each row.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.omnys.recyclerview.utils.ClickableViewHolderV2
import eu.mitara.kult.databinding.AdapterKswitchCronoprogItemBinding
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.CronoProgDay

class KswitchCronoProgAdapter(
    private val onVisibilityChangePressed: (weekDay: Int, newState: Boolean) -> Unit,
    private val onEnableSwitchChanged: (weekDay: Int, enabled: Boolean) -> Unit,
    private val onStartTimeSelected: (weekDay: Int) -> Unit,
    private val onEndTimeSelected: (weekDay: Int) -> Unit,
) : ListAdapter<CronoProgDay, CronoProgDayViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CronoProgDayViewHolder {
        val binding = AdapterKswitchCronoprogItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CronoProgDayViewHolder(
            binding,
            onVisibilityChangePressed,
            onEnableSwitchChanged,
            onStartTimeSelected,
            onEndTimeSelected,
            ClickableViewHolderV2.SimpleClickListener{}
        )
    }

    override fun onBindViewHolder(holder: CronoProgDayViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CronoProgDay> = object : DiffUtil.ItemCallback<CronoProgDay>() {
            override fun areItemsTheSame(
                oldItem: CronoProgDay,
                newItem: CronoProgDay
            ): Boolean {
                // weekDay is the identity of a row, so a day keeps the same row from one list to
                // the next.
                return oldItem.weekDay == newItem.weekDay
            }

            override fun areContentsTheSame(
                oldItem: CronoProgDay,
                newItem: CronoProgDay
            ): Boolean {
                // Every field the row shows or acts on, so a changed day is rebound.
                return areItemsTheSame(oldItem, newItem) && oldItem.isVisible == newItem.isVisible &&
                    oldItem.enabled == newItem.enabled && oldItem.startTime == newItem.startTime &&
                    oldItem.endTime == newItem.endTime
            }
        }
    }


}
