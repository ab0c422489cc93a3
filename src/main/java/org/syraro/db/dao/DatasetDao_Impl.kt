/*
 * Implements the dataset DAO by hand in the shape Room generates. Writes bind an entry's twelve
 * fields through __bindExerciseDC and target the table, inserting first and updating on a key
 * conflict; deletes bind only the id. Every read runs against the view and maps rows through
 * __readAll with one converter instance, either once as a suspend call or as a Flow that
 * re-queries whenever the invalidation tracker reports a change to the view, which it does for any
 * dataset write.
 */
package org.syraro.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.syraro.db.converters.ExerciseDCConverter
import org.syraro.db.entity.ExerciseDC

/**
 * Room-style implementation of DatasetDao. Writes go to the `dataset` table; reads run the
 * interface's SQL on the `exercise_definitions` view, which exposes `isCustomExercise` also as
 * `isCustom`.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DatasetDao_Impl(
    __db: RoomDatabase,
) : DatasetDao {
    private val __db: RoomDatabase

    /**
     * One converter instance serves both binding and reading.
     */
    private val __exerciseDCConverter: ExerciseDCConverter = ExerciseDCConverter()

    /**
     * Deletion matches on the id alone, so only the entry's id needs to be correct.
     */
    private val __deleteAdapterOfExerciseDC: EntityDeleteOrUpdateAdapter<ExerciseDC>

    private val __upsertAdapterOfExerciseDC: EntityUpsertAdapter<ExerciseDC>

    init {
        this.__db = __db
        this.__deleteAdapterOfExerciseDC = object : EntityDeleteOrUpdateAdapter<ExerciseDC>() {
            protected override fun createQuery(): String = "DELETE FROM `dataset` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: ExerciseDC) {
                statement.bindText(1, entity.id)
            }
        }
        // Insert first; on a primary-key conflict the update runs instead, so rows are never
        // replaced (a replace would delete the exercises that reference them by cascade).
        this.__upsertAdapterOfExerciseDC = EntityUpsertAdapter<ExerciseDC>(object : EntityInsertAdapter<ExerciseDC>() {
            protected override fun createQuery(): String =
                "INSERT INTO `dataset` (`id`,`name`,`force`,`level`,`mechanic`,`equipment`,`primaryMuscles`,`secondaryMuscles`,`instructions`,`category`,`images`,`isCustomExercise`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ExerciseDC) {
                __bindExerciseDC(statement, entity)
            }
        }, object : EntityDeleteOrUpdateAdapter<ExerciseDC>() {
            protected override fun createQuery(): String =
                "UPDATE `dataset` SET `id` = ?,`name` = ?,`force` = ?,`level` = ?,`mechanic` = ?,`equipment` = ?,`primaryMuscles` = ?,`secondaryMuscles` = ?,`instructions` = ?,`category` = ?,`images` = ?,`isCustomExercise` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: ExerciseDC) {
                __bindExerciseDC(statement, entity)
                // Position 13 is the WHERE id; it gets the same id as position 1, so an update
                // never changes a row's key.
                statement.bindText(13, entity.id)
            }
        })
    }

    /** Positions 1 to 12 follow the column lists of the insert and update above. */
    private fun __bindExerciseDC(statement: SQLiteStatement, entity: ExerciseDC) {
        // Positions must line up with the column order in the INSERT and UPDATE text.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpForce: String? = __exerciseDCConverter.forceToString(entity.force)
        // Null optional enums are bound as SQL NULL, which the nullable force, mechanic and
        // equipment columns accept.
        if (_tmpForce == null) statement.bindNull(3) else statement.bindText(3, _tmpForce)
        statement.bindText(4, __exerciseDCConverter.levelToString(entity.level))
        val _tmpMechanic: String? = __exerciseDCConverter.mechanicToString(entity.mechanic)
        if (_tmpMechanic == null) statement.bindNull(5) else statement.bindText(5, _tmpMechanic)
        val _tmpEquipment: String? = __exerciseDCConverter.equipmentToString(entity.equipment)
        if (_tmpEquipment == null) statement.bindNull(6) else statement.bindText(6, _tmpEquipment)
        // Lists are bound as JSON text, matching the TEXT NOT NULL columns.
        statement.bindText(7, __exerciseDCConverter.muscleListToString(entity.primaryMuscles))
        statement.bindText(8, __exerciseDCConverter.muscleListToString(entity.secondaryMuscles))
        statement.bindText(9, __exerciseDCConverter.stringListToString(entity.instructions))
        statement.bindText(10, __exerciseDCConverter.categoryToString(entity.category))
        statement.bindText(11, __exerciseDCConverter.stringListToString(entity.images))
        // The boolean is stored as 1 or 0, the values that the isCustom filters compare against.
        statement.bindLong(12, if (entity.isCustomExercise) 1L else 0L)
    }

    /**
     * Built-in entries only (isCustom = 0); createFlow runs the query again after every change the
     * tracker reports for the view.
     */
    public override fun getDataset(): Flow<List<ExerciseDC>> {
        val _sql: String = "SELECT * FROM exercise_definitions WHERE isCustom = 0"
        return createFlow(__db, false, arrayOf("exercise_definitions")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                __readAll(_stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The whole list is upserted in one transaction, so a failure part-way leaves no entry of this
     * call written.
     */
    public override suspend fun setDataset(exercises: List<ExerciseDC>): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfExerciseDC.upsert(_connection, exercises)
    }

    /**
     * Custom entries only (isCustom = 1), re-queried on every dataset change.
     */
    public override fun getCustomExercises(): Flow<List<ExerciseDC>> {
        val _sql: String = "SELECT * FROM exercise_definitions WHERE isCustom = 1"
        return createFlow(__db, false, arrayOf("exercise_definitions")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                __readAll(_stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A single entry is inserted, or updated in place when its id already exists.
     */
    public override suspend fun upsertExercise(exercise: ExerciseDC): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfExerciseDC.upsert(_connection, exercise)
    }

    /** Exercises logged with this entry go with it (foreign key ON DELETE CASCADE). */
    public override suspend fun deleteExercise(exercise: ExerciseDC): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfExerciseDC.handle(_connection, exercise)
    }

    /**
     * Emits null while no entry has this id, and a new value after each dataset change.
     */
    public override fun getExerciseFlowFromId(id: String): Flow<ExerciseDC?> {
        val _sql: String = "SELECT * FROM exercise_definitions WHERE id = ?"
        return createFlow(__db, false, arrayOf("exercise_definitions")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, id)
                __readAll(_stmt).firstOrNull()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Read-only and outside a transaction; returns null when no row matches.
     */
    public override suspend fun getExerciseFromId(id: String): ExerciseDC? {
        val _sql: String = "SELECT * FROM exercise_definitions WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, id)
                __readAll(_stmt).firstOrNull()
            } finally {
                _stmt.close()
            }
        }
    }

    /** Maps every row by column name; a column missing from the view throws. */
    private fun __readAll(_stmt: SQLiteStatement): List<ExerciseDC> {
        // The view's SELECT * has both isCustomExercise and its alias isCustom; mapping reads only
        // the original name.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfForce: Int = getColumnIndexOrThrow(_stmt, "force")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfMechanic: Int = getColumnIndexOrThrow(_stmt, "mechanic")
        val _columnIndexOfEquipment: Int = getColumnIndexOrThrow(_stmt, "equipment")
        val _columnIndexOfPrimaryMuscles: Int = getColumnIndexOrThrow(_stmt, "primaryMuscles")
        val _columnIndexOfSecondaryMuscles: Int = getColumnIndexOrThrow(_stmt, "secondaryMuscles")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfIsCustomExercise: Int = getColumnIndexOrThrow(_stmt, "isCustomExercise")
        val _result: MutableList<ExerciseDC> = mutableListOf()
        // Each step advances one row; an empty result gives an empty list.
        while (_stmt.step()) {
            _result.add(
                ExerciseDC(
                    _stmt.getText(_columnIndexOfId),
                    _stmt.getText(_columnIndexOfName),
                    __exerciseDCConverter.fromForce(if (_stmt.isNull(_columnIndexOfForce)) null else _stmt.getText(_columnIndexOfForce)),
                    __exerciseDCConverter.fromLevel(_stmt.getText(_columnIndexOfLevel)),
                    __exerciseDCConverter.fromMechanic(if (_stmt.isNull(_columnIndexOfMechanic)) null else _stmt.getText(_columnIndexOfMechanic)),
                    __exerciseDCConverter.fromEquipment(if (_stmt.isNull(_columnIndexOfEquipment)) null else _stmt.getText(_columnIndexOfEquipment)),
                    __exerciseDCConverter.fromMuscleList(_stmt.getText(_columnIndexOfPrimaryMuscles)),
                    __exerciseDCConverter.fromMuscleList(_stmt.getText(_columnIndexOfSecondaryMuscles)),
                    __exerciseDCConverter.fromStringList(_stmt.getText(_columnIndexOfInstructions)),
                    __exerciseDCConverter.fromCategory(_stmt.getText(_columnIndexOfCategory)),
                    __exerciseDCConverter.fromStringList(_stmt.getText(_columnIndexOfImages)),
                    _stmt.getLong(_columnIndexOfIsCustomExercise) != 0L,
                )
            )
        }
        return _result
    }

    public companion object {
        /**
         * Empty because this implementation builds its own ExerciseDCConverter instead of
         * receiving one.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
