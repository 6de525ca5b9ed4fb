package com.elralor.fyb.data.local.db

import androidx.room.RoomDatabase
import database.LibraryInfoDao
import database.VideoInfoDao

abstract class AppDatabase : RoomDatabase(){
    abstract fun libraryDao(): LibraryInfoDao
    abstract fun lessonDao(): VideoInfoDao
    companion object {
        /**
         * Makes a written instance visible to other threads at once.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

    }
}
