/*
 * Checks NetworkSettingsPayload in both directions. An eleven-field ';'-separated answer is read
 * into Data, and buildFrom turns Data into fields that read back as an equal Data.
 */
package com.mitara.kult.ble.communication

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The network settings a device reports, and the ones the app sends it. */
class NetworkSettingsPayloadTest {

    @Test
    fun elevenFieldsWithInvertedFlags() {
        // Field 4 "0" gives useDhcp true and field 8 "1" gives useAutoDns false, so both flags are
        // stored inverted.
        val data = NetworkSettingsPayload("1;0;Home;secret;0;0.0.0.0;0.0.0.0;0.0.0.0;1;10.0.0.1;10.0.0.2").data!!
        assertEquals("Home", data.ssid)
        assertEquals("secret", data.password)
        assertEquals(true, data.useDhcp)
        assertEquals(false, data.useAutoDns)
        assertEquals("10.0.0.1", data.dns1)
        assertEquals("10.0.0.2", data.dns2)
    }

    @Test
    fun anyOtherFieldCountGivesNoData() {
        assertNull(NetworkSettingsPayload("1;0;Home;secret;0;0.0.0.0;0.0.0.0;0.0.0.0;0;0.0.0.0").data)
        // With no data, toString prints "null".
        assertEquals("null", NetworkSettingsPayload("").toString())
    }

    @Test
    fun aManualSetupWithSeparatorsInTheTextComesBackWhole() {
        // buildFrom must escape the separator and the backslash so the text splits back into the
        // same eleven fields.
        val sent = NetworkSettingsPayload.Data("my;net", "p\\ss;", false, "10.0.0.20", "255.255.255.0",
            "10.0.0.1", false, "10.0.0.1", "10.0.0.2")
        assertEquals(sent, NetworkSettingsPayload(NetworkSettingsPayload.buildFrom(sent).bytes).data)
    }

    @Test
    fun automaticSettingsSendZeroAddresses() {
        val sent = NetworkSettingsPayload.buildFrom(NetworkSettingsPayload.Data("Home", "pw", ipAddress = "10.0.0.9"))
        assertEquals(listOf("1", "0", "Home", "pw", "0", "0.0.0.0", "0.0.0.0", "0.0.0.0", "0", "0.0.0.0", "0.0.0.0"),
            sent.utf8PayloadParts)
    }
}
