/*
 * Represents one device of a plant both as a Room row and as a Parcelable, built either from a
 * DeviceModel or by Room from stored columns. Type strings stay raw in the columns and are turned
 * into DeviceType and ObjectType on every call. The is-checks built on them feed the category,
 * label and icon lookups. Scene actions exist only as a JSON string and are converted with Gson on
 * the way in and out. writeToParcel and CREATOR must keep the same field order and the same
 * presence flags, or parcelled objects are read back shifted.
 */
package eu.mitara.kult.database.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import eu.mitara.kult.R
import eu.mitara.kult.http.model.DeviceModel

/**
 * A device or object stored for a plant. The Booleans and listOrder are nullable, and scene
 * actions are kept as a JSON string. The table is the one of migration 19 -> 20 and later.
 */
@Entity(
    tableName = "GenericObject",
    primaryKeys = ["plantId", "id"],
    foreignKeys = [ForeignKey(
        entity = PlantEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("plantId")
    ), ForeignKey(
        entity = RoomEntity::class,
        parentColumns = arrayOf("plantId", "id"),
        childColumns = arrayOf("plantId", "deviceEnvironmentId")
    )]
)
/**
 * Keyed by plantId together with id, so one id may recur under different plants. A non-null
 * deviceEnvironmentId must name a room of the same plant, because the second foreign key pairs
 * both columns.
 */
