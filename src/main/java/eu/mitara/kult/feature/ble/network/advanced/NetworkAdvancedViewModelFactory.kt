/*
 * Lets ViewModelProvider build NetworkAdvancedViewModel around the given BleViewModel, which it
 * cannot do with its default no-argument construction.
 */
package eu.mitara.kult.feature.ble.network.advanced

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import eu.mitara.kult.feature.kswitch.ble.BleViewModel

class NetworkAdvancedViewModelFactory(val bleViewModel: BleViewModel) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, for example ViewModel itself,
        // and returns this class for it.
        if (modelClass.isAssignableFrom(NetworkAdvancedViewModel::class.java))
            return NetworkAdvancedViewModel(bleViewModel) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
