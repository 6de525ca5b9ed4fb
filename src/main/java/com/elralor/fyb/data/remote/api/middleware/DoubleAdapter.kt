/*
 * Gson adapter for nullable doubles. It accepts JSON numbers and numeric strings. Null and other
 * tokens give null. Writing emits the number or a JSON null.
 */
package com.elralor.fyb.data.remote.api.middleware

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class DoubleAdapter : TypeAdapter<Double?>() {
    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, value: Double?) {
        if (value == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.value(value)
        }
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Double? {
        when (jsonReader.peek()) {
            JsonToken.NULL -> {
                jsonReader.nextNull()
                return null
            }

            JsonToken.NUMBER -> return jsonReader.nextDouble()
            // "2.5" gives 2.5. A non-numeric string such as "abc" is still consumed but gives null
            // instead of failing the whole parse.
            JsonToken.STRING -> return try {
                java.lang.Double.valueOf(jsonReader.nextString())
            } catch (e: NumberFormatException) {
                null
            }
            else -> return null
        }
    }

}
