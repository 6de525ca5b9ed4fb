/*
 * Converts JSON text stored in Room columns into Kotlin lists with a new Gson for each call. Pages
 * convert in both directions, and string lists are only read back.
 */
package com.elralor.fyb.model.converter

import androidx.room.TypeConverter
import com.elralor.fyb.model.entity.Page
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RoomConverters {

    @TypeConverter
    fun stringToInstructor(value: String): List<String> {
        // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
        // would otherwise drop, so Gson knows what type to build.
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun stringToPages(value: String): List<Page> {
        val pageType = object : TypeToken<List<Page>>() {}.type
        return Gson().fromJson(value, pageType)
    }

    @TypeConverter
    fun pagesToString(pages: List<Page>): String = Gson().toJson(pages)

}
