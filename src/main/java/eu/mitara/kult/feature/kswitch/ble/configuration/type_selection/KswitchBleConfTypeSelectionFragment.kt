/*
 * The first screen of the configuration flow. It lists the item types using labels from a string
 * array. A tap maps the row position to an ItemType by index and opens the parameters screen for
 * that type.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.type_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.navigation.fragment.findNavController
import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ItemType
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchBleConfTypeSelectionBinding
import eu.mitara.kult.feature.kswitch.ble.BaseBleFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.KswitchConfBleParametersFragment

/**
 * Lists the functions a K-switch can be configured for; the one picked opens its parameters form.
 */
class KswitchBleConfTypeSelectionFragment : BaseBleFragment<FragmentKswitchBleConfTypeSelectionBinding>() {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentKswitchBleConfTypeSelectionBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchBleConfTypeSelectionBinding): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // values() follows declaration order, and the row position indexes this array.
        val types = ItemType.values()
        // The labels follow the order of ItemType.
        binding.listTypes.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_list_item_1, resources.getStringArray(R.array.kswitch_ble_conf_item_types)
        )
        // A tap on row 0 passes ItemType.values()[0]. A row beyond the last ItemType would throw
        // ArrayIndexOutOfBoundsException.
        binding.listTypes.setOnItemClickListener { _, _, position, _ ->
            findNavController().navigate(
                KswitchBleConfTypeSelectionFragmentDirections.actionGlobalKswitchConfBleParametersFragment(
                    KswitchConfBleParametersFragment.Arguments(types[position])
                )
            )
        }
        // Closing disconnects and finishes the activity through BaseBleFragment.
        binding.imgClose.setOnClickListener { closePressed() }
    }
}
