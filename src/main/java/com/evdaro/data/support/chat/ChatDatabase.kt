/*
 * Declares a Room database whose single accessor supplies the MessageDao.
 */
package com.evdaro.data.support.chat

import androidx.room.RoomDatabase
import com.evdaro.core.chat.MessageDao

abstract class ChatDatabase: RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
