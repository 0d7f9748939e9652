/*
 * Device kinds a scan result can be classified as.
 */
package com.mitara.kult.ble.data

enum class BtDeviceType {
    KOSMOS,
    THERMV2
}
