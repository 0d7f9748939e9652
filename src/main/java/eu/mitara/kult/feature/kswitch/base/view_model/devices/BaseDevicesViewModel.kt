/*
 * Turns a live list of stored device entities into typed device items and merges them with a
 * user-chosen filter into one observable result for the UI. A subclass supplies the entity source
 * and must call parentLateInit, which chains buildDevicesLiveData into
 * buildFilteredDevicesLiveData; the filter LiveData is seeded with an empty Filter during
 * construction. Device items form an inheritance chain in which each level adds its own parameter
 * ids to getPollingParameters, reads matching measurements in updateMeasurements after calling
 * super, and appends its fields to a Parcel after super's fields. Each parcel constructor must
 * read fields in exactly the order its writeToParcel writes them. CronoProgDay parses per-day
 * schedule strings and converts between "HH:mm" text and millisecond counts.
 */
package eu.mitara.kult.feature.kswitch.base.view_model.devices

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.omnys.livedata.utils.filter

import eu.mitara.kult.database.entities.DeviceType
import eu.mitara.kult.database.entities.GenericObjectEntity
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.database.entities.RoomEntity
import eu.mitara.kult.database.entities.UniqueType
import eu.mitara.kult.element.Thermostat
import eu.mitara.kult.utility.ThermostatMeasurements

/**
 * Subclasses implement the two source getters and then call parentLateInit; until then the two
 * lateinit LiveData fields cannot be read.
 */
abstract class BaseDevicesViewModel : ViewModel() {
    companion object {
        /**
         * Recomputes the filtered view whenever either the device list or the filter changes.
         * MediatorLiveData only listens to its sources while it has an active observer, so nothing
         * is computed for an unobserved result.
         */
        fun buildFilteredDevicesLiveData(
            devicesLiveData: LiveData<List<AbsDeviceItem>>,
            currentFiltersLiveData: LiveData<Filter>,
        ): LiveData<FilteredDevices> = object : MediatorLiveData<FilteredDevices>() {
            init {
                addSource(devicesLiveData) { update() }
                addSource(currentFiltersLiveData) { update() }
            }

            private fun update() {
                // Until the first device list arrives, nothing is emitted. Observers therefore
                // never see a false "no devices" state during loading.
                val devices = devicesLiveData.value ?: return
                // A null filter is treated as an empty one, so every device passes.
                val filter = currentFiltersLiveData.value ?: Filter()
                val query = filter.query
                // A device is kept only if all three checks pass, and a null criterion matches
                // everything. Example: with room id "r1" and query "kit", a device named "Kitchen
                // light" in environment "r1" is kept because the match ignores case. The same
                // device in "r2" is dropped. An empty query string is treated like no query here.
                val filtered = devices.filter { device ->
                    (filter.uniqueType == null || device.uniqueType() == filter.uniqueType) &&
                        (filter.room == null || device.deviceObject.deviceEnvironmentId == filter.room?.id) &&
                        (query.isNullOrEmpty() || device.currentName.contains(query, ignoreCase = true))
                }
                // Both the full list and the filtered list are passed on. hadDevicesBeforeFilter
                // together with filtersActive lets the UI tell "no devices at all" apart from "the
                // filter matched nothing".
                value = FilteredDevices(devices, filtered, devices.isNotEmpty(), filter.filtersActive())
            }
        }

        /**
         * Maps the entity's device type to the item subclass that knows its polling parameters and
         * measurements. PROBE and THERMOSTAT share one item type and start with empty
         * measurements. Any unlisted type falls back to BaseDeviceItem, which is always enabled
         * and ignores measurements.
         */
        fun buildDeviceItem(genericObjectEntity: GenericObjectEntity): AbsDeviceItem {
            val type = genericObjectEntity.deviceTypeEnum()
            return when (type) {
                DeviceType.HUB_MANAGED -> HubManagedDeviceItem(genericObjectEntity)

                DeviceType.PROBE,
                DeviceType.THERMOSTAT,
                    -> ThermostatDeviceItem(genericObjectEntity, ThermostatMeasurements())

                DeviceType.SHUTTER,
                DeviceType.BLIND,
                    -> KswitchBlindDeviceItem(genericObjectEntity)

                DeviceType.DIVERTER -> KswitchDiverterDeviceItem(genericObjectEntity)

                DeviceType.SCENE_BUTTON,
                    -> KswitchSceneDeviceItem(genericObjectEntity)

                DeviceType.AUTOMATION_SC,
                    -> KswitchAutomationSCDeviceItem(genericObjectEntity)

                DeviceType.AUTOMATION_HV,
                    -> KswitchAutomationHVDeviceItem(genericObjectEntity)

                else -> BaseDeviceItem(genericObjectEntity)
            }
        }

        /**
         * Null lists are dropped before mapping, so the fallback to an empty list is never reached
         * through this chain. Each emission builds fresh item objects, so measurement state
         * applied to items from an earlier emission is not carried over.
         */
        fun buildDevicesLiveData(objectsLiveData: LiveData<List<GenericObjectEntity>>): LiveData<List<AbsDeviceItem>> {
            return objectsLiveData.filter { it != null }.map { objects ->
                objects?.map { buildDeviceItem(it) } ?: emptyList()
            }
        }
    }

