/*
 * Holds the scene command being edited as LiveData for the action screen. Each setter changes
 * fields on the held object in place and then assigns that object back, so observers are notified.
 * Until setSceneCommand runs, the value is null and the other setters do nothing.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.SceneSettingsViewModel

class SceneSettingsCommandActionViewModel : ViewModel() {

    private val _sceneCommandLiveData: MutableLiveData<SceneSettingsViewModel.SceneCommand> =
        MutableLiveData()
    val sceneCommandLiveData: LiveData<SceneSettingsViewModel.SceneCommand> = _sceneCommandLiveData

    fun setSceneCommand(sceneCommand: SceneSettingsViewModel.SceneCommand) {
        _sceneCommandLiveData.value = sceneCommand
    }

    /**
     * Replaces every action field in one call. Arguments left out default to null and clear any
     * earlier values; delayMillis is kept.
     */
    fun setCommandValue(
        channel: String?,
        value: String?,
        targetValue: String? = null,
        startAuto1: String? = null,
        startAuto2: String? = null,
        status: String? = null,
        currentsetpoint: String? = null

    ) {
        _sceneCommandLiveData.apply {
            // Changing fields alone would not notify observers; assigning the same object again
            // does.
            this.value = this.value?.also {
                it.value = value
                it.targetValue = targetValue
                it.startAuto1 = startAuto1
                it.startAuto2 = startAuto2
                it.channel = channel
                it.status = status
                it.currentsetpoint = currentsetpoint
            }
        }
    }

    fun setCommandDelayMillis(delayMillis: Int?) {
        _sceneCommandLiveData.apply {
            // Changes only the delay; null clears it. Like setCommandValue, it assigns the same
            // object again so observers run.
            value = value?.apply { this.delayMillis = delayMillis }
        }
    }
}
