/*
 * Moves the database from version 4 to 5. It adds a position column to workouts, then rebuilds
 * exercises by copying it into a new table, dropping the old one and renaming the copy. The order
 * matters: rows are copied before the drop, and indexes are created only after the rename.
 */
package org.syraro.db

import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("FunctionName", "ClassName")
internal class AppDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite only accepts a NOT NULL ADD COLUMN on a populated table when there is a default,
        // so existing workouts get position 0.
        connection.execSQL("ALTER TABLE `workouts` ADD COLUMN `position` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_exercises` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idExerciseDC` TEXT NOT NULL, `notes` TEXT NOT NULL, `setMode` TEXT NOT NULL, `restTime` INTEGER NOT NULL, `position` INTEGER NOT NULL DEFAULT 0, `workoutId` INTEGER NOT NULL, FOREIGN KEY(`workoutId`) REFERENCES `workouts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`idExerciseDC`) REFERENCES `dataset`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        // Ids are copied unchanged, so rows that point at exercise ids still match. The old table
        // must already have a position column, or this statement fails.
        connection.execSQL(
            "INSERT INTO `_new_exercises` (`id`,`idExerciseDC`,`notes`,`setMode`,`restTime`,`position`,`workoutId`) SELECT `id`,`idExerciseDC`,`notes`,`setMode`,`restTime`,`position`,`workoutId` FROM `exercises`",
        )
        // Dropping the table also drops its indexes, which is why they are re-created after the
        // rename.
        connection.execSQL("DROP TABLE `exercises`")
        connection.execSQL("ALTER TABLE `_new_exercises` RENAME TO `exercises`")
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_exercises_workoutId` ON `exercises` (`workoutId`)",
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_exercises_workoutId_position` ON `exercises` (`workoutId`, `position`)",
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_exercises_idExerciseDC` ON `exercises` (`idExerciseDC`)",
        )
        // Checks the rebuilt rows against workouts and dataset. Room's helper throws if any
        // foreign key is violated.
        foreignKeyCheck(connection, "exercises")
    }
}
