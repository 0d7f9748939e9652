package eu.mitara.kult.utility;

import com.mitara.kult.ble.constant.VariantSpecificBleConstants;

/**
 * Constants of this app variant.
 */
public final class VariantSpecificConstants {

    private VariantSpecificConstants() {}

    /**
     * Manufacturer-data ID in the BLE advertising of a K-switch.
     */
    public static final int KSWITCH_MANUFACTURER_DATA_ID = 0x0A01;

    /**
     * Manufacturer-data ID in the BLE advertising of a thermostat V2.
     */
    public static final int THERM_V2_MANUFACTURER_DATA_ID = 0x0A02;

    public static final VariantSpecificBleConstants bleConstants = new VariantSpecificBleConstants() {
        @Override
        public int getThermV2ManufacturerDataId() {
            return THERM_V2_MANUFACTURER_DATA_ID;
        }

        @Override
        public int getKswitchManufacturerDataId() {
            return KSWITCH_MANUFACTURER_DATA_ID;
        }
    };
}