open class GenericObjectEntity(
    val plantId: String,
    val id: String,


    val deviceEnvironmentId: String?,
    val deviceType: String?,
    val isHub: Boolean?,
    val name: String?,
    val serial: String,
    val status: Boolean?,
    val iconRef: String?,
    val objectType: String?,
    val thermostatVersion: String?,
    val canBeUsedInScene: Boolean?,
    val timeCreated: String?,
    val scenesActionsString: String?,
    val listOrder: Int?
) : Parcelable {

    // Copies the DeviceModel field by field; the one conversion turns the scenes map into JSON,
    // and a null map stays null.
    constructor(deviceModel: DeviceModel, plantId: String) : this(
        plantId,
        deviceModel.id,

        deviceModel.deviceEnvironmentId,
        deviceModel.deviceType,
        deviceModel.isHub,
        deviceModel.name,
        deviceModel.serial,
        deviceModel.status,
        deviceModel.iconRef,
        deviceModel.objectType,
        deviceModel.thermostatVersion,
        deviceModel.canBeUsedInScene,
        deviceModel.timeCreated,
        serializeToJson(deviceModel.scenesActions),
        deviceModel.listOrder
    )

    // Parsed anew on each read, so editing the returned map does not change scenesActionsString or
    // the stored row.
    val scenesActions: MutableMap<String, String>?
        get() = deserializeFromJsonAsMapStringString(scenesActionsString)

    fun deviceTypeEnum(): DeviceType = DeviceType.build(deviceType)
    fun objectTypeEnum(): ObjectType = ObjectType.build(objectType)

    // The first matching branch wins, so order matters. A THERMOSTAT with thermostatVersion "V2"
    // is THERMOSTATV2, while any other THERMOSTAT or a PROBE is THERMOSTAT. BLIND joins SHUTTER as
    // AUTOMATION, and a HUB_MANAGED LIGHT falls under DIVERTER. A HUB_MANAGED object whose
    // objectType is none of AUTOMATION, DIMMER or LIGHT ends as UNKNOWN.
    fun uniqueTypeEnum(): UniqueType =
        if (isThermostatV2) UniqueType.THERMOSTATV2
        else if (isThermostat() || isProbe) UniqueType.THERMOSTAT
        else if (isSceneButton()) UniqueType.SCENE_BUTTON
        else if (isHubManagedAutomation() || isShutter() || deviceTypeEnum() == DeviceType.BLIND) UniqueType.AUTOMATION
        else if (isHubManagedDimmer()) UniqueType.DIMMER
        else if (isDiverter() || isHubManagedLight()) UniqueType.DIVERTER
        else if (isAutomationSC) UniqueType.AUTOMATION_SC
        else if (isAutomationHV) UniqueType.AUTOMATION_HV
        else UniqueType.UNKNOWN

    fun isThermostat(): Boolean = deviceTypeEnum() == DeviceType.THERMOSTAT
    // The comparison is exact and case-sensitive; a thermostat whose version is null or "v2"
    // counts as a plain thermostat.
    val isThermostatV2: Boolean
        get() = deviceTypeEnum() == DeviceType.THERMOSTAT && thermostatVersion == "V2"

    val isProbe: Boolean
        get() = deviceTypeEnum() == DeviceType.PROBE

    fun isDiverter(): Boolean = deviceTypeEnum() == DeviceType.DIVERTER
    fun isSceneButton(): Boolean = deviceTypeEnum() == DeviceType.SCENE_BUTTON
    fun isShutter(): Boolean = deviceTypeEnum() == DeviceType.SHUTTER
    val isAutomationSC: Boolean
        get() = deviceTypeEnum() == DeviceType.AUTOMATION_SC
    val isAutomationHV: Boolean
        get() = deviceTypeEnum() == DeviceType.AUTOMATION_HV

    val isHubManaged: Boolean
        get() = deviceTypeEnum() == DeviceType.HUB_MANAGED
    fun isHubManagedLight(): Boolean =
        deviceTypeEnum() == DeviceType.HUB_MANAGED && objectTypeEnum() == ObjectType.LIGHT

    fun isHubManagedDimmer(): Boolean =
        deviceTypeEnum() == DeviceType.HUB_MANAGED && objectTypeEnum() == ObjectType.DIMMER

    fun isHubManagedAutomation(): Boolean =
        deviceTypeEnum() == DeviceType.HUB_MANAGED && objectTypeEnum() == ObjectType.AUTOMATION

    // Only hub-managed objects are kept from deletion; every other type, UNKNOWN included, may be
    // deleted.
    fun canBeDeleted(): Boolean = deviceTypeEnum() != DeviceType.HUB_MANAGED

    // True for probes, shutters and even UNKNOWN types, since only thermostats and hub-managed
    // objects are excluded.
    val isKSwitch: Boolean
        get() = !isThermostat() && !isHubManaged

    // Objects that are not hub-managed always qualify. A hub-managed one needs both the stored
    // canBeUsedInScene flag and status to be true, and null counts as false.
    @Ignore // derived; the column of the same name is the property canBeUsedInScene
    fun canBeUsedInScene(): Boolean {
        if (isHubManaged.not()) return true

        return canBeUsedInScene == true && status == true
    }

    // Hub-managed objects are refined by objectType; an unmatched objectType and the UNKNOWN
    // device type both get the unknown label.
    fun getTypeDescriptionRes(): Int = when (deviceTypeEnum()) {
        DeviceType.SHUTTER -> R.string.kswitch_devices_devicetype_objecttype_shutter
        DeviceType.DIVERTER -> R.string.kswitch_devices_devicetype_objecttype_diverter
        DeviceType.PROBE -> R.string.kswitch_devices_devicetype_objecttype_probe
        DeviceType.SCENE_BUTTON -> R.string.kswitch_devices_devicetype_objecttype_scene_button
        DeviceType.BLIND -> R.string.kswitch_devices_devicetype_objecttype_scene_blind
        DeviceType.THERMOSTAT -> R.string.kswitch_devices_devicetype_objecttype_thermostat
        DeviceType.AUTOMATION_SC -> R.string.kswitch_devices_devicetype_objecttype_automation_sc
        DeviceType.AUTOMATION_HV -> R.string.kswitch_devices_devicetype_objecttype_automation_hv

        DeviceType.HUB_MANAGED -> {
            when (objectTypeEnum()) {
                ObjectType.AUTOMATION -> R.string.kswitch_devices_devicetype_objecttype_hubmanaged_automation
                ObjectType.DIMMER -> R.string.kswitch_devices_devicetype_objecttype_hubmanaged_dimmer
                ObjectType.LIGHT -> R.string.kswitch_devices_devicetype_objecttype_hubmanaged_light
                else -> R.string.kswitch_devices_devicetype_objecttype_unknown
            }
        }
        else -> R.string.kswitch_devices_devicetype_objecttype_unknown
    }

    @Deprecated(
        message = "You should use the method that receive a Context to support all kind of devices",
        replaceWith = ReplaceWith("this.getTypeImageRes(context)")
    )
    // Returns 0, which is never a valid resource id, for AUTOMATION_SC, AUTOMATION_HV, UNKNOWN and
    // hub-managed objects of other object types, so those cases yield no drawable.
    fun getTypeImageRes(): Int = when (deviceTypeEnum()) {
        DeviceType.SHUTTER -> R.drawable.ic_object_type_shutter
        DeviceType.DIVERTER -> R.drawable.ic_object_type_light
        DeviceType.PROBE -> R.drawable.ic_object_type_probe
        DeviceType.SCENE_BUTTON -> R.drawable.ic_object_type_scenebutton
        DeviceType.BLIND -> R.drawable.ic_object_type_shutter
        DeviceType.THERMOSTAT -> R.drawable.ic_object_type_thermostat
        DeviceType.HUB_MANAGED ->
            when (objectTypeEnum()) {
                ObjectType.AUTOMATION -> R.drawable.ic_object_type_automation
                ObjectType.DIMMER -> R.drawable.ic_object_type_dimmer
                ObjectType.LIGHT -> R.drawable.ic_object_type_light
                else -> 0
            }

        else -> 0
    }

    // The two automation types, which the no-argument version maps to 0, are resolved here by
    // drawable name at runtime. The name comes from iconRef, falling back to a fixed default name
    // when iconRef is null, and getIdentifier still gives 0 when no drawable has that name. All
    // other types use the fixed mapping.
    fun getTypeImageRes(context: Context): Int {
        if (isAutomationSC || isAutomationHV) {

            val resources = context.resources
            return resources.getIdentifier(
                iconRef ?: "ic_automation_0770",
                "drawable",
                context.packageName
            )
        } else {
            return getTypeImageRes()
        }
    }

    // No file descriptors are written, so the content flags are 0.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable strings go through writeString, which accepts null. Each nullable Boolean or Int is
    // written as a presence int, 0 for null and 1 otherwise, followed by the value only when
    // present. For example, isHub = true writes 1 then 1, while isHub = null writes a single 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(plantId)
        dest.writeString(id)
        dest.writeString(deviceEnvironmentId)
        dest.writeString(deviceType)
        if (isHub == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHub) 1 else 0)
        }
        dest.writeString(name)
        dest.writeString(serial)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (status) 1 else 0)
        }
        dest.writeString(iconRef)
        dest.writeString(objectType)
        dest.writeString(thermostatVersion)
        if (canBeUsedInScene == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canBeUsedInScene) 1 else 0)
        }
        dest.writeString(timeCreated)
        dest.writeString(scenesActionsString)
        if (listOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listOrder)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericObjectEntity> =
            object : Parcelable.Creator<GenericObjectEntity> {
                // Reads in the same order as writeToParcel. The second readInt runs only when the
                // presence int is non-zero, so a null field consumes one int and a set one
                // consumes two. The non-null assertions rely on plantId, id and serial always
                // having been written non-null.
                override fun createFromParcel(source: Parcel): GenericObjectEntity {
                    return GenericObjectEntity(
                        plantId = source.readString()!!,
                        id = source.readString()!!,
                        deviceEnvironmentId = source.readString(),
                        deviceType = source.readString(),
                        isHub = if (source.readInt() == 0) null else source.readInt() != 0,
                        name = source.readString(),
                        serial = source.readString()!!,
                        status = if (source.readInt() == 0) null else source.readInt() != 0,
                        iconRef = source.readString(),
                        objectType = source.readString(),
                        thermostatVersion = source.readString(),
                        canBeUsedInScene = if (source.readInt() == 0) null else source.readInt() != 0,
                        timeCreated = source.readString(),
                        scenesActionsString = source.readString(),
                        listOrder = if (source.readInt() == 0) null else source.readInt()
                    )
                }

                // Returns an all-null array of the requested size, as the Creator contract allows.
                override fun newArray(size: Int): Array<GenericObjectEntity?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Uses a new Gson instance per call; a null map is kept as null instead of becoming the
         * JSON text null.
         */
        private fun serializeToJson(scenes: Map<String, String>?): String? =
            if (scenes == null) null else Gson().toJson(scenes)

        /**
         * The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson builds
         * String to String entries; text that is not valid JSON makes Gson throw.
         */
        private fun deserializeFromJsonAsMapStringString(json: String?): MutableMap<String, String>? =
            if (json == null) null
            else {
                val type = object : TypeToken<MutableMap<String, String>>() {}.type
                Gson().fromJson<MutableMap<String, String>?>(json, type)
            }
    }
}
