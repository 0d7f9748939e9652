/*
 * Lets the user reorder a list of rooms, scenes or devices received through navigation arguments,
 * then saves that order. initUi creates the adapter and wires the buttons, and loadData then fills
 * the adapter from the arguments. loadData relies on the lateinit adapter, so initUi has to run
 * first. On save, the argument's ItemType and the adapter's current list go to RearrangeViewModel.
 * Its status stream drives the loading indicator, the error message or the return to the previous
 * screen.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchRearrangeBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.utility.Status
import kotlinx.parcelize.Parcelize

class KswitchRearrangeFragment : BaseKswitchFragment<FragmentKswitchRearrangeBinding>() {

    /**
     * Each subclass fixes its own ItemType, so the type sent on save always matches the kind of
     * items listed; items is open so subclasses can narrow it to their item class.
     */
    sealed class Arguments(
        open val items: List<Item<*>>,
        val type: ItemType
    ) : Parcelable

    enum class ItemType {
        ROOM,
        SCENE,
        DEVICES
    }

    @Parcelize
    class RoomsArguments(
        override val items: List<RoomItem>
    ) : Arguments(items, ItemType.ROOM)

    @Parcelize
    class ScenesArguments(
        override val items: List<SceneItem>
    ) : Arguments(items, ItemType.SCENE)

    @Parcelize
    class DevicesArguments(
        override val items: List<DeviceItem>
    ) : Arguments(items, ItemType.DEVICES)

    private val plantsViewModel: PlantsViewModel by activityViewModels()
    private val navArgs by navArgs<KswitchRearrangeFragmentArgs>()
    /**
     * The model is scoped to this fragment, but the factory hands it the activity-scoped
     * PlantsViewModel, the same instance other fragments of the activity get.
     */
    private val rearrangeViewModel: RearrangeViewModel by viewModels {
        RearrangeViewModelFactory(plantsViewModel)
    }
    /**
     * Assigned in initUi; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: KswitchRearrangeAdapter

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentKswitchRearrangeBinding.inflate(inflater, container, false)

    override fun getBindingRoot(binding: FragmentKswitchRearrangeBinding) = binding.root

    override fun shouldShowBackButton(): Boolean = false

    override fun initUi() {
        super.initUi()

        binding.run {
            buttonCancel.setOnClickListener {
                onBackPressed()
            }

            adapter = KswitchRearrangeAdapter(list)
            list.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )

            buttonReset.setOnClickListener {
                // Reset only reorders the adapter; nothing is stored until save is pressed.
                adapter.orderAlphabetically()
            }

            buttonSave.setOnClickListener {
                onSaveClicked()
            }
        }
    }

    override fun loadData() {
        super.loadData()

        // arguments defaults to null, so opening this screen without them throws here.
        adapter.submitList(navArgs.arguments!!.items)
    }

    private fun onSaveClicked() {
        // Each click starts a new save and attaches another observer. If saveNewOrder returns
        // null, nothing is observed and the screen stays open with no message.
        rearrangeViewModel.saveNewOrder(navArgs.arguments!!.type, adapter.currentList)
            ?.observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        loadingStop()
                        // Leaves the screen only after the save reports success.
                        findNavController().popBackStack()
                    }
                    Status.ERROR -> {
                        loadingStop()
                        // The user stays on the screen with their order intact and can retry.
                        showError(R.string.kswitch_updates_error, Snackbar.LENGTH_SHORT)
                    }
                    Status.LOADING -> {
                        loadingStart()
                    }
                }
            }
    }
}
