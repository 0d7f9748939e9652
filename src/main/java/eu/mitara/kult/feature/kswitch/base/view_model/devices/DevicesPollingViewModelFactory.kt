/*
 * Lets ViewModelProvider construct DevicesPollingViewModel with the Application and a
 * BaseDevicesViewModel as constructor arguments. Requests for unrelated classes throw
 * IllegalArgumentException.
 */
package eu.mitara.kult.feature.kswitch.base.view_model.devices

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DevicesPollingViewModelFactory(private val app: Application, private val devicesViewModel: BaseDevicesViewModel) :
    ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DevicesPollingViewModel::class.java))
            return DevicesPollingViewModel(app, devicesViewModel) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
