/*
 * Checks how a device's raw answer bytes are read as configuration statuses, registration statuses
 * and SSID lists. Each payload is built from the UTF-8 bytes of a text and its data is read back.
 * An unknown code or a wrong field count gives null data.
 */
package com.mitara.kult.ble.communication

import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ConfigurationStatus
import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ItemType
import com.mitara.kult.ble.communication.RegistrationStatusPayload.RegistrationStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the device's answers are read. */
class AnswerPayloadsTest {

    /**
     * Null when the payload has no data, so the assertions can tell unparsed input apart from a
     * status.
     */
    private fun configuration(text: String) = ConfigurationPayload(text.toByteArray()).data?.configurationStatus

    @Test
    fun configurationCodesGiveTheStatusAndItsItemType() {
        assertEquals(ConfigurationStatus.NOT_CONFIGURED, configuration("0"))
        assertNull(ConfigurationStatus.NOT_CONFIGURED.itemType)
        assertEquals(ConfigurationStatus.SWITCH to ItemType.KSWITCH, configuration("1")!!.let { it to it.itemType })
        assertEquals(ConfigurationStatus.SHUTTER to ItemType.AUTOMATION, configuration("4")!!.let { it to it.itemType })
        assertEquals(ConfigurationStatus.BLIND to ItemType.SUNSCREEN, configuration("5")!!.let { it to it.itemType })
        assertEquals(ConfigurationStatus.SCENE_BUTTON to ItemType.SCENEBUTTON, configuration("6")!!.let { it to it.itemType })
        // Only a single known code parses: "9" is not in the table, "1;1" has two fields and an
        // empty text has none.
        assertNull(configuration("9"))
        assertNull(configuration("1;1"))
        assertNull(configuration(""))
    }

    @Test
    fun registrationStatusIsOneCode() {
        assertEquals(RegistrationStatus.NOT_REGISTERED, RegistrationStatusPayload("0".toByteArray()).data)
        assertEquals(RegistrationStatus.REGISTERED, RegistrationStatusPayload("1".toByteArray()).data)
        assertNull(RegistrationStatusPayload("2".toByteArray()).data)
    }

    @Test
    fun ssidsAreListedOnceWithoutHiddenOnes() {
        // Empty names are dropped and a repeat keeps its first position. "my\\;net" in Kotlin
        // source is my\;net, and its escaped separator stays in the name.
        assertEquals(listOf("Home", "Guest", "my;net"), SsidsListPayload("Home;;Guest;Home;my\\;net".toByteArray()).data)
        // An empty answer gives an empty list, not null.
        assertEquals(listOf<String>(), SsidsListPayload(ByteArray(0)).data)
    }
}
