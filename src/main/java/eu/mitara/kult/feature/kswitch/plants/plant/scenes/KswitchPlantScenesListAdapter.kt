/*
 * Lists a plant's scenes in a ListAdapter, so each submitted list is diffed against the previous
 * one with DIFF_CALLBACK. Each holder binds one SceneEntity to its name, a run button and an
 * options menu. A row tap and the menu's edit item both go through the holder's click listener,
 * which the adapter builds from onSceneClickListener. Run and delete call their own callbacks
 * directly.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.omnys.recyclerview.utils.ClickableViewHolderV2
import eu.mitara.kult.R
import eu.mitara.kult.database.entities.SceneEntity
import eu.mitara.kult.databinding.AdapterKswitchPlantScenesItemBinding

/**
 * The scenes of a plant: a row tap or "edit" opens the scene, the run button runs it, "delete" removes it.
 */
class KswitchPlantScenesListAdapter(
    private val onSceneClickListener: (scene: SceneEntity) -> Unit,
    private val onSceneRunClickListener: (scene: SceneEntity) -> Unit,
    private val onSceneRemoveClickListener: (scene: SceneEntity) -> Unit,
) : ListAdapter<SceneEntity, KswitchPlantScenesListAdapter.SceneViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder =
        SceneViewHolder(
            AdapterKswitchPlantScenesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            ClickableViewHolderV2.SimpleClickListener { onSceneClickListener(it) },
        )

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * An inner class, so the holder can reach the adapter's run and delete callbacks.
     */
    inner class SceneViewHolder(
        private val binding: AdapterKswitchPlantScenesItemBinding,
        listener: ClickableViewHolderV2.ClickViewHolderInterface<SceneEntity>
    ) : ClickableViewHolderV2<SceneEntity>(binding.root, listener) {

        override fun bind(data: SceneEntity?) {
            // Called before the null check, so the base class receives every bind, null included.
            super.bind(data)
            data ?: return
            // A scene without a name shows empty text.
            binding.txtSceneName.text = data.name ?: ""
            // The listeners are set again on every bind, so a recycled row always acts on the
            // scene it currently shows.
            binding.btnRun.setOnClickListener { onSceneRunClickListener(data) }
            binding.btnOptions.setOnClickListener {
                // The menu is built anew on each tap, anchored to the options button.
                val menu = PopupMenu(it.context, it)
                menu.menu.add(R.string.kswitch_plant_scenes_menu_edit).setOnMenuItemClickListener {
                    // Edit goes through the holder's base listener, and returning true marks the
                    // menu click as handled.
                    mListener.onItemClick(data)
                    true
                }
                menu.menu.add(R.string.kswitch_plant_scenes_menu_delete).setOnMenuItemClickListener {
                    onSceneRemoveClickListener(data)
                    true
                }
                menu.show()
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SceneEntity>() {
            // Identity is the plant id together with the scene id, so the same scene id in two
            // plants counts as two different items.
            override fun areItemsTheSame(oldItem: SceneEntity, newItem: SceneEntity) =
                oldItem.plantId == newItem.plantId && oldItem.id == newItem.id

            // Contents are compared with equals, so a row is rebound whenever equals reports a
            // change.
            override fun areContentsTheSame(oldItem: SceneEntity, newItem: SceneEntity) = oldItem == newItem
        }
    }
}
