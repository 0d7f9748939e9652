/*
 * Supplies the manufacturer-data IDs that scan results are matched against.
 */
package com.mitara.kult.ble.constant

interface VariantSpecificBleConstants {
    val thermV2ManufacturerDataId: Int
    val kswitchManufacturerDataId: Int
}
