/*
 * Maps stored text to one of four device kinds, with UNKNOWN as the fallback.
 */
package eu.mitara.kult.database.entities

/**
 * What a hub-managed device drives.
 */
enum class ObjectType(
    val value: String
) {
    LIGHT("LIGHT"),
    DIMMER("DIMMER"),
    AUTOMATION("AUTOMATION"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun build(value: String?): ObjectType {
            // The match is case-sensitive, so "light" or null gives UNKNOWN.
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
