package eu.mitara.kult.feature.kswitch.plants

import androidx.lifecycle.LiveData
import eu.mitara.kult.database.views.CompletePlantView

/**
 * The plant the user is working on.
 */
interface CurrentPlantViewModel {
    val currentPlantLiveData: LiveData<CompletePlantView>

    fun currentPlantId(): String?
}
