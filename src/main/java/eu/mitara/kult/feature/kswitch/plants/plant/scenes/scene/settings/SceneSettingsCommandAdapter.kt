/*
 * Shows the commands of a scene being edited as a list of rows, each with the target's name and
 * icon, the text of its action value, an optional delay and an options menu. The adapter takes two
 * callbacks and passes them to every view holder: tapping a row or choosing edit in the menu leads
 * to the details path, and choosing delete calls the delete callback. Rows are matched by plant id
 * plus command id, the same identity that SceneCommand.isSameCommand uses.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.omnys.recyclerview.utils.ClickableViewHolderV2
import eu.mitara.kult.R
import eu.mitara.kult.databinding.AdapterKswitchSceneSettingsCommandBinding

/**
 * Both callbacks receive the command bound to the row. Apart from the list that ListAdapter holds,
 * the adapter keeps no state of its own.
 */
class SceneSettingsCommandAdapter(
    private val deleteClickListener: (command: SceneSettingsViewModel.SceneCommand) -> Unit,
    private val detailsClickListener: (command: SceneSettingsViewModel.SceneCommand) -> Unit,
) : ListAdapter<SceneSettingsViewModel.SceneCommand, SceneSettingsCommandAdapter.CommandViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommandViewHolder {
        val binding = AdapterKswitchSceneSettingsCommandBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The details callback is wrapped in a SimpleClickListener and handed to the base holder,
        // so a tap on the row reports the bound command.
        return CommandViewHolder(binding, deleteClickListener, ClickableViewHolderV2.SimpleClickListener {
            detailsClickListener(it)
        })
    }

    override fun onBindViewHolder(holder: CommandViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class CommandViewHolder(
        private val binding: AdapterKswitchSceneSettingsCommandBinding,
        private val deleteClickListener: (command: SceneSettingsViewModel.SceneCommand) -> Unit,
        listener: ClickableViewHolderV2.ClickViewHolderInterface<SceneSettingsViewModel.SceneCommand>
    ) : ClickableViewHolderV2<SceneSettingsViewModel.SceneCommand>(
        binding.root,
        listener
    ) {

        override fun bind(data: SceneSettingsViewModel.SceneCommand?) {
            super.bind(data)
            // A null item returns here and leaves the views with whatever a previous bind set.
            data ?: return

            binding.txtHubName.text = data.resource.name ?: ""
            // Both kinds of automation resource look up a drawable by name from iconRef, using a
            // fixed default name when iconRef is null. Other resources take their type image.
            if(data.resource.isAutomationSC || data.resource.isAutomationHV){
                val iconId = context.resources.getIdentifier(data.resource.iconRef ?: "ic_automation_0770", "drawable", context.packageName)
                binding.imgHub.setImageResource(iconId)
            } else {
                binding.imgHub.setImageResource(data.resource.getTypeImageRes(context))
            }
            // The text comes from the actionValueString extension below, and a null result shows
            // as empty.
            binding.textActionValue.text = data.actionValueString(binding.textActionValue.context) ?: ""

            // The delay row appears only for a positive delay. A null or zero delay hides it with
            // GONE, so it takes no space; for 90000 ms actionTimeString gives one minute.
            if ((data.delayMillis ?: 0) > 0) {
                binding.groupDelay.visibility = View.VISIBLE
                binding.textDelayValue.text = data.actionTimeString(binding.textDelayLabel.context)
            } else {
                binding.groupDelay.visibility = View.GONE
            }

            // The menu is built anew on each tap and captures the command from this bind, so a
            // recycled row acts on its current item.
            binding.btnOptions.setOnClickListener {
                val menu = PopupMenu(it.context, it)
                menu.menu
                    .add(R.string.kswitch_scene_settings_menu_edit_command)
                    .setOnMenuItemClickListener {
                        // Edit goes through mListener from ClickableViewHolderV2.
                        mListener.onItemClick(data)
                        true
                    }
                menu.menu
                    .add(R.string.kswitch_scene_settings_menu_delete_command)
                    .setOnMenuItemClickListener {
                        deleteClickListener(data)
                        true
                    }
                menu.show()
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<SceneSettingsViewModel.SceneCommand>() {
                override fun areItemsTheSame(
                    oldItem: SceneSettingsViewModel.SceneCommand,
                    newItem: SceneSettingsViewModel.SceneCommand,
                ): Boolean {
                    // Identity matches isSameCommand: the same plant and the same command id.
                    return oldItem.plantId == newItem.plantId &&
                        oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: SceneSettingsViewModel.SceneCommand,
                    newItem: SceneSettingsViewModel.SceneCommand,
                ): Boolean {
                    // Contents are never reported equal, so every item whose identity matches is
                    // rebound whenever a new list is submitted, which picks up edits made to the
                    // same command.
                    return false
                }
            }
    }
}
