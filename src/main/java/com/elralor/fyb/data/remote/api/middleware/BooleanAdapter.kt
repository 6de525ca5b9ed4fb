/*
 * Gson adapter that reads booleans loosely. JSON null gives null, and a number is true unless it
 * is zero. A string is true only for "true" in any case. Any other token gives null. Writing emits
 * the value or a JSON null.
 */
package com.elralor.fyb.data.remote.api.middleware

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class BooleanAdapter : TypeAdapter<Boolean?>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Boolean?) {
            if (value == null) {
                out.nullValue()
            } else {
                out.value(value)
            }

    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Boolean? {
        when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }

            JsonToken.BOOLEAN -> return reader.nextBoolean()

            // For example, 0 gives false, while 1 or -3 gives true.
            JsonToken.NUMBER -> return reader.nextInt() != 0
            JsonToken.STRING -> {
                val booleanValue = reader.nextString()
                // "True" gives true, but "1" or "yes" gives false.
                return java.lang.Boolean.valueOf(booleanValue)
            }

            else -> {}
        }
        return null
    }

}
