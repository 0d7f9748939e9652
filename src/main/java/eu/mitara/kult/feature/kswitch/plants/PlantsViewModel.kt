package eu.mitara.kult.feature.kswitch.plants

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.omnys.livedata.utils.filter
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.KBlueDatabase
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.database.entities.PlantEntity
import eu.mitara.kult.database.entities.ThermostatEntity
import eu.mitara.kult.database.entities.UserPropertiesEntity
import eu.mitara.kult.database.views.CompletePlantView
import eu.mitara.kult.database.views.RoomWithChildCountView
import eu.mitara.kult.http.helper.PlantsHelper
import eu.mitara.kult.http.helper.ThermostatsHelper
import eu.mitara.kult.http.repo.PlantsRepository
import eu.mitara.kult.utility.Enums
import eu.mitara.kult.utility.Resource
import io.paperdb.Paper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The user's plants and the current one, from the database, refreshed from the server. The current
 * plant is kept (Paper) across starts; without one, the first plant is current.
 */
class PlantsViewModel(application: Application) : AndroidViewModel(application), CurrentPlantViewModel {

    private val database = KBlueDatabase.getInstance()
    private val disposables = CompositeDisposable()
    private val selectedPlantIdLiveData = MutableLiveData<String?>(storedCurrentPlantId())

    val plantsLiveData: LiveData<List<CompletePlantView>> = database.plantDao().loadCompletePlantsLiveData()

    /** The state of the last refresh from the server. */
    val refreshLiveData = MutableLiveData<Resource<Any>>()

    override val currentPlantLiveData: LiveData<CompletePlantView> =
        selectedPlantIdLiveData.switchMap { selectedId ->
            plantsLiveData.switchMap { plants ->
                val plantId = plants.firstOrNull { it.id == selectedId }?.id ?: plants.firstOrNull()?.id
                // A deleted current plant reads as null until the plant list moves on to another one.
                if (plantId == null) MutableLiveData() else database.plantDao().loadCompletePlantLiveData(plantId).filter { it != null }
            }
        }

    val currentPlantRoomEntitiesLiveData: LiveData<List<RoomWithChildCountView>> =
        currentPlantLiveData.switchMap { Injection.provideRoomDataSource().getParentRoomsWithPlantIdLiveData(it.id) }

    val currentPlantThermostatEntitiesLiveData: LiveData<List<ThermostatEntity>> =
        currentPlantLiveData.switchMap { Injection.provideThermostatDataSource().getThermostatsLiveData(it.id) }

    override fun currentPlantId(): String? = currentPlantLiveData.value?.id ?: selectedPlantIdLiveData.value

    /** Reads the current plant again, as plants management may have chosen another one. */
    fun reloadCurrentPlant() {
        selectedPlantIdLiveData.value = storedCurrentPlantId()
    }

    fun refresh() {
        refreshLiveData.value = Resource.loading()
        disposables.add(
            PlantsHelper().getPlants()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ refreshLiveData.value = Resource.success() },
                    { refreshLiveData.value = Resource.error(it.message, null) })
        )
    }

    /**
     * Whether the user created the current plant (it may be shared with them). Read from the
     * current plant's view, as row menus ask on the main thread.
     */
    fun isPlantOwner(): Boolean =
        currentPlantLiveData.value?.userPropertiesType == Enums.PlantType.CREATOR.toString()

    fun getPlantsSync(): List<PlantEntity> = ArrayList(database.plantDao().loadAllPlantsSync())

    fun getUserPropertiesSync(): List<UserPropertiesEntity> = database.userPropertiesDao().loadAllUserPropertiesSync()

    fun getAllMeasurementsSync(): List<MeasurementEntity> = database.thermostatParameterDao().measurementsSync

    /**
     * Unbinds a Wi-Fi thermostat from the plant, removes it from the plant (by its id) and reloads
     * the plant's tree. tryCount is the attempt this is; a failed attempt is not repeated here.
     */
    suspend fun sendPlantDeregistrationCommand(plantId: String, serial: String, id: String, tryCount: Int): Boolean =
        deregisterAndRemove(plantId, serial, id, false, tryCount)

    /** The same for a V2 thermostat, unbound through its device command. */
    suspend fun sendThermV2DeregistrationCommand(plantId: String, serial: String, id: String, tryCount: Int): Boolean =
        deregisterAndRemove(plantId, serial, id, true, tryCount)

    private suspend fun deregisterAndRemove(plantId: String, serial: String, id: String, isThermV2: Boolean, tryCount: Int): Boolean =
        withContext(Dispatchers.IO) {
            try {
                ThermostatsHelper().sendPlantDeregistrationCommand(serial, isThermV2, plantId).await()
                PlantsRepository().removeThermostat(plantId, id).await()
                PlantsHelper().getPlantTree(plantId).await()
                true
            } catch (e: Exception) {
                Timber.e(e, "Removing thermostat $serial from $plantId failed (attempt $tryCount)")
                false
            }
        }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val CURRENT_PLANT_KEY = "current_plant_id"

        @JvmStatic
        fun storedCurrentPlantId(): String? = Paper.book().read<String>(CURRENT_PLANT_KEY)

        @JvmStatic
        fun storeCurrentPlantId(plantId: String) {
            Paper.book().write(CURRENT_PLANT_KEY, plantId)
        }
    }
}
