package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.codecs.Utf8SemicolonEscape
import com.mitara.kult.ble.util.toUtf8ByteArray

/**
 * The function a K-switch is configured for: one field, the code of its ConfigurationStatus ("0" while
 * it is not configured). Any other content leaves data null. The device answers it to
 * requestConfiguration, and the app sends it with sendConfiguration.
 */
class ConfigurationPayload(bytes: ByteArray) : PacketPayload(bytes) {

    constructor(data: Data) : this(Utf8SemicolonEscape.encode(data.configurationStatus.code).toUtf8ByteArray())

    data class Data(val configurationStatus: ConfigurationStatus) {

        /**
         * itemType is the kind of item a device so configured is (its parameters form, see
         * ParametersFormBase); null while not configured.
         */
        enum class ConfigurationStatus(val code: String, val itemType: ItemType?) {
            NOT_CONFIGURED("0", null),
            SWITCH("1", ItemType.KSWITCH),
            DIVERTER("2", ItemType.DIVERTER),
            PROBE("3", ItemType.PROBE),
            SHUTTER("4", ItemType.AUTOMATION),
            BLIND("5", ItemType.SUNSCREEN),
            SCENE_BUTTON("6", ItemType.SCENEBUTTON),
            AUTOMATION_SC("7", ItemType.AUTOMATION_SC),
            AUTOMATION_HV("8", ItemType.AUTOMATION_HV)
        }

        enum class ItemType {
            SCENEBUTTON,
            KSWITCH,
            DIVERTER,
            PROBE,
            AUTOMATION,
            SUNSCREEN,
            AUTOMATION_SC,
            AUTOMATION_HV
        }
    }

    val data: Data? by lazy {
        utf8PayloadParts.singleOrNull()
            ?.let { code -> Data.ConfigurationStatus.values().find { it.code == code } }
            ?.let { Data(it) }
    }
}
