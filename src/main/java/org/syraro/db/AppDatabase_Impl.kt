/*
 * Opens, creates and checks the database file for schema version 5. A fresh file gets the tables,
 * indices, view and master row from the constants in the companion object; an older file gets the
 * view in onPreMigrate, then the auto-migrations, and either way onValidateSchema compares the
 * result with expectedTables and CREATE_VIEW. The same TABLES list drives dropping, clearing and
 * change tracking, and the tracker maps the view to the dataset table so view queries are
 * refreshed after dataset writes. DAO implementations are built lazily, one per database instance.
 */
package org.syraro.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import org.syraro.db.dao.DatasetDao
import org.syraro.db.dao.DatasetDao_Impl
import org.syraro.db.dao.MeasurementDao
import org.syraro.db.dao.MeasurementDao_Impl
import org.syraro.db.dao.WorkoutDao
import org.syraro.db.dao.WorkoutDao_Impl

/**
 * Room-style implementation of AppDatabase: creates schema version 5, upgrades version 3 and 4
 * files through the two auto-migrations and checks the result against the expected schema.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "LocalVariableName")
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on its first call and the same instance is returned afterwards.
     */
    private val _workoutDao: Lazy<WorkoutDao> = lazy { WorkoutDao_Impl(this) }

    private val _datasetDao: Lazy<DatasetDao> = lazy { DatasetDao_Impl(this) }

    private val _measurementDao: Lazy<MeasurementDao> = lazy { MeasurementDao_Impl(this) }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 5 and the same identity hash, passed for both hash arguments, are what the file
        // is checked against on open.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5, IDENTITY_HASH, IDENTITY_HASH) {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Tables and indices are created before the view that reads from dataset.
                CREATE_STATEMENTS.forEach { connection.execSQL(it) }
                connection.execSQL(CREATE_VIEW)
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // One fixed row holds the identity hash; OR REPLACE keeps it to one row when this
                // runs again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // The view is dropped before the tables, since it selects from dataset.
                connection.execSQL("DROP VIEW IF EXISTS `${ExerciseDefinitions.NAME}`")
                TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(connection)
            }

            // The view is not part of the given auto-migrations, so older files get it here,
            // before the migrations run and the schema is validated.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes full-text-search sync triggers before migrating; no FTS table is
                // declared here, so this has nothing to remove.
                dropFtsSyncTriggers(connection)
                connection.execSQL(CREATE_VIEW.replace("CREATE VIEW", "CREATE VIEW IF NOT EXISTS"))
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Each expected table is read back from the file and compared field by field; the
            // first mismatch returns failure with both descriptions in the message, and the view
            // is compared only after all tables match.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                for (_expected in expectedTables()) {
                    val _existing: TableInfo = TableInfo.read(connection, _expected.name)
                    if (_expected != _existing) {
                        return RoomOpenDelegate.ValidationResult(false, "${_expected.name}.\n Expected:\n$_expected\n Found:\n$_existing")
                    }
                }
                // The view is compared by its name and the SQL text in CREATE_VIEW.
                val _expectedView = ViewInfo(ExerciseDefinitions.NAME, CREATE_VIEW)
                val _existingView: ViewInfo = ViewInfo.read(connection, ExerciseDefinitions.NAME)
                if (_expectedView != _existingView) {
                    return RoomOpenDelegate.ValidationResult(false, "${ExerciseDefinitions.NAME}.\n Expected:\n$_expectedView\n Found:\n$_existingView")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // No FTS shadow tables exist, so that map stays empty.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, kotlin.collections.Set<String>> = mutableMapOf()
        // A write to dataset invalidates exercise_definitions, which is how the DAO flows that
        // query the view learn of upserts and deletes.
        _viewTables.put(ExerciseDefinitions.NAME, setOf("dataset"))
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
    }

    public override fun clearAllTables() {
        // The true tells Room these tables have foreign keys, and every table in TABLES is
        // emptied.
        super.performClear(true, *TABLES)
    }

    /**
     * Lists, per DAO, the converter classes that must be supplied from outside;
     * MeasurementDao_Impl's list is mapped with .kotlin to get KClass values like the others.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(WorkoutDao::class, WorkoutDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DatasetDao::class, DatasetDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(MeasurementDao::class, MeasurementDao_Impl.getRequiredConverters().map { it.kotlin })
        return _typeConvertersMap
    }

    /**
     * Neither auto-migration needs a spec class, so the set is empty.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): kotlin.collections.Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Both steps are returned so a version 3 file is upgraded to 4 and then to 5.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(AppDatabase_AutoMigration_3_4_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_4_5_Impl())
        return _autoMigrations
    }

    /**
     * Each accessor returns the lazily built instance, so repeated calls share one DAO.
     */
    public override fun workoutDao(): WorkoutDao = _workoutDao.value

    public override fun datasetDao(): DatasetDao = _datasetDao.value

    public override fun measurementDao(): MeasurementDao = _measurementDao.value

    private companion object {
        /**
         * Written into room_master_table on creation and given to the open delegate for the check
         * on later opens.
         */
        const val IDENTITY_HASH = "6f1c2a5e9b3d4c7a8e0f1b2c3d4e5f60"

        /**
         * Used by dropAllTables, clearAllTables and the invalidation tracker; a table left out of
         * this list is neither dropped, cleared nor tracked.
         */
        val TABLES = arrayOf("workouts", "exercises", "sets", "dataset", "measurements")

        /** Version 5: the exercises table exactly as migration 4→5 rebuilds it. */
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `workouts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routineId` INTEGER NOT NULL, `notes` TEXT NOT NULL, `title` TEXT NOT NULL, `state` TEXT NOT NULL, `timeElapsed` INTEGER NOT NULL, `created` TEXT NOT NULL, `completed` TEXT NOT NULL, `position` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `dataset` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `force` TEXT, `level` TEXT NOT NULL, `mechanic` TEXT, `equipment` TEXT, `primaryMuscles` TEXT NOT NULL, `secondaryMuscles` TEXT NOT NULL, `instructions` TEXT NOT NULL, `category` TEXT NOT NULL, `images` TEXT NOT NULL, `isCustomExercise` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `exercises` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idExerciseDC` TEXT NOT NULL, `notes` TEXT NOT NULL, `setMode` TEXT NOT NULL, `restTime` INTEGER NOT NULL, `position` INTEGER NOT NULL DEFAULT 0, `workoutId` INTEGER NOT NULL, FOREIGN KEY(`workoutId`) REFERENCES `workouts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`idExerciseDC`) REFERENCES `dataset`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_exercises_workoutId` ON `exercises` (`workoutId`)",
            "CREATE INDEX IF NOT EXISTS `index_exercises_workoutId_position` ON `exercises` (`workoutId`, `position`)",
            "CREATE INDEX IF NOT EXISTS `index_exercises_idExerciseDC` ON `exercises` (`idExerciseDC`)",
            "CREATE TABLE IF NOT EXISTS `sets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `load` REAL NOT NULL, `reps` INTEGER NOT NULL, `elapsedTime` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `exerciseId` INTEGER NOT NULL, FOREIGN KEY(`exerciseId`) REFERENCES `exercises`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_sets_exerciseId` ON `sets` (`exerciseId`)",
            "CREATE TABLE IF NOT EXISTS `measurements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bodyWeight` REAL NOT NULL, `bodyFatPercentage` INTEGER NOT NULL, `muscleMassPercentage` INTEGER NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL)",
        )

        /**
         * The same text is executed on creation and compared with the file's view during
         * validation.
         */
        const val CREATE_VIEW = "CREATE VIEW `${ExerciseDefinitions.NAME}` AS ${ExerciseDefinitions.QUERY}"

        /**
         * Columns are non-null by default; pk 0 marks a column outside the primary key and pk 1
         * the first key column, so col("id", "INTEGER", pk = 1) matches the INTEGER PRIMARY KEY
         * columns.
         */
        private fun col(name: String, type: String, notNull: Boolean = true, pk: Int = 0, default: String? = null) =
            TableInfo.Column(name, type, notNull, pk, default, TableInfo.CREATED_FROM_ENTITY)

        /**
         * Columns are keyed by name, so their order does not matter in the comparison, but every
         * name, type, nullability and default must match.
         */
        private fun table(name: String, vararg columns: TableInfo.Column, fks: kotlin.collections.Set<TableInfo.ForeignKey> = emptySet(), indices: kotlin.collections.Set<TableInfo.Index> = emptySet()) =
            TableInfo(name, columns.associateBy { it.name }, fks, indices)

        /**
         * Arguments are the referenced table, ON DELETE CASCADE, ON UPDATE NO ACTION, the local
         * column and the referenced id, matching the clauses in CREATE_STATEMENTS.
         */
        private fun cascade(table: String, column: String) = TableInfo.ForeignKey(table, "CASCADE", "NO ACTION", listOf(column), listOf("id"))

        /**
         * Indices are non-unique and every column is ascending, as in the CREATE INDEX statements.
         */
        private fun index(name: String, vararg columns: String) = TableInfo.Index(name, false, columns.toList(), columns.map { "ASC" })

        /**
         * Must agree with CREATE_STATEMENTS, or a freshly created file fails its own check; for
         * example position has default "0" here because the SQL declares DEFAULT 0.
         */
        fun expectedTables(): List<TableInfo> = listOf(
            table(
                "workouts", col("id", "INTEGER", pk = 1), col("routineId", "INTEGER"), col("notes", "TEXT"), col("title", "TEXT"),
                col("state", "TEXT"), col("timeElapsed", "INTEGER"), col("created", "TEXT"), col("completed", "TEXT"),
                col("position", "INTEGER", default = "0"),
            ),
            table(
                "exercises", col("id", "INTEGER", pk = 1), col("idExerciseDC", "TEXT"), col("notes", "TEXT"), col("setMode", "TEXT"),
                col("restTime", "INTEGER"), col("position", "INTEGER", default = "0"), col("workoutId", "INTEGER"),
                fks = setOf(cascade("workouts", "workoutId"), cascade("dataset", "idExerciseDC")),
                indices = setOf(
                    index("index_exercises_workoutId", "workoutId"),
                    index("index_exercises_workoutId_position", "workoutId", "position"),
                    index("index_exercises_idExerciseDC", "idExerciseDC"),
                ),
            ),
            table(
                "sets", col("id", "INTEGER", pk = 1), col("load", "REAL"), col("reps", "INTEGER"), col("elapsedTime", "INTEGER"),
                col("completed", "INTEGER"), col("exerciseId", "INTEGER"),
                fks = setOf(cascade("exercises", "exerciseId")), indices = setOf(index("index_sets_exerciseId", "exerciseId")),
            ),
            table(
                "dataset", col("id", "TEXT", pk = 1), col("name", "TEXT"), col("force", "TEXT", notNull = false), col("level", "TEXT"),
                col("mechanic", "TEXT", notNull = false), col("equipment", "TEXT", notNull = false), col("primaryMuscles", "TEXT"),
                col("secondaryMuscles", "TEXT"), col("instructions", "TEXT"), col("category", "TEXT"), col("images", "TEXT"),
                col("isCustomExercise", "INTEGER"),
            ),
            table(
                "measurements", col("id", "INTEGER", pk = 1), col("bodyWeight", "REAL"), col("bodyFatPercentage", "INTEGER"),
                col("muscleMassPercentage", "INTEGER"), col("date", "TEXT"), col("notes", "TEXT"),
            ),
        )
    }
}
