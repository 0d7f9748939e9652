/*
 * Lets ViewModelProvider build RoomDevicesViewModel for a fixed plant and room; requests for
 * unrelated classes throw IllegalArgumentException.
 */
package eu.mitara.kult.feature.kswitch.base.view_model.devices.room

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RoomDevicesViewModelFactory(private val plantId: String, private val roomId: String) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RoomDevicesViewModel::class.java))
            return RoomDevicesViewModel(plantId, roomId) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
