package com.mitara.kult.ble.communication.codecs

/**
 * The text form of a payload: fields joined by ';'. A ';' or '\' inside a field (an SSID, a password)
 * is preceded by '\', so that decode gives back exactly the fields that encode was given.
 */
object Utf8SemicolonEscape {
    private const val SEPARATOR = ';'
    private const val ESCAPE = '\\'

    fun encode(vararg fields: String): String =
        fields.joinToString(SEPARATOR.toString()) { field ->
            field.replace("$ESCAPE", "$ESCAPE$ESCAPE").replace("$SEPARATOR", "$ESCAPE$SEPARATOR")
        }

    fun decode(text: String): List<String> {
        val fields = mutableListOf<String>()
        val field = StringBuilder()
        var escaped = false
        for (c in text) {
            when {
                escaped -> { field.append(c); escaped = false }
                c == ESCAPE -> escaped = true
                c == SEPARATOR -> { fields.add(field.toString()); field.setLength(0) }
                else -> field.append(c)
            }
        }
        fields.add(field.toString())
        return fields
    }
}