    /**
     * Holds the entity that every item wraps. The filter reads its environment id, the selection
     * helpers read its id, and subclasses read it when parsing measurements.
     */
    abstract class AbsDeviceItem(val deviceObject: GenericObjectEntity) {
        fun uniqueType(): UniqueType {
            return deviceObject.uniqueTypeEnum()
        }

        abstract fun isEnabled(): Boolean
        /**
         * Used by the text query filter. Subclasses that poll a name override it so the live name
         * is matched instead of the stored one.
         */
        open val currentName: String
            get() = deviceObject.name ?: ""

        /**
         * Each override calls super first and then assigns only the parameters it knows. Because
         * of this order, a subclass's assignment wins when two levels handle the same parameter
         * id.
         */
        abstract fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?)
    }

    /**
     * The properties are mutable, but every helper below returns a copy. Code that keeps using the
     * helpers never alters a Filter already posted to LiveData.
     */
    data class Filter(
        var uniqueType: UniqueType? = null,
        var room: RoomEntity? = null,
        var query: String? = null,
    ) {
        fun typeAndRoomFiltersActive() = uniqueType != null || room != null
        /**
         * Counts the query as active whenever it is non-null, including an empty string, while the
         * device filter ignores an empty query.
         */
        fun filtersActive() = typeAndRoomFiltersActive() || query != null

        fun clearTypeAndRoom() = copy(uniqueType = null, room = null)
        /**
         * Keeps the current query and takes type and room from the other filter. A null argument
         * clears both type and room.
         */
        fun updateTypeAndRoom(otherFilter: Filter?) =
            copy(uniqueType = otherFilter?.uniqueType, room = otherFilter?.room)

        fun clearQuery() = updateQuery(null)
        fun updateQuery(query: String?) = copy(query = query)
    }

    /**
     * Bundles one filtering result so the UI receives the lists and both flags in a single update.
     */
    data class FilteredDevices(
        val unfilteredDevices: List<AbsDeviceItem>,
        val filteredDevices: List<AbsDeviceItem>,
        val hadDevicesBeforeFilter: Boolean,
        val filtersActive: Boolean,
    )

    /**
     * selected is mutable so a list screen can toggle it in place without rebuilding the item.
     */
    open class SelectableDeviceItem(
        val device: AbsDeviceItem,
        var selected: Boolean,
    )

    /**
     * Adds the item's room for screens that group or label devices by room. It is built through
     * addRoom below.
     */
    class SelectableDeviceItemWithRoom(
        val room: RoomEntity?,
        device: AbsDeviceItem,
        selected: Boolean,
    ) : SelectableDeviceItem(device, selected)

    abstract fun getObjectsLiveData(): LiveData<List<GenericObjectEntity>>
    abstract fun getMeasurementsLiveData(): LiveData<List<MeasurementEntity>>
    /**
     * Private mutable backing field with a read-only public view. Changes go only through
     * setFilters.
     */
    private val _currentFiltersLiveData = MutableLiveData<Filter>()
    val currentFiltersLiveData: LiveData<Filter> = _currentFiltersLiveData
    lateinit var devicesLiveData: LiveData<List<AbsDeviceItem>>
    lateinit var filteredDevicesLiveData: LiveData<FilteredDevices>

    /**
     * Must run after the subclass can return its entity source, because getObjectsLiveData is
     * abstract. Calling it again replaces both LiveData objects, and observers of the old ones no
     * longer receive updates.
     */
    fun parentLateInit() {
        devicesLiveData = buildDevicesLiveData(getObjectsLiveData())
        filteredDevicesLiveData =
            buildFilteredDevicesLiveData(devicesLiveData, currentFiltersLiveData)
    }

    /**
     * This runs after _currentFiltersLiveData above has been initialized, which this call depends
     * on. emptyFilters below has no backing field, so it is usable here even though it is declared
     * later.
     */
    init {
        setFilters(emptyFilters)
    }

    fun setFilters(filter: Filter?) {
        // postValue delivers on the main thread later. If it is called several times before that,
        // only the last filter is delivered, and value still holds the previous filter in the
        // meantime.
        _currentFiltersLiveData.postValue(filter ?: emptyFilters)
    }

    /**
     * A getter rather than a stored value, so each caller gets its own new Filter and no mutable
     * instance is shared.
     */
    private val emptyFilters get() = Filter()

    fun getFilters(): Filter {
        // Right after setFilters this may still return the earlier filter, because postValue has
        // not been applied yet. Before the first post is applied it returns a new empty Filter.
        return _currentFiltersLiveData.value ?: emptyFilters
    }

    /**
     * Copies the device and the current selection flag into the room-aware subtype. The original
     * item is left untouched.
     */
    fun SelectableDeviceItem.addRoom(room: RoomEntity?) = SelectableDeviceItemWithRoom(
        room,
        device,
        selected
    )

    /**
     * An item is selected when its entity id appears in the collection, and a null collection
     * selects nothing. Each item searches the whole collection, so the cost grows with the product
     * of the two sizes.
     */
    fun List<AbsDeviceItem>.addSelectionState(selectedDeviceIds: Collection<String>?) = map {
        SelectableDeviceItem(
            it,
            selectedDeviceIds?.find { id -> id == it.deviceObject.id } != null
        )
    }

    /**
     * Default item: always enabled, and it ignores measurements. Subclasses build on it and may
     * override either behaviour.
     */
    open class BaseDeviceItem(deviceObject: GenericObjectEntity) : AbsDeviceItem(deviceObject) {
        override fun isEnabled(): Boolean {
            return true
        }

        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) = Unit
    }

    class ThermostatDeviceItem(
        deviceObject: GenericObjectEntity,
        var measurements: ThermostatMeasurements,
    ) : BaseDeviceItem(deviceObject) {
        /**
         * Builds a new Thermostat from the current measurements on every call, so the result
         * reflects the latest updateMeasurements.
         */
        fun getThermostat(): Thermostat {
            return Thermostat(measurements)
        }

        /**
         * A null list keeps the previous measurements. Otherwise a fresh ThermostatMeasurements is
         * filled for this device's plant id and serial and replaces the old one entirely, so
         * values absent from the new list are not kept.
         */
        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            if (updatedMeasurements == null) return
            measurements = ThermostatMeasurements().apply {
                fill(updatedMeasurements, deviceObject.plantId, deviceObject.serial)
            }
        }
    }

    /**
     * Defines the start of the parcel layout: the wrapped entity is written first and read first.
     * The non-null assertion throws if the parcel holds a null entity.
     */
    abstract class PollingParametersDeviceItem : BaseDeviceItem, Parcelable {
        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<GenericObjectEntity>(GenericObjectEntity::class.java.classLoader)!!
        )

        /**
         * Subclasses call this first and then append their own fields. Their parcel constructors
         * rely on the entity being read before anything else.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(deviceObject, flags)
        }

        /**
         * Returns the parameter ids to request for this device type. Each subclass appends its own
         * ids to the inherited list.
         */
        abstract fun getPollingParameters(): List<String>
    }

    open class HubManagedDeviceItem : PollingParametersDeviceItem {
        /**
         * Each id is the parameter string that updateMeasurements compares against
         * MeasurementEntity.parameter.
         */
        enum class HubParams(val id: String) {
            NAME("name"),
            TYPE("type"),
            STATUS("status"),
            VALUE("value"),
        }

        override fun getPollingParameters(): List<String> {
            // Yields ["name", "type", "status", "value"], in enum declaration order.
            return HubParams.entries.map { it.id }
        }

        /**
         * These start as null and stay null until a measurement with the matching parameter
         * arrives.
         */
        var name: String? = null
        var type: String? = null
        var status: String? = null
        var value: String? = null
        /**
         * Prefers the polled name, so search and display follow the live name once it is known and
         * fall back to the entity name before that.
         */
        override val currentName: String
            get() = name ?: super.currentName

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        /**
         * Reads the four strings after the parent has read the entity, in the same order that
         * writeToParcel below writes them.
         */
        constructor(parcel: Parcel) : super(parcel) {
            name = parcel.readString()
            type = parcel.readString()
            status = parcel.readString()
            value = parcel.readString()
        }

        /**
         * Measurements with unknown parameters are ignored. If the list holds the same parameter
         * twice, the later one wins. Fields with no matching measurement keep their previous
         * values.
         */
        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            super.updateMeasurements(updatedMeasurements)
            updatedMeasurements?.forEach { m ->
                m.parameter.let {
                    when (it) {
                        HubParams.NAME.id -> name = m.paramValue
                        HubParams.TYPE.id -> type = m.paramValue
                        HubParams.STATUS.id -> status = m.paramValue
                        HubParams.VALUE.id -> value = m.paramValue
                    }
                }
            }
        }

        override fun isEnabled(): Boolean {
            return if (deviceObject.isHubManaged) {
                // For hub-managed entities, a polled status of "1" means enabled and any other
                // polled status means disabled. With no polled status, it falls back to the
                // entity's status and then to false. Example: polled status "0" gives false even
                // if the entity status is true.
                status?.let { it == "1" } ?: deviceObject.status ?: false
            } else super.isEnabled()
        }

        /**
         * The write order name, type, status, value must stay in step with the parcel constructor
         * above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(name)
            parcel.writeString(type)
            parcel.writeString(status)
            parcel.writeString(value)
        }

        /**
         * Zero means the parcel contains no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HubManagedDeviceItem> =
                object : Parcelable.Creator<HubManagedDeviceItem> {
                    override fun createFromParcel(parcel: Parcel): HubManagedDeviceItem {
                        return HubManagedDeviceItem(parcel)
                    }

                    override fun newArray(size: Int): Array<HubManagedDeviceItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Adds LED, offset and isteresi parameters on top of the hub parameters. The Kswitch item
     * types built by buildDeviceItem derive from this class.
     */
    open class KswitchDeviceItem : HubManagedDeviceItem {
        enum class KswitchParams(val id: String) {
            ALERTLEDSTATUS("ledSegnalazione"),
            PRESENCELEDSTATUS("ledPresenzaColore"),
            PRESENCELEDSTARTTIME("ledPresenzaTimeStart"),
            PRESENCELEDENDTIME("ledPresenzaTimeStop"),
            OFFSET("offsetTerm"),
            HYSTERESIS("isteresi"),
        }

        override fun getPollingParameters(): List<String> {
            // The list keeps the hub ids first and then these ids. Each deeper subclass appends
            // more in the same way.
            return super.getPollingParameters() + KswitchParams.entries.map { it.id }
        }

        var ledSegnalazione: String? = null
        var ledPresenzaColore: String? = null
        var ledPresenzaTimeStart: String? = null
        var ledPresenzaTimeStop: String? = null
        var offset: String? = null
        var isteresi: String? = null

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        /**
         * These six reads follow the four hub fields, matching the order in writeToParcel below.
         */
        constructor(parcel: Parcel) : super(parcel) {
            ledSegnalazione = parcel.readString()
            ledPresenzaColore = parcel.readString()
            ledPresenzaTimeStart = parcel.readString()
            ledPresenzaTimeStop = parcel.readString()
            offset = parcel.readString()
            isteresi = parcel.readString()
        }

        /**
         * Runs after the hub fields are assigned, so one measurement list updates every level of
         * the chain in a single call.
         */
        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            super.updateMeasurements(updatedMeasurements)
            updatedMeasurements?.forEach { m ->
                m.parameter.let {
                    when (it) {
                        KswitchParams.ALERTLEDSTATUS.id -> ledSegnalazione = m.paramValue
                        KswitchParams.PRESENCELEDSTATUS.id -> ledPresenzaColore = m.paramValue
                        KswitchParams.PRESENCELEDSTARTTIME.id -> ledPresenzaTimeStart = m.paramValue
                        KswitchParams.PRESENCELEDENDTIME.id -> ledPresenzaTimeStop = m.paramValue
                        KswitchParams.OFFSET.id -> offset = m.paramValue
                        KswitchParams.HYSTERESIS.id -> isteresi = m.paramValue
                    }
                }
            }
        }

        /**
         * The parent's fields are written first, and these six follow in the order the parcel
         * constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(ledSegnalazione)
            parcel.writeString(ledPresenzaColore)
            parcel.writeString(ledPresenzaTimeStart)
            parcel.writeString(ledPresenzaTimeStop)
            parcel.writeString(offset)
            parcel.writeString(isteresi)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<KswitchDeviceItem> =
                object : Parcelable.Creator<KswitchDeviceItem> {
                    override fun createFromParcel(parcel: Parcel): KswitchDeviceItem {
                        return KswitchDeviceItem(parcel)
                    }

                    override fun newArray(size: Int): Array<KswitchDeviceItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Adds geoStatus and geoAction on top of the Kswitch parameters. Blind and diverter items
     * extend it.
     */
    open class KswitchGeoDeviceItem : KswitchDeviceItem {
        enum class GeoParams(val id: String) {
            GEOSTATUS("geoStatus"),
            GEOACTION("geoAction"),
        }

        override fun getPollingParameters(): List<String> {
            return super.getPollingParameters() + GeoParams.entries.map { it.id }
        }

        var geoStatus: String? = null
        var geoAction: String? = null

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        /**
         * Reads the two geo strings after all Kswitch fields, in the same order that writeToParcel
         * writes them.
         */
        constructor(parcel: Parcel) : super(parcel) {
            geoStatus = parcel.readString()
            geoAction = parcel.readString()
        }

        /**
         * As in the parent classes, only the two geo parameters are matched here, and all other
         * ids are left to super.
         */
        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            super.updateMeasurements(updatedMeasurements)
            updatedMeasurements?.forEach { m ->
                m.parameter.let {
                    when (it) {
                        GeoParams.GEOSTATUS.id -> geoStatus = m.paramValue
                        GeoParams.GEOACTION.id -> geoAction = m.paramValue
                    }
                }
            }
        }

        /**
         * Appends geoStatus and geoAction after everything the parent classes wrote.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(geoStatus)
            parcel.writeString(geoAction)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<KswitchGeoDeviceItem> =
                object : Parcelable.Creator<KswitchGeoDeviceItem> {
                    override fun createFromParcel(parcel: Parcel): KswitchGeoDeviceItem {
                        return KswitchGeoDeviceItem(parcel)
                    }

                    override fun newArray(size: Int): Array<KswitchGeoDeviceItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Blind and shutter item. It adds position, stop and timing parameters after the geo
     * parameters.
     */
    class KswitchBlindDeviceItem : KswitchGeoDeviceItem {
        enum class BlindParams(val id: String) {
            BLINDSTATUS("statoTapparella"),
            CURRENTVALUE("currentValue"),
            TARGETVALUE("targetValue"),
            STOP("stop"),
            UPTIME("tempoSalita"),
            DOWNTIME("tempoDiscesa"),
        }

        override fun getPollingParameters(): List<String> {
            return super.getPollingParameters() + BlindParams.entries.map { it.id }
        }

        var statoTapparella: String? = null
        var currentValue: String? = null
        var targetValue: String? = null
        var stop: String? = null
        var tempoSalita: String? = null
        var tempoDiscesa: String? = null

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        /**
         * The six blind fields are read last, in the same order that writeToParcel below writes
         * them.
         */
        constructor(parcel: Parcel) : super(parcel) {
            statoTapparella = parcel.readString()
            currentValue = parcel.readString()
            targetValue = parcel.readString()
            stop = parcel.readString()
            tempoSalita = parcel.readString()
            tempoDiscesa = parcel.readString()
        }

        /**
         * Unknown parameters are ignored here as in the parent classes. Blind fields with no
         * measurement keep their last value.
         */
        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            super.updateMeasurements(updatedMeasurements)
            updatedMeasurements?.forEach { m ->
                m.parameter.let {
                    when (it) {
                        BlindParams.BLINDSTATUS.id -> statoTapparella = m.paramValue
                        BlindParams.CURRENTVALUE.id -> currentValue = m.paramValue
                        BlindParams.TARGETVALUE.id -> targetValue = m.paramValue
                        BlindParams.STOP.id -> stop = m.paramValue
                        BlindParams.UPTIME.id -> tempoSalita = m.paramValue
                        BlindParams.DOWNTIME.id -> tempoDiscesa = m.paramValue
                    }
                }
            }
        }

        /**
         * Appends the six blind fields after all inherited fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(statoTapparella)
            parcel.writeString(currentValue)
            parcel.writeString(targetValue)
            parcel.writeString(stop)
            parcel.writeString(tempoSalita)
            parcel.writeString(tempoDiscesa)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<KswitchBlindDeviceItem> =
                object : Parcelable.Creator<KswitchBlindDeviceItem> {
                    override fun createFromParcel(parcel: Parcel): KswitchBlindDeviceItem {
                        return KswitchBlindDeviceItem(parcel)
                    }

                    override fun newArray(size: Int): Array<KswitchBlindDeviceItem?> {
                        return arrayOfNulls(size)
                    }
                }

            const val targetValueTopic = "12"
            const val stopTopic = "13"
        }
    }

    /**
     * Built from a string of the form enabled-start-end. For example, "1-08:00-12:30" gives
     * enabled "1", startTime "08:00" and endTime "12:30". A missing part (or a null string) keeps
     * its default below, and extra parts are ignored.
     */
    class CronoProgDay() {
        /**
         * Property initializers run before this body, because it delegates to this(). The
         * fallbacks below therefore see the declared defaults even though those properties are
         * written further down.
         */
        constructor(day: Int, cronoProgString: String?) : this() {
            val chunks = cronoProgString.orEmpty().split("-")
            this.weekDay = day
            this.enabled = chunks.getOrElse(0) { enabled }
            this.startTime = chunks.getOrElse(1) { startTime }
            this.endTime = chunks.getOrElse(2) { endTime }
        }

        /**
         * Not set by the string constructor, so it stays false until a caller changes it.
         */
        var isVisible = false
        var enabled = "0"
        var startTime = "00:00"
        var endTime = "00:00"
        var weekDay: Int = 0

        companion object {
            /**
             * Integer division drops seconds and milliseconds, and hours are not wrapped at 24.
             * Example: 30,600,000 ms gives 510 minutes, which is (8, 30). 90,000,000 ms gives (25,
             * 0).
             */
            private fun getTimeComponents(ledTimeMillis: Int): Pair<Int, Int> {
                val totalMinutes = ledTimeMillis.div(1000).div(60)
                return Pair(totalMinutes / 60, totalMinutes % 60)
            }

            fun getTimeHours(ledTimeMillis: Int) = getTimeComponents(ledTimeMillis).first
            fun getTimeMinutes(ledTimeMillis: Int) = getTimeComponents(ledTimeMillis).second
            /**
             * Only the hours and minutes fields are read, and a non-numeric or missing field
             * counts as 0. Example: "08:30" gives (8·3600 + 30·60)·1000 = 30,600,000. "8" gives
             * 28,800,000, and "ab:15" gives 900,000.
             */
            fun getTimeMillis(timeText: String?): Int {
                if (timeText == null) return 0
                val timeParts = timeText.split(":")
                val hours = timeParts.getOrNull(0)?.toIntOrNull()?.times(60)?.times(60) ?: 0
                val minutes = timeParts.getOrNull(1)?.toIntOrNull()?.times(60) ?: 0
                return (hours + minutes).times(1000)
            }

            /**
             * Pads hours and minutes to two digits. Example: 30,600,000 gives "08:30" and
             * 3,900,000 gives "01:05". The apply blocks append to the same builder, and hours of
             * 100 or more print with three digits.
             */
            fun getTimeText(ledTimeMillis: Int): String {
                val (hours, minutes) = getTimeComponents(ledTimeMillis)
                return buildString {
                    append(if (hours < 10) "0" else "").apply {
                        append(hours).append(':')
                    }
                    append(if (minutes < 10) "0" else "").apply {
                        append(minutes)
                    }
                }
            }
        }
    }

    /**
     * Diverter item. It adds consumption, delay, sunrise and sunset settings, and a weekly
     * schedule built from one parameter per day.
     */
    class KswitchDiverterDeviceItem : KswitchGeoDeviceItem {
        enum class DiverterParams(val id: String) {
            CONSUMPTION("powCons"),
            DELAY("delay"),
            EN_SUNRISE_SUNSET("enSunriseSunset"),
            SUNRISE_ACTION("sunriseAction"),
            SUNSET_ACTION("sunsetAction"),
            CRONO_PROG_DOM("cronoProgDom"),
            CRONO_PROG_LUN("cronoProgLun"),
            CRONO_PROG_MAR("cronoProgMar"),
            CRONO_PROG_MER("cronoProgMer"),
            CRONO_PROG_GIO("cronoProgGio"),
            CRONO_PROG_VEN("cronoProgVen"),
            CRONO_PROG_SAB("cronoProgSab"),
            CRONO_PROG("cronoProg"),
        }

        override fun getPollingParameters(): List<String> {
            return super.getPollingParameters() + DiverterParams.entries.map { it.id }
        }

        var delay: String? = null
        var enSunriseSunset: String? = null
        var sunriseAction: String? = null
        var sunsetAction: String? = null
        /**
         * Rebuilt on every updateMeasurements call. It is empty until the first update.
         */
        var cronoProgWeek: MutableList<CronoProgDay> = mutableListOf()
        var powCons: String? = null
        /**
         * Strips leading zeros and turns an all-zero or empty value into null. Example: "00150"
         * gives "150", and "000" gives null.
         */
        val powerConsumptionClean: String?
            get() = powCons?.trimStart('0')?.ifEmpty { null }

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        /**
         * powCons is read after all geo fields, matching the single extra write in writeToParcel
         * below.
         */
        constructor(parcel: Parcel) : super(parcel) {
            powCons = parcel.readString()
        }

        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            super.updateMeasurements(updatedMeasurements)
            // Cleared before the null check, so the schedule is emptied even when the list is
            // null. After a call it holds only the days present in that batch.
            cronoProgWeek.clear()
            updatedMeasurements?.forEach { m ->
                m.parameter.let {
                    when (it) {
                        DiverterParams.CONSUMPTION.id -> powCons = m.paramValue
                        DiverterParams.DELAY.id -> delay = m.paramValue
                        DiverterParams.EN_SUNRISE_SUNSET.id -> enSunriseSunset = m.paramValue
                        DiverterParams.SUNRISE_ACTION.id -> sunriseAction = m.paramValue
                        DiverterParams.SUNSET_ACTION.id -> sunsetAction = m.paramValue
                        // Each per-day parameter becomes one CronoProgDay whose weekDay is that
                        // parameter's index in the enum, from 0 for CRONO_PROG_DOM to 6 for
                        // CRONO_PROG_SAB.
                        DiverterParams.CRONO_PROG_DOM.id -> cronoProgWeek.add(
                            CronoProgDay(
                                0,
                                m.paramValue
                            )
                        )

                        DiverterParams.CRONO_PROG_LUN.id -> cronoProgWeek.add(
                            CronoProgDay(
                                1,
                                m.paramValue
                            )
                        )

                        DiverterParams.CRONO_PROG_MAR.id -> cronoProgWeek.add(
                            CronoProgDay(
                                2,
                                m.paramValue
                            )
                        )

                        DiverterParams.CRONO_PROG_MER.id -> cronoProgWeek.add(
                            CronoProgDay(
                                3,
                                m.paramValue
                            )
                        )

                        DiverterParams.CRONO_PROG_GIO.id -> cronoProgWeek.add(
                            CronoProgDay(
                                4,
                                m.paramValue
                            )
                        )

                        DiverterParams.CRONO_PROG_VEN.id -> cronoProgWeek.add(
                            CronoProgDay(
                                5,
                                m.paramValue
                            )
                        )

                        DiverterParams.CRONO_PROG_SAB.id -> cronoProgWeek.add(
                            CronoProgDay(
                                6,
                                m.paramValue
                            )
                        )
                    }
                }
            }
            // Sorting by weekDay makes the result independent of measurement order. sortBy is
            // stable, so two entries for the same day keep their arrival order.
            if (cronoProgWeek.size > 1) cronoProgWeek.sortBy { it.weekDay }
        }

        /**
         * powCons is the only field this level adds to the parcel, and it follows all geo fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(powCons)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            const val diverterValueTopic = "10"

            @JvmField
            val CREATOR: Parcelable.Creator<KswitchDiverterDeviceItem> =
                object : Parcelable.Creator<KswitchDiverterDeviceItem> {
                    override fun createFromParcel(parcel: Parcel): KswitchDiverterDeviceItem {
                        return KswitchDiverterDeviceItem(parcel)
                    }

                    override fun newArray(size: Int): Array<KswitchDiverterDeviceItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Scene button item. It stores idxScenario on top of the Kswitch fields.
     */
    class KswitchSceneDeviceItem : KswitchDeviceItem {
        enum class SceneParams(val id: String) {
            INDEX("idxScenario"),
        }

        override fun getPollingParameters(): List<String> {
            return super.getPollingParameters()
        }

        var idxScenario: String? = null

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        /**
         * Reads idxScenario after all Kswitch fields, matching writeToParcel below.
         */
        constructor(parcel: Parcel) : super(parcel) {
            idxScenario = parcel.readString()
        }

        /**
         * Only the INDEX parameter is matched at this level. Everything else is handled by super.
         */
        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            super.updateMeasurements(updatedMeasurements)
            updatedMeasurements?.forEach { m ->
                m.parameter.let {
                    when (it) {
                        SceneParams.INDEX.id -> idxScenario = m.paramValue
                    }
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(idxScenario)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            const val sceneTopic = "16"

            @JvmField
            val CREATOR: Parcelable.Creator<KswitchSceneDeviceItem> =
                object : Parcelable.Creator<KswitchSceneDeviceItem> {
                    override fun createFromParcel(parcel: Parcel): KswitchSceneDeviceItem {
                        return KswitchSceneDeviceItem(parcel)
                    }

                    override fun newArray(size: Int): Array<KswitchSceneDeviceItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Shared base for the two automation items. startAnimation is not written to the parcel, so an
     * item recreated from a Parcel starts with it false.
     */
    abstract class KSwitchAnimatableDeviceItem : KswitchDeviceItem {
        var startAnimation: Boolean = false

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        constructor(parcel: Parcel) : super(parcel)
    }

    /**
     * SC automation item. Its LED parameters are stored in the inherited ledPresenza fields, so
     * the parent's parcel code already preserves them.
     */
    class KswitchAutomationSCDeviceItem : KSwitchAnimatableDeviceItem {
        enum class AutomationSCParams(val id: String) {
            NAME("name"),
            LED_COLOR("ledColor"),
            LED_TIME_START("ledTimeStart"),
            LED_TIME_STOP("ledTimeStop"),
            IMPULSE_LENGTH("scImpulseLength"),
            START_AUTO1("startAuto1"),
            START_AUTO2("startAuto2"),
        }

        /**
         * The result also contains ids already supplied by parent classes, such as "name", so a
         * caller that needs unique ids must deduplicate them.
         */
        override fun getPollingParameters(): List<String> {
            return super.getPollingParameters() + AutomationSCParams.entries.map { it.id }
        }

        var impulseLength: String? = null

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)
        constructor(parcel: Parcel) : super(parcel) {
            impulseLength = parcel.readString()
        }

        /**
         * This runs after the parent handlers, so the LED values assigned here overwrite whatever
         * the parent assigned in the same call.
         */
        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            super.updateMeasurements(updatedMeasurements)
            updatedMeasurements?.forEach { m ->
                m.parameter.let {
                    when (it) {
                        AutomationSCParams.LED_COLOR.id -> ledPresenzaColore = m.paramValue.toString()
                        AutomationSCParams.LED_TIME_START.id -> ledPresenzaTimeStart = m.paramValue.toString()
                        AutomationSCParams.LED_TIME_STOP.id -> ledPresenzaTimeStop = m.paramValue.toString()
                        AutomationSCParams.IMPULSE_LENGTH.id -> impulseLength = m.paramValue.toString()
                    }
                }
            }
        }

        /**
         * Only impulseLength is added to the parcel. The LED fields travel through
         * KswitchDeviceItem.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(impulseLength)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            const val automationSc1Topic = "11"
            const val automationSc2Topic = "12"

            @JvmField
            val CREATOR: Parcelable.Creator<KswitchAutomationSCDeviceItem> =
                object : Parcelable.Creator<KswitchAutomationSCDeviceItem> {
                    override fun createFromParcel(parcel: Parcel): KswitchAutomationSCDeviceItem {
                        return KswitchAutomationSCDeviceItem(parcel)
                    }

                    override fun newArray(size: Int): Array<KswitchAutomationSCDeviceItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * HV automation item. Its impulse-length fields start as "" and configuration starts as "0",
     * unlike the null defaults of the other items.
     */
    class KswitchAutomationHVDeviceItem : KSwitchAnimatableDeviceItem {
        enum class AutomationHVParams(val id: String) {
            NAME("name"),
            LED_COLOR("ledColor"),
            LED_TIME_START("ledTimeStart"),
            LED_TIME_STOP("ledTimeStop"),
            OPEN_IMPULSE_LENGTH("hvOpenImpulseLenght"),
            CLOSE_IMPULSE_LENGTH("hvCloseImpulseLength"),
            PASSO_PASSO_IMPULSE_LENGTH("hvPassoPassoImpulseLength"),
            STOP_IMPULSE_LENGTH("hvStopImpulseLength"),
            PASSO_PASSO2_IMPULSE_LENGTH("hvPassoPasso2ImpulseLength"),
            PEDONALE_IMPULSE_LENGTH("hvPedonaleImpulseLength"),
            CONFIGURATION("configuration"),
            START_AUTO1("startAuto1"),
            START_AUTO2("startAuto2"),
        }

        override fun getPollingParameters(): List<String> {
            return super.getPollingParameters() + AutomationHVParams.entries.map { it.id }
        }

        var hvOpenImpulseLenght: String? = ""
        var hvCloseImpulseLength: String? = ""
        var hvPassoPassoImpulseLength: String? = ""
        var hvStopImpulseLength: String? = ""
        var hvPassoPasso2ImpulseLength: String? = ""
        var hvPedonaleImpulseLength: String? = ""
        var configuration: String? = "0"

        /**
         * Reads the seven HV fields after all Kswitch fields, in the order that writeToParcel
         * below writes them.
         */
        constructor(parcel: Parcel) : super(parcel) {
            hvOpenImpulseLenght = parcel.readString()
            hvCloseImpulseLength = parcel.readString()
            hvPassoPassoImpulseLength = parcel.readString()
            hvStopImpulseLength = parcel.readString()
            hvPassoPasso2ImpulseLength = parcel.readString()
            hvPedonaleImpulseLength = parcel.readString()
            configuration = parcel.readString()
        }

        constructor(deviceObject: GenericObjectEntity) : super(deviceObject)

        /**
         * LED parameters go into the inherited ledPresenza fields as in the SC item, and each
         * impulse length goes into its own field. Parameters with no matching branch leave fields
         * at their defaults or last values.
         */
        override fun updateMeasurements(updatedMeasurements: List<MeasurementEntity>?) {
            super.updateMeasurements(updatedMeasurements)
            updatedMeasurements?.forEach { m ->
                m.parameter.let {
                    when (it) {
                        AutomationHVParams.LED_COLOR.id -> ledPresenzaColore = m.paramValue.toString()
                        AutomationHVParams.LED_TIME_START.id -> ledPresenzaTimeStart = m.paramValue.toString()
                        AutomationHVParams.LED_TIME_STOP.id -> ledPresenzaTimeStop = m.paramValue.toString()
                        AutomationHVParams.OPEN_IMPULSE_LENGTH.id -> hvOpenImpulseLenght =
                            m.paramValue.toString()

                        AutomationHVParams.CLOSE_IMPULSE_LENGTH.id -> hvCloseImpulseLength =
                            m.paramValue.toString()

                        AutomationHVParams.PASSO_PASSO_IMPULSE_LENGTH.id -> hvPassoPassoImpulseLength =
                            m.paramValue.toString()

                        AutomationHVParams.PASSO_PASSO_IMPULSE_LENGTH.id -> hvPassoPassoImpulseLength =
                            m.paramValue.toString()

                        AutomationHVParams.STOP_IMPULSE_LENGTH.id -> hvStopImpulseLength =
                            m.paramValue.toString()

                        AutomationHVParams.PASSO_PASSO2_IMPULSE_LENGTH.id -> hvPassoPasso2ImpulseLength =
                            m.paramValue.toString()

                        AutomationHVParams.PEDONALE_IMPULSE_LENGTH.id -> hvPedonaleImpulseLength =
                            m.paramValue.toString()

                        AutomationHVParams.CONFIGURATION.id -> configuration = m.paramValue.toString()
                    }
                }
            }
        }

        /**
         * The write order must stay identical to the reads in the parcel constructor, or fields
         * would shift into the wrong properties.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(hvOpenImpulseLenght)
            parcel.writeString(hvCloseImpulseLength)
            parcel.writeString(hvPassoPassoImpulseLength)
            parcel.writeString(hvStopImpulseLength)
            parcel.writeString(hvPassoPasso2ImpulseLength)
            parcel.writeString(hvPedonaleImpulseLength)
            parcel.writeString(configuration)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            const val automationHv1Topic = "11"
            const val automationHv2Topic = "12"

            @JvmField
            val CREATOR: Parcelable.Creator<KswitchAutomationHVDeviceItem> =
                object : Parcelable.Creator<KswitchAutomationHVDeviceItem> {
                    override fun createFromParcel(parcel: Parcel): KswitchAutomationHVDeviceItem {
                        return KswitchAutomationHVDeviceItem(parcel)
                    }

                    override fun newArray(size: Int): Array<KswitchAutomationHVDeviceItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
