/*
 * Fills one weekday row of the crono program list from a CronoProgDay and sends every tap back to
 * the owner through callbacks keyed by weekDay. The holder never changes its data or its own
 * state: it reports the state that was asked for, and the row only looks different once bind runs
 * again with a new item. Click listeners are set again on every bind, so a recycled holder always
 * acts on the item it shows now.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.adapter

import android.view.View
import com.omnys.recyclerview.utils.ClickableViewHolderV2
import eu.mitara.kult.R
import eu.mitara.kult.databinding.AdapterKswitchCronoprogItemBinding
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.CronoProgDay

class CronoProgDayViewHolder(
    private val binding: AdapterKswitchCronoprogItemBinding,
    private val onVisibilityChangePressed: (weekDay: Int, newState: Boolean) -> Unit,
    private val onEnableSwitchChanged: (weekDay: Int, enabled: Boolean) -> Unit,
    private val onStartTimeSelected: (weekDay: Int) -> Unit,
    private val onEndTimeSelected: (weekDay: Int) -> Unit,
    listener: ClickableViewHolderV2.ClickViewHolderInterface<CronoProgDay>,
) : ClickableViewHolderV2<CronoProgDay>(binding.root, listener) {
    override fun bind(data: CronoProgDay?) {
        super.bind(data)
        data?.let {
            // The two time sections and their separator are shown or hidden together; GONE means
            // they take up no space while hidden.
            binding.layoutCronoOn.visibility = if (it.isVisible) View.VISIBLE else View.GONE
            binding.cronoOnSeparatorView.visibility = if (it.isVisible) View.VISIBLE else View.GONE
            binding.layoutCronoOff.visibility = if (it.isVisible) View.VISIBLE else View.GONE
            binding.textWeekDay.setOnClickListener {
                // This passes the opposite of the bound state: a row bound with isVisible = true
                // reports false.
                onVisibilityChangePressed.invoke(data.weekDay, data.isVisible.not())
            }
            binding.imgArrow.setOnClickListener {
                onVisibilityChangePressed.invoke(data.weekDay, data.isVisible.not())
            }
            // Week days are zero-based, starting from Sunday
            when (it.weekDay) {
                0 -> binding.textWeekDay.text =
                    context.getText(R.string.weekdays_sunday)
                1 -> binding.textWeekDay.text =
                    context.getText(R.string.weekdays_monday)
                2 -> binding.textWeekDay.text =
                    context.getText(R.string.weekdays_tuesday)
                3 -> binding.textWeekDay.text =
                    context.getText(R.string.weekdays_wednesday)
                4 -> binding.textWeekDay.text =
                    context.getText(R.string.weekdays_thursday)
                5 -> binding.textWeekDay.text =
                    context.getText(R.string.weekdays_friday)
                6 -> binding.textWeekDay.text =
                    context.getText(R.string.weekdays_saturday)
            }
            // Only the exact string "1" counts as enabled. Any other value, including null, leaves
            // the switch off and dims both sections to half alpha.
            binding.switchCronoDay.isChecked = it.enabled == "1"
            binding.layoutCronoOn.alpha = if(it.enabled == "1") 1f else 0.5f
            binding.layoutCronoOff.alpha = if(it.enabled == "1") 1f else 0.5f
            binding.textCronoOnAction.text = it.startTime
            binding.textCronoOffAction.text = it.endTime
            binding.textCronoOnAction.setOnClickListener {
                // The check uses the bound data, not the switch, so time taps do nothing until the
                // enabled change has come back through a rebind.
                if(data.enabled == "1") {
                    onStartTimeSelected.invoke(data.weekDay)
                }
            }
            binding.textCronoOffAction.setOnClickListener {
                if(data.enabled == "1") {
                    onEndTimeSelected.invoke(data.weekDay)
                }
            }
            binding.switchCronoDay.setOnClickListener {
                // The switch has already toggled itself when its click listener runs, so this
                // passes the new checked state.
                onEnableSwitchChanged.invoke(data.weekDay, binding.switchCronoDay.isChecked())
            }
        }
    }
}
