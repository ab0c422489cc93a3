package org.syraro.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

@Suppress("FunctionName", "ClassName")
internal class AppDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
    /**
     * Version 3 to 4 needs no schema change, so only the version number advances.
     */
    override fun migrate(connection: SQLiteConnection) {
        // No schema statements are needed for this version step.
    }
}
