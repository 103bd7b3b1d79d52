/*
 * Holds one Room database per process, built on first request with the 1-to-2 migration and shared
 * by every caller of getDatabase.
 */
package com.evdaro.data.datastore

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class DataStoreDatabase : RoomDatabase() {

    abstract fun getEntityDao(): DataStoreDao
    abstract fun getTestDataDao(): TestDataDao

    companion object {
        @Volatile
        private var instance: DataStoreDatabase? = null

        /**
         * Uses double-checked locking: the volatile field is read without a lock, then read again
         * inside synchronized, so two threads racing past the null check still build only one
         * database.
         */
        fun getDatabase(context: Context): DataStoreDatabase {
            var tempInstance = instance
            return if (tempInstance == null) {
                synchronized(this) {
                    tempInstance = instance ?: Room.databaseBuilder(context, DataStoreDatabase::class.java, "datastore_db")
                        .addMigrations(DataStoreMigrations.getMIGRATION_1_2())
                        .build()
                    instance = tempInstance
                    tempInstance
                }
            } else {
                tempInstance
            }!!
        }
    }
}
