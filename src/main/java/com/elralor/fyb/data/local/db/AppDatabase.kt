/*
 * Room database exposing the library and video DAOs. buildDatabase makes a new "fyb.db" handle on
 * each call and does not set INSTANCE, so callers must store it there.
 */
package com.elralor.fyb.data.local.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import database.LibraryInfoDao
import database.Migrations
import database.VideoInfoDao

abstract class AppDatabase : RoomDatabase(){
    abstract fun libraryInfoDao(): LibraryInfoDao
    abstract fun videoInfoDao(): VideoInfoDao
    companion object {
        @JvmField
        @Volatile
        var INSTANCE: AppDatabase? = null

        fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "fyb.db")
                .addMigrations(Migrations.migrationV7, Migrations.migrationV8, Migrations.migrationV9,
                    Migrations.migrationV10, Migrations.migrationV11)
                .build()
    }
}
