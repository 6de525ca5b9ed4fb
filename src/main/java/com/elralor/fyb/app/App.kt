/*
 * Application start-up. It reads the bundled library.json asset, parses it into a List of Library
 * and puts those entries into Registry.entries in place of any already there. It then makes night
 * mode follow the system and configures Purchases with debug logs off. An IOException while
 * reading the asset is only printed, so Registry is left unchanged and the rest of setup still
 * runs.
 */
package com.elralor.fyb.app

import androidx.appcompat.app.AppCompatDelegate
import app.library.ui.Registry
import com.elralor.fyb.model.entity.Library
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import dagger.hilt.android.HiltAndroidApp
import java.io.IOException

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()

        try {
            val assets = assets
            val inputStream = assets.open("library.json")
            val stringContent = inputStream.bufferedReader().use {
                it.readText()
            }
            // The anonymous TypeToken subclass keeps the List<Library> element type at run time,
            // so Gson can build Library objects rather than untyped maps.
            val typeAdapterToken = object : TypeToken<List<Library>>() {}
            val gson = Gson()
            val libraries = gson.fromJson<List<Library>>(stringContent, typeAdapterToken.type)
            Registry.entries.clear()
            Registry.entries.addAll(libraries)
        }
        catch (e: IOException) {
            e.printStackTrace()
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        Purchases.debugLogsEnabled = false
        Purchases.configure(
            PurchasesConfiguration.Builder(
                context = this,
                apiKey = "REVENUECAT_API_KEY"
            ).build()
        )
    }
}
