/*
 * Gson adapter for nullable ints. It reads numbers, booleans and numeric strings, and null or any
 * other token gives null. Writing emits the number or a JSON null.
 */
package com.elralor.fyb.data.remote.api.middleware

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class IntegerAdapter : TypeAdapter<Int?>() {
    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, value: Int?) {
        if (value == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.value(value)
        }
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Int? {
        when (jsonReader.peek()) {
            JsonToken.NULL -> {
                jsonReader.nextNull()
                return null
            }

            JsonToken.NUMBER -> return jsonReader.nextInt()
            // true becomes 1 and false becomes 0.
            JsonToken.BOOLEAN -> return if (jsonReader.nextBoolean()) 1 else 0
            JsonToken.STRING -> return try {
                // "42" gives 42, while "4.2" or "abc" makes valueOf throw, so the result is null.
                Integer.valueOf(jsonReader.nextString())
            } catch (e: NumberFormatException) {
                null
            }
            else -> {}
        }
        return null
    }

}
