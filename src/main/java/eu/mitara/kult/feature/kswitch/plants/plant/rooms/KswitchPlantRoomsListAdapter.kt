/*
 * Binds a plant's rooms into a RecyclerView list, where each row shows an environment or a group
 * with its name, how much it contains and a photo loaded through Glide. DiffUtil matches rows by
 * plant and room id but always reports changed contents, so every kept row is bound again on each
 * submitted list. The adapter's two optional callbacks reach the holder: row taps go through the
 * click wrapper built in onCreateViewHolder, and deletions go through the options popup. A group's
 * photo is found by trying its image ids in turn until one loads.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.omnys.recyclerview.utils.ClickableViewHolderV2

import eu.mitara.kult.R
import eu.mitara.kult.database.entities.RoomEntity.RoomType.ENVIRONMENT
import eu.mitara.kult.database.entities.RoomEntity.RoomType.GROUP
import eu.mitara.kult.database.views.RoomWithChildCountView
import eu.mitara.kult.databinding.AdapterKswitchPlantRoomsEnvironmentBinding
import eu.mitara.kult.http.repo.PlantsRepository

class KswitchPlantRoomsListAdapter(
    private val onRoomClickListener: ((RoomWithChildCountView) -> Unit)? = null,
    private val onRoomRemoveClickListener: ((RoomWithChildCountView) -> Unit)? = null
) : ListAdapter<RoomWithChildCountView, KswitchPlantRoomsListAdapter.EnvironmentViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity needs both ids, so rooms with the same id under different plants count as
         * different rows.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RoomWithChildCountView>() {
            override fun areItemsTheSame(
                oldItem: RoomWithChildCountView,
                newItem: RoomWithChildCountView
            ): Boolean {
                return oldItem.plantId == newItem.plantId && oldItem.id == newItem.id
            }

            // Returning false makes DiffUtil treat every matched item as changed, so its row is
            // rebound even when nothing differs.
            override fun areContentsTheSame(
                oldItem: RoomWithChildCountView,
                newItem: RoomWithChildCountView
            ): Boolean = false
        }
    }


    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnvironmentViewHolder {
        val binding =
            AdapterKswitchPlantRoomsEnvironmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        // Row taps go through the holder's click listener, and with no onRoomClickListener they do
        // nothing.
        return EnvironmentViewHolder(binding, onRoomRemoveClickListener, ClickableViewHolderV2.SimpleClickListener<RoomWithChildCountView> {
            onRoomClickListener?.invoke(it)
        })
    }

    override fun onBindViewHolder(holder: EnvironmentViewHolder, position: Int) {
        // The row is bound to the current list item at this position.
        holder.bind(getItem(position))
    }

    /**
     * One holder type serves both rooms and groups; bind picks the texts, icon and photo from
     * roomType.
     */
    class EnvironmentViewHolder(
        private val binding: AdapterKswitchPlantRoomsEnvironmentBinding,
        private val deleteClickListener: ((RoomWithChildCountView) -> Unit)? = null,
        listener: ClickableViewHolderV2.ClickViewHolderInterface<RoomWithChildCountView>
    ) : ClickableViewHolderV2<RoomWithChildCountView>(binding.root, listener) {

        /**
         * The base bind runs first, even for null data, after which nothing else is set.
         */
        override fun bind(data: RoomWithChildCountView?) {
            super.bind(data)

            // Vyplnění dat
            if (data == null) return

            binding.txtRoomName.text = data.name
            // Types other than ENVIRONMENT and GROUP set no count, icon or photo here.
            when (data.roomType) {
                ENVIRONMENT -> {
                    // The environment placeholder is filled with devicesCount; the group branch
                    // below uses environmentCount instead.
                    binding.txtElementCount.text = context.resources.getString(R.string.kswitch_plant_rooms_list_environment_contains_count_placeholder, data.devicesCount)
                    // Only the start drawable is set; the zeros leave the top, end and bottom
                    // sides without a drawable.
                    binding.txtElementCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_rooms_room_20dp,
                        0,
                        0,
                        0
                    )
                    // The room id is used as the image id, but only when imgRelativePath is
                    // non-null; otherwise null is passed and the photo is cleared.
                    setEnvironmentPhoto(binding.ivEnvironmentPhoto, data.plantId, data.imgRelativePath?.let { data.id })
                }
                GROUP -> {
                    binding.txtElementCount.text = context.resources.getString(R.string.kswitch_plant_rooms_list_group_contains_count_placeholder, data.environmentCount)
                    binding.txtElementCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_rooms_group_20dp,
                        0,
                        0,
                        0
                    )
                    setGroupPhoto(binding.ivEnvironmentPhoto, data.plantId, data.roomImageIds)
                }
                else -> { }
            }

            // The listener is set again on every bind so that the popup acts on this row's current
            // room. Rooms get the room labels, and any other type gets the group labels.
            binding.btnOptions.setOnClickListener { view ->
                PopupMenu(
                    view.context,
                    view
                ).apply {
                    // Nastavit menu položky

                    this.menu.add(if (data.roomType == ENVIRONMENT) R.string.kswitch_plant_rooms_menu_detail_room else R.string.kswitch_plant_rooms_menu_detail_group).setOnMenuItemClickListener {
                        mListener.onItemClick(data)
                        // Returning true marks the menu click as handled.
                        true
                    }

                    this.menu.add(if (data.roomType == ENVIRONMENT) R.string.kswitch_plant_rooms_menu_delete_room else R.string.kswitch_plant_rooms_menu_delete_group).setOnMenuItemClickListener {
                        // With no removal callback given to the adapter, the delete entry does
                        // nothing.
                        deleteClickListener?.invoke(data)
                        true
                    }
                }.also { it.show() }

            }
        }

        /**
         * Holders are recycled, so the gradient is reset before any request and only switches to
         * the photo variant once an image arrives. With no image, an earlier room's photo is cleared.
         */
        private fun setEnvironmentPhoto(
            ivEnvironmentPhoto: ImageView,
            plantId: String,
            roomImageId: String?
        ) {
            binding.ivEnvironmentGradient.setImageResource(R.drawable.bkg_kswitch_plant_room_environment_photo_empty_gradient)

            // Clearing cancels any pending request for this view and removes the image an earlier
            // room left in it.
            roomImageId ?: return Glide.with(ivEnvironmentPhoto).clear(ivEnvironmentPhoto)

            // The disk cache and the memory cache are both skipped, so every bind loads the URL
            // again.
            Uri.parse(
                PlantsRepository.getPlantRoomImageUrl(
                    plantId,
                    roomImageId
                )
            ).let { uri ->
                Glide.with(ivEnvironmentPhoto)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .addListener(object : RequestListener<Drawable> {
                        // Returning false lets Glide go on with its usual failure handling, and
                        // the empty gradient stays.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The photo gradient is set only once an image is ready, so a failed
                            // load keeps the empty gradient.
                            binding.ivEnvironmentGradient.setImageResource(R.drawable.bkg_kswitch_plant_room_environment_photo_gradient)
                            return false
                        }
                    })
                    .into(ivEnvironmentPhoto)
            }
        }

        /**
         * Tries roomImageIds starting at currentIndex. Each failure schedules the next index, so
         * for [a, b, c] with a failing, b is tried, and once one image loads the chain ends.
         */
        private fun setGroupPhoto(
            ivEnvironmentPhoto: ImageView,
            plantId: String,
            roomImageIds: List<String>?,
            currentIndex: Int = 0
        ) {
            // A null list loads nothing and leaves the view as it was.
            roomImageIds ?: return
            // This stops the chain once every id has failed: with three ids, a call at index 3
            // returns here.
            if (currentIndex >= roomImageIds.size) return

            Uri.parse(
                PlantsRepository.getPlantRoomImageUrl(
                    plantId,
                    roomImageIds[currentIndex]
                )
            ).let { uri ->
                Glide.with(ivEnvironmentPhoto)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .addListener(object : RequestListener<Drawable> {
                        // On failure the request held by the target is recorded, so that the
                        // posted retry can tell whether the view has since started another load.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Try the next image of the group
                            val failedRequest = target.request
                            Handler(Looper.getMainLooper()).post {
                                // Posting to the main looper starts the next request after this
                                // failure callback has returned, rather than from inside it. A holder
                                // bound to another room since then holds another request, or none.
                                if (target.request === failedRequest) setGroupPhoto(ivEnvironmentPhoto, plantId, roomImageIds, currentIndex + 1)
                            }
                            // Returning false leaves the failure handling to Glide; the next id is
                            // tried only from the posted retry.
                            return false
                        }

                        // A loaded group image ends the chain, and unlike a room photo, the
                        // gradient is left as it is.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(ivEnvironmentPhoto)
            }
        }
    }
}
