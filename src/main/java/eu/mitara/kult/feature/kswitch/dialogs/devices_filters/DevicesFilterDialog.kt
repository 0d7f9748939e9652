/*
 * The dialog hands the plant id and the current filter to its view model, then mirrors the view
 * model onto two spinners. Each list LiveData rebuilds a spinner's adapter and listener, and each
 * index LiveData moves that spinner's selection. Picks on the spinners write back to the view
 * model. Apply then reads the whole filter from it, while reset only calls cancelListener.
 */
package eu.mitara.kult.feature.kswitch.dialogs.devices_filters

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import eu.mitara.kult.R
import eu.mitara.kult.databinding.DialogDevicesFilterBinding
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel

/**
 * Chooses the device type and the room the devices list shows. A null choice (the first of each
 * list) means all. Apply hands the chosen filter on; reset hands nothing on, and the caller clears.
 */
class DevicesFilterDialog(
    private val plantId: String,
    private val devicesFilter: BaseDevicesViewModel.Filter,
    private val cancelListener: () -> Unit,
    private val applyListener: (BaseDevicesViewModel.Filter) -> Unit
) : DialogFragment() {

    /**
     * Scoped to this dialog, so its state lasts as long as the dialog fragment does.
     */
    private val viewModel by viewModels<DevicesFilterViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogDevicesFilterBinding.inflate(layoutInflater)
        // These are set before any observer is added, so the first emissions already reflect this
        // plant and the incoming filter.
        viewModel.setCurrentPlantId(plantId)
        viewModel.setFilters(devicesFilter)

        // A null entry in the types list is shown as "all". The same list indexes the selected
        // position back to a type, so position 0 with a null entry sets no type.
        viewModel.typeFiltersLiveData.observe(this) { types ->
            binding.spinnerType.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                types.map { getString(it?.stringRes() ?: R.string.kswitch_devices_filter_all) })
            binding.spinnerType.onItemSelectedListener = onSelected { viewModel.setType(types[it]) }
            // A new adapter resets the spinner's selection, so the stored index is applied again
            // after each rebuild.
            viewModel.currentTypeIndexLiveData.value?.let { binding.spinnerType.setSelection(it) }
        }
        // This follows index changes that arrive after the adapter exists. Indexes come from the
        // view model and must fit the current list.
        viewModel.currentTypeIndexLiveData.observe(this) { binding.spinnerType.setSelection(it) }

        viewModel.currentPlantRoomFiltersLiveData.observe(this) { rooms ->
            binding.spinnerRoom.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                rooms.map { it?.name ?: getString(R.string.kswitch_devices_filter_all) })
            // The same mapping for rooms: a null room shown as "all" at its position, with the
            // room name otherwise.
            binding.spinnerRoom.onItemSelectedListener = onSelected { viewModel.setRoom(rooms[it]) }
            viewModel.currentRoomIndexLiveData.value?.let { binding.spinnerRoom.setSelection(it) }
        }
        viewModel.currentRoomIndexLiveData.observe(this) { binding.spinnerRoom.setSelection(it) }

        binding.buttonApply.setOnClickListener {
            // The filter is read at click time, so it includes every spinner pick made so far.
            applyListener(viewModel.getFilters())
            dismiss()
        }
        binding.buttonReset.setOnClickListener {
            cancelListener()
            dismiss()
        }
        // The dialog has no buttons of its own; apply and reset live in the inflated layout.
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }

    /**
     * The wrapper also fires when the spinner first lays out and after setSelection, so the view
     * model receives the value already shown. When nothing is selected, the view model is left as
     * it is.
     */
    private fun onSelected(select: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = select(position)
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}
