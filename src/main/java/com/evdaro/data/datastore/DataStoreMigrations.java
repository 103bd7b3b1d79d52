/*
 * Holds the migration from version 1 to 2, which only checks its argument and runs no SQL, so a
 * version 1 file moves to version 2 with its tables untouched.
 */
package com.evdaro.data.datastore;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DataStoreMigrations {
    
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Nothing to migrate from version 1 to 2.
        }
    };
    
    public static final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }
}
