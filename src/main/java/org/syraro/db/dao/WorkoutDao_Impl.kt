/*
 * Stores and reads workouts, their exercises, each exercise's sets and the dataset row that
 * describes each exercise, all in a Room database. Writes go through nine adapters built once in
 * init. Each adapter pairs one SQL statement with a bind method that fills its placeholders from
 * an entity. Reads prepare SQL on a connection lent either by performSuspending, for one-shot
 * suspend calls, or by createFlow, for queries that re-run when their watched tables change.
 * Nested results are built bottom-up: the parent rows' keys are gathered into a map, a child query
 * fills that map, and a second pass over the same parent rows pairs each parent with its finished
 * children. Enum columns are stored as constant names, and date and dataset columns go through two
 * converter fields.
 */
package org.syraro.db.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import java.time.LocalDateTime

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import org.syraro.db.converters.ExerciseDCConverter
import org.syraro.db.converters.LocalDateTimeConverter
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout
import org.syraro.db.relations.ExerciseWithSets
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.enums.SetMode
import org.syraro.enums.WorkoutState
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Force
import org.syraro.enums.exercise.Level
import org.syraro.enums.exercise.Mechanic

/**
 * Silences warnings about unchecked casts and about the double-underscore local names used
 * throughout the class; it has no effect at run time.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class WorkoutDao_Impl(
    __db: RoomDatabase,
) : WorkoutDao {
    /**
     * The database every method runs against. Each call passes it to performSuspending,
     * performInTransactionSuspending or createFlow, which lend a connection only for the length of
     * the lambda. No prepared statement in this class outlives the call that made it.
     */
    private val __db: RoomDatabase

    /**
     * All nine adapters are created once in init and shared by every call. Each one pairs a fixed
     * SQL string with a bind method that fills the ? marks from an entity, left to right, so the
     * slot numbers in bind must follow the column order written in createQuery.
     */
    private val __insertAdapterOfWorkout: EntityInsertAdapter<Workout>

    private val __insertAdapterOfExercise: EntityInsertAdapter<Exercise>

    private val __insertAdapterOfSet: EntityInsertAdapter<Set>

    private val __deleteAdapterOfWorkout: EntityDeleteOrUpdateAdapter<Workout>

    private val __deleteAdapterOfExercise: EntityDeleteOrUpdateAdapter<Exercise>

    private val __deleteAdapterOfSet: EntityDeleteOrUpdateAdapter<Set>

    private val __updateAdapterOfWorkout: EntityDeleteOrUpdateAdapter<Workout>

    private val __updateAdapterOfExercise: EntityDeleteOrUpdateAdapter<Exercise>

    private val __updateAdapterOfSet: EntityDeleteOrUpdateAdapter<Set>

    /**
     * Turns LocalDateTime into the text stored in created and completed, and back again. A null
     * from fromLocalDateTime on write leads to bindNull. A null from toLocalDateTime on read makes
     * every Workout reader throw, because Workout takes non-null dates.
     */
    private val __localDateTimeConverter: LocalDateTimeConverter = LocalDateTimeConverter()

    /**
     * Decodes the dataset columns (force, level, mechanic, equipment, the muscle and string lists,
     * and category) when ExerciseDC rows are loaded as a relation. No method in this class writes
     * through it.
     */
    private val __exerciseDCConverter: ExerciseDCConverter = ExerciseDCConverter()
    init {
        this.__db = __db
        // nullif(?, 0) turns an id of 0 into NULL, so a Workout built with id 0 gets its key from
        // SQLite, while any other id is written as given. OR ABORT means a clash on a unique or
        // primary key cancels this one statement and comes back as an exception from the insert
        // call.
        this.__insertAdapterOfWorkout = object : EntityInsertAdapter<Workout>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `workouts` (`id`,`routineId`,`notes`,`title`,`state`,`timeElapsed`,`created`,`completed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

            // Slots 1 to 8 are id, routineId, notes, title, state, timeElapsed, created and
            // completed, in the same order as the column list above. Inserting a column in the
            // middle of that list means renumbering every later slot.
            protected override fun bind(statement: SQLiteStatement, entity: Workout) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.routineId)
                statement.bindText(3, entity.notes)
                statement.bindText(4, entity.title)
                // state is stored as the constant's name, so WorkoutState.COMPLETED is written as
                // the text COMPLETED. That is the exact spelling __WorkoutState_stringToEnum
                // expects when the row is read back.
                statement.bindText(5, __WorkoutState_enumToString(entity.state))
                // Widening Int to Long loses nothing. Readers narrow the value again with toInt,
                // so the round trip is exact for any Int.
                statement.bindLong(6, entity.timeElapsed.toLong())
                // A null converter result stores SQL NULL rather than failing here. The failure
                // comes later, when any reader in this class meets that row and throws because
                // created must be non-null.
                val _tmpCreated: String? = __localDateTimeConverter.fromLocalDateTime(entity.created)
                if (_tmpCreated == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCreated)
                }
                val _tmpCompleted: String? = __localDateTimeConverter.fromLocalDateTime(entity.completed)
                if (_tmpCompleted == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpCompleted)
                }
            }
        }
        // Uses the same zero-id rule as workouts. workoutId is the column that
        // __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets groups on, so an
        // exercise only shows up under a workout when this value equals that workout's id.
        this.__insertAdapterOfExercise = object : EntityInsertAdapter<Exercise>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `exercises` (`id`,`idExerciseDC`,`notes`,`setMode`,`restTime`,`workoutId`) VALUES (nullif(?, 0),?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Exercise) {
                statement.bindLong(1, entity.id)
                // idExerciseDC is text and is matched against dataset.id when ExerciseWithSets is
                // read. If no dataset row has this id, those reads throw.
                statement.bindText(2, entity.idExerciseDC)
                statement.bindText(3, entity.notes)
                // The set mode is stored by constant name; for example,
                // SetMode.BODYWEIGHT_WITH_LOAD is written as BODYWEIGHT_WITH_LOAD and decoded by
                // __SetMode_stringToEnum.
                statement.bindText(4, __SetMode_enumToString(entity.setMode))
                statement.bindLong(5, entity.restTime.toLong())
                statement.bindLong(6, entity.workoutId)
            }
        }
        // Follows the same zero-id rule. exerciseId is the key that
        // __fetchRelationshipsetsAsorgSyraroDbEntitySet and getSetsFromExercise filter on, linking
        // each set to one exercise.
        this.__insertAdapterOfSet = object : EntityInsertAdapter<Set>() {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `sets` (`id`,`load`,`reps`,`elapsedTime`,`completed`,`exerciseId`) VALUES (nullif(?, 0),?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Set) {
                statement.bindLong(1, entity.id)
                // load is bound as a Double, so fractional weights such as 22.5 are kept as they
                // are.
                statement.bindDouble(2, entity.load)
                statement.bindLong(3, entity.reps.toLong())
                statement.bindLong(4, entity.elapsedTime.toLong())
                // SQLite has no boolean type, so completed is stored as 1 for true and 0 for
                // false. Readers treat any nonzero value as true.
                val _tmp: Int = if (entity.completed) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                statement.bindLong(6, entity.exerciseId)
            }
        }
        // Deletes match on id alone, so every other field of the passed Workout is ignored. An id
        // with no row deletes nothing and raises no error.
        this.__deleteAdapterOfWorkout = object : EntityDeleteOrUpdateAdapter<Workout>() {
            protected override fun createQuery(): String = "DELETE FROM `workouts` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Workout) {
                statement.bindLong(1, entity.id)
            }
        }
        // Deletes only the matching row of the exercises table. This class issues no statement
        // that also removes that exercise's sets.
        this.__deleteAdapterOfExercise = object : EntityDeleteOrUpdateAdapter<Exercise>() {
            protected override fun createQuery(): String = "DELETE FROM `exercises` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Exercise) {
                statement.bindLong(1, entity.id)
            }
        }
        // Same id-only match for sets. A Set whose id is 0, as before its first insert, matches a
        // row only if one really has key 0.
        this.__deleteAdapterOfSet = object : EntityDeleteOrUpdateAdapter<Set>() {
            protected override fun createQuery(): String = "DELETE FROM `sets` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Set) {
                statement.bindLong(1, entity.id)
            }
        }
        // Finds the row by the entity's id and rewrites every column, id included. Both the SET id
        // and the WHERE id are bound from entity.id, so the key never changes. OR ABORT turns a
        // constraint clash into an exception, and an id with no row updates nothing.
        this.__updateAdapterOfWorkout = object : EntityDeleteOrUpdateAdapter<Workout>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `workouts` SET `id` = ?,`routineId` = ?,`notes` = ?,`title` = ?,`state` = ?,`timeElapsed` = ?,`created` = ?,`completed` = ? WHERE `id` = ?"

            // Slots 1 to 8 follow the SET list. The WHERE clause's ? comes ninth, so any column
            // added to SET pushes the WHERE slot further back.
            protected override fun bind(statement: SQLiteStatement, entity: Workout) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.routineId)
                statement.bindText(3, entity.notes)
                statement.bindText(4, entity.title)
                statement.bindText(5, __WorkoutState_enumToString(entity.state))
                statement.bindLong(6, entity.timeElapsed.toLong())
                val _tmpCreated: String? = __localDateTimeConverter.fromLocalDateTime(entity.created)
                if (_tmpCreated == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCreated)
                }
                val _tmpCompleted: String? = __localDateTimeConverter.fromLocalDateTime(entity.completed)
                if (_tmpCompleted == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpCompleted)
                }
                // The ninth slot feeds the WHERE clause. The bound id is the same value as slot 1,
                // which is why the update can never move a row to a different key.
                statement.bindLong(9, entity.id)
            }
        }
        // There are seven slots here: six for the SET list and the seventh for WHERE id.
        // Reparenting an exercise to another workout works by changing workoutId, since that
        // column is rewritten too.
        this.__updateAdapterOfExercise = object : EntityDeleteOrUpdateAdapter<Exercise>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `exercises` SET `id` = ?,`idExerciseDC` = ?,`notes` = ?,`setMode` = ?,`restTime` = ?,`workoutId` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Exercise) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.idExerciseDC)
                statement.bindText(3, entity.notes)
                statement.bindText(4, __SetMode_enumToString(entity.setMode))
                statement.bindLong(5, entity.restTime.toLong())
                statement.bindLong(6, entity.workoutId)
                statement.bindLong(7, entity.id)
            }
        }
        // Same layout as the exercise update: six SET slots, then the id for WHERE in slot 7.
        // completed uses the same 1/0 encoding as the insert.
        this.__updateAdapterOfSet = object : EntityDeleteOrUpdateAdapter<Set>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `sets` SET `id` = ?,`load` = ?,`reps` = ?,`elapsedTime` = ?,`completed` = ?,`exerciseId` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Set) {
                statement.bindLong(1, entity.id)
                statement.bindDouble(2, entity.load)
                statement.bindLong(3, entity.reps.toLong())
                statement.bindLong(4, entity.elapsedTime.toLong())
                val _tmp: Int = if (entity.completed) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                statement.bindLong(6, entity.exerciseId)
                statement.bindLong(7, entity.id)
            }
        }
    }

    /**
     * Runs as a write (read-only false) inside its own transaction (true) and returns the key
     * SQLite assigned. For example, a Workout passed with id 0 binds NULL to id, and the returned
     * number is the new row's id, which exercises must then carry in workoutId.
     */
    public override suspend fun addWorkout(workout: Workout): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfWorkout.insertAndReturnId(_connection, workout)
        _result
    }

    /**
     * Returns the new exercise key. Sets must store that key in exerciseId to be loaded under this
     * exercise by the relation readers.
     */
    public override suspend fun addExercise(exercise: Exercise): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfExercise.insertAndReturnId(_connection, exercise)
        _result
    }

    /**
     * Returns nothing, so the key of the new set is not handed back. A caller that needs it has to
     * read the sets again, for example with getSetsFromExercise.
     */
    public override suspend fun addSet(set: Set): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfSet.insert(_connection, set)
    }

    /**
     * Runs WorkoutDao's own body for this method inside one transaction. All the rows it writes
     * therefore commit together; if it throws, none of them stay. Each single-entity method below
     * opens a separate transaction per call instead.
     */
    public override suspend fun addWorkoutWithExercisesAndSets(ws: WorkoutWithExercisesAndSets): Unit = performInTransactionSuspending(__db) {
        super@WorkoutDao_Impl.addWorkoutWithExercisesAndSets(ws)
    }

    /**
     * Each delete and update opens its own write transaction, so several of these calls in a row
     * are not atomic together. The count of affected rows returned by handle is discarded.
     */
    public override suspend fun deleteWorkout(workout: Workout): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfWorkout.handle(_connection, workout)
    }

    public override suspend fun deleteExercise(exercise: Exercise): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfExercise.handle(_connection, exercise)
    }

    public override suspend fun deleteSet(set: Set): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfSet.handle(_connection, set)
    }

    /**
     * A Workout whose id matches no row leaves the table unchanged and the call still returns
     * normally, because the affected-row count is not checked.
     */
    public override suspend fun updateWorkout(workout: Workout): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfWorkout.handle(_connection, workout)
    }

    public override suspend fun updateExercise(exercise: Exercise): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfExercise.handle(_connection, exercise)
    }

    public override suspend fun updateSet(set: Set): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfSet.handle(_connection, set)
    }

    /**
     * The statement is prepared for this call only and closed in finally, so it is released even
     * when binding or step throws. Position is bound to the first ? and id to the second,
     * following their order in the SQL.
     */
    public override suspend fun updateWorkoutPosition(id: Long, position: Int): Unit {
        val _sql: String = "UPDATE workouts SET position = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, position.toLong())
                _stmt.bindLong(2, id)
                // A single step runs the UPDATE. Its Boolean result, which reports whether a row
                // was produced, is not used for a write.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The Flow runs this block when it is collected and again whenever the workouts table is
     * invalidated, so a write to that table through this database makes it emit a fresh list. No
     * transaction is used (false) because only one query runs. Rows come in ascending order of the
     * stored created text.
     */
    public override fun getWorkoutsByState(ws: WorkoutState): Flow<List<Workout>> {
        val _sql: String = "SELECT * FROM workouts WHERE state = ? ORDER BY created"
        return createFlow(__db, false, arrayOf("workouts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, __WorkoutState_enumToString(ws))
                // Columns are found by name in the SELECT * result, so reordering table columns is
                // harmless. A column that is missing or renamed throws here, before any row is
                // read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfTimeElapsed: Int = getColumnIndexOrThrow(_stmt, "timeElapsed")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                // This reader also looks up position and passes it to Workout as a ninth argument.
                // None of the other Workout readers in this class do so.
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _result: MutableList<Workout> = mutableListOf()
                // Builds one Workout per row. A state with no rows yields an empty list, not an
                // error.
                while (_stmt.step()) {
                    val _item: Workout
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoutineId: Long
                    _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpState: WorkoutState
                    _tmpState = __WorkoutState_stringToEnum(_stmt.getText(_columnIndexOfState))
                    val _tmpTimeElapsed: Int
                    // getLong followed by toInt keeps only the low 32 bits, so a stored value
                    // outside the Int range comes back wrapped rather than failing.
                    _tmpTimeElapsed = _stmt.getLong(_columnIndexOfTimeElapsed).toInt()
                    val _tmpCreated: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreated)
                    }
                    // created is nullable in SQL but not in Workout. A NULL column, or a converter
                    // that returns null, reaches error, which throws IllegalStateException and
                    // fails the whole emission instead of skipping the row.
                    _tmpCreated = __localDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpCompleted: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompleted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompleted)
                    }
                    _tmpCompleted = __localDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _item = Workout(_tmpId,_tmpRoutineId,_tmpNotes,_tmpTitle,_tmpState,_tmpTimeElapsed,_tmpCreated,_tmpCompleted,_stmt.getLong(_columnIndexOfPosition).toInt())
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a row fails to convert
                // partway through the loop.
                _stmt.close()
            }
        }
    }

    /**
     * Returns each workout with its exercises, and each exercise with its sets and dataset entry.
     * The Flow therefore watches all four tables, and it runs inside a transaction (true) so that
     * the three levels of queries read one consistent state.
     */
    public override fun getWorkoutsWithExercisesAndSetsByState(ws: WorkoutState): Flow<List<WorkoutWithExercisesAndSets>> {
        val _sql: String = "SELECT * FROM workouts WHERE state = ? ORDER BY created"
        return createFlow(__db, true, arrayOf("sets", "dataset", "exercises", "workouts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, __WorkoutState_enumToString(ws))
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfTimeElapsed: Int = getColumnIndexOrThrow(_stmt, "timeElapsed")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                // Maps each workout id to an empty list that
                // __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets will fill.
                // The map's keys also supply the values bound into that helper's IN list.
                val _collectionExercises: LongSparseArray<MutableList<ExerciseWithSets>> = LongSparseArray<MutableList<ExerciseWithSets>>()
                // The first pass only gathers keys. The containsKey guard means a repeated id does
                // not replace a list that is already registered.
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionExercises.containsKey(_tmpKey)) {
                        _collectionExercises.put(_tmpKey, mutableListOf())
                    }
                }
                // reset rewinds the statement while keeping its bindings, so the second loop below
                // walks the same rows again once the children are loaded.
                _stmt.reset()
                // For example, workouts 3 and 7 give the map {3: [], 7: []}. The helper runs one
                // exercises query with workoutId IN (?, ?) bound to 3 and 7, and appends each
                // exercise to the list for its workout.
                __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets(_connection, _collectionExercises)
                val _result: MutableList<WorkoutWithExercisesAndSets> = mutableListOf()
                while (_stmt.step()) {
                    val _item: WorkoutWithExercisesAndSets
                    val _tmpWorkout: Workout
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoutineId: Long
                    _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpState: WorkoutState
                    _tmpState = __WorkoutState_stringToEnum(_stmt.getText(_columnIndexOfState))
                    val _tmpTimeElapsed: Int
                    _tmpTimeElapsed = _stmt.getLong(_columnIndexOfTimeElapsed).toInt()
                    val _tmpCreated: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreated)
                    }
                    _tmpCreated = __localDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpCompleted: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompleted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompleted)
                    }
                    _tmpCompleted = __localDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _tmpWorkout = Workout(_tmpId,_tmpRoutineId,_tmpNotes,_tmpTitle,_tmpState,_tmpTimeElapsed,_tmpCreated,_tmpCompleted)
                    val _tmpExercisesCollection: MutableList<ExerciseWithSets>
                    val _key: Long
                    _key = _stmt.getLong(_columnIndexOfId)
                    // checkNotNull cannot fail here, because the first pass put a list under every
                    // id this pass reads. A workout with no exercises gets that empty list.
                    _tmpExercisesCollection = checkNotNull(_collectionExercises.get(_key))
                    _item = WorkoutWithExercisesAndSets(_tmpWorkout,_tmpExercisesCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Maps rows the same way as getWorkoutsByState but orders them newest completed first (DESC),
     * and it does not read position. It watches only workouts, so changes to exercises or sets do
     * not make it emit.
     */
    public override fun getWorkoutsByStateAndOrderedByCompleted(ws: WorkoutState): Flow<List<Workout>> {
        val _sql: String = "SELECT * FROM workouts WHERE state = ? ORDER BY completed DESC"
        return createFlow(__db, false, arrayOf("workouts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, __WorkoutState_enumToString(ws))
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfTimeElapsed: Int = getColumnIndexOrThrow(_stmt, "timeElapsed")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _result: MutableList<Workout> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Workout
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoutineId: Long
                    _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpState: WorkoutState
                    _tmpState = __WorkoutState_stringToEnum(_stmt.getText(_columnIndexOfState))
                    val _tmpTimeElapsed: Int
                    _tmpTimeElapsed = _stmt.getLong(_columnIndexOfTimeElapsed).toInt()
                    val _tmpCreated: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreated)
                    }
                    _tmpCreated = __localDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpCompleted: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompleted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompleted)
                    }
                    _tmpCompleted = __localDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _item = Workout(_tmpId,_tmpRoutineId,_tmpNotes,_tmpTitle,_tmpState,_tmpTimeElapsed,_tmpCreated,_tmpCompleted)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Combines the ordering of getWorkoutsByStateAndOrderedByCompleted with the nested loading of
     * getWorkoutsWithExercisesAndSetsByState. The children are still loaded in one batched query
     * per level, not once per workout.
     */
    public override fun getWorkoutsWithExercisesAndSetsByStateAndOrderedByCompleted(ws: WorkoutState): Flow<List<WorkoutWithExercisesAndSets>> {
        val _sql: String = "SELECT * FROM workouts WHERE state = ? ORDER BY completed DESC"
        return createFlow(__db, true, arrayOf("sets", "dataset", "exercises", "workouts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, __WorkoutState_enumToString(ws))
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfTimeElapsed: Int = getColumnIndexOrThrow(_stmt, "timeElapsed")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _collectionExercises: LongSparseArray<MutableList<ExerciseWithSets>> = LongSparseArray<MutableList<ExerciseWithSets>>()
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionExercises.containsKey(_tmpKey)) {
                        _collectionExercises.put(_tmpKey, mutableListOf())
                    }
                }
                _stmt.reset()
                __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets(_connection, _collectionExercises)
                val _result: MutableList<WorkoutWithExercisesAndSets> = mutableListOf()
                while (_stmt.step()) {
                    val _item: WorkoutWithExercisesAndSets
                    val _tmpWorkout: Workout
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoutineId: Long
                    _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpState: WorkoutState
                    _tmpState = __WorkoutState_stringToEnum(_stmt.getText(_columnIndexOfState))
                    val _tmpTimeElapsed: Int
                    _tmpTimeElapsed = _stmt.getLong(_columnIndexOfTimeElapsed).toInt()
                    val _tmpCreated: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreated)
                    }
                    _tmpCreated = __localDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpCompleted: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompleted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompleted)
                    }
                    _tmpCompleted = __localDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _tmpWorkout = Workout(_tmpId,_tmpRoutineId,_tmpNotes,_tmpTitle,_tmpState,_tmpTimeElapsed,_tmpCreated,_tmpCompleted)
                    val _tmpExercisesCollection: MutableList<ExerciseWithSets>
                    val _key: Long
                    _key = _stmt.getLong(_columnIndexOfId)
                    _tmpExercisesCollection = checkNotNull(_collectionExercises.get(_key))
                    _item = WorkoutWithExercisesAndSets(_tmpWorkout,_tmpExercisesCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A one-shot read inside a read-only transaction, so the workout and its children come from
     * the same state. The first pass loops over every match to fill the key map, but only the
     * first row is turned into the result below.
     */
    public override suspend fun getWorkoutWithExercisesAndSets(id: Long): WorkoutWithExercisesAndSets {
        val _sql: String = "SELECT * FROM workouts WHERE id = ?"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfTimeElapsed: Int = getColumnIndexOrThrow(_stmt, "timeElapsed")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _collectionExercises: LongSparseArray<MutableList<ExerciseWithSets>> = LongSparseArray<MutableList<ExerciseWithSets>>()
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionExercises.containsKey(_tmpKey)) {
                        _collectionExercises.put(_tmpKey, mutableListOf())
                    }
                }
                _stmt.reset()
                __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets(_connection, _collectionExercises)
                val _result: WorkoutWithExercisesAndSets
                // A missing id throws instead of returning null, so callers must pass an id that
                // exists. getWorkoutFromRoutineIDAndState is the reader in this class that returns
                // null when nothing matches.
                if (_stmt.step()) {
                    val _tmpWorkout: Workout
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoutineId: Long
                    _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpState: WorkoutState
                    _tmpState = __WorkoutState_stringToEnum(_stmt.getText(_columnIndexOfState))
                    val _tmpTimeElapsed: Int
                    _tmpTimeElapsed = _stmt.getLong(_columnIndexOfTimeElapsed).toInt()
                    val _tmpCreated: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreated)
                    }
                    _tmpCreated = __localDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpCompleted: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompleted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompleted)
                    }
                    _tmpCompleted = __localDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _tmpWorkout = Workout(_tmpId,_tmpRoutineId,_tmpNotes,_tmpTitle,_tmpState,_tmpTimeElapsed,_tmpCreated,_tmpCompleted)
                    val _tmpExercisesCollection: MutableList<ExerciseWithSets>
                    val _key: Long
                    _key = _stmt.getLong(_columnIndexOfId)
                    _tmpExercisesCollection = checkNotNull(_collectionExercises.get(_key))
                    _result = WorkoutWithExercisesAndSets(_tmpWorkout,_tmpExercisesCollection)
                } else {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'org.syraro.db.relations.WorkoutWithExercisesAndSets'.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Read-only and without a transaction, since only one query runs. No ORDER BY is given, so
     * when several workouts match, the result is whichever row SQLite returns first. No match
     * returns null.
     */
    public override suspend fun getWorkoutFromRoutineIDAndState(routineId: Long, state: WorkoutState): Workout? {
        val _sql: String = "SELECT * FROM workouts WHERE state = ? AND routineId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // State is bound first and routineId second, the reverse of the parameter list,
                // because that is the order of the ? marks in the SQL.
                _stmt.bindText(_argIndex, __WorkoutState_enumToString(state))
                _argIndex = 2
                _stmt.bindLong(_argIndex, routineId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfTimeElapsed: Int = getColumnIndexOrThrow(_stmt, "timeElapsed")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _result: Workout?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoutineId: Long
                    _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpState: WorkoutState
                    _tmpState = __WorkoutState_stringToEnum(_stmt.getText(_columnIndexOfState))
                    val _tmpTimeElapsed: Int
                    _tmpTimeElapsed = _stmt.getLong(_columnIndexOfTimeElapsed).toInt()
                    val _tmpCreated: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreated)
                    }
                    _tmpCreated = __localDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpCompleted: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompleted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompleted)
                    }
                    _tmpCompleted = __localDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _result = Workout(_tmpId,_tmpRoutineId,_tmpNotes,_tmpTitle,_tmpState,_tmpTimeElapsed,_tmpCreated,_tmpCompleted)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Loads one workout's exercises together with two relations: each exercise's sets, keyed by
     * exercise id, and its dataset entry, keyed by idExerciseDC. It takes the same steps as the
     * nested exercises helper but returns the list directly, inside a read-only transaction.
     */
    public override suspend fun getExercisesFromWorkout(workoutId: Long): List<ExerciseWithSets> {
        val _sql: String = "SELECT * FROM exercises WHERE workoutId = ?"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, workoutId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfIdExerciseDC: Int = getColumnIndexOrThrow(_stmt, "idExerciseDC")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfSetMode: Int = getColumnIndexOrThrow(_stmt, "setMode")
                val _columnIndexOfRestTime: Int = getColumnIndexOrThrow(_stmt, "restTime")
                val _columnIndexOfWorkoutId: Int = getColumnIndexOrThrow(_stmt, "workoutId")
                val _collectionSets: LongSparseArray<MutableList<Set>> = LongSparseArray<MutableList<Set>>()
                // Maps each idExerciseDC to its dataset row and starts every value at null.
                // Putting a key that is already there keeps a single entry, so exercises that
                // share a dataset id cause only one lookup.
                val _collectionExerciseDC: ArrayMap<String, ExerciseDC?> = ArrayMap<String, ExerciseDC?>()
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionSets.containsKey(_tmpKey)) {
                        _collectionSets.put(_tmpKey, mutableListOf())
                    }
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfIdExerciseDC)
                    _collectionExerciseDC.put(_tmpKey_1, null)
                }
                _stmt.reset()
                // Sets and dataset rows are fetched before the second pass, because that pass
                // reads finished lists and objects from both maps.
                __fetchRelationshipsetsAsorgSyraroDbEntitySet(_connection, _collectionSets)
                __fetchRelationshipdatasetAsorgSyraroDbEntityExerciseDC(_connection, _collectionExerciseDC)
                val _result: MutableList<ExerciseWithSets> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ExerciseWithSets
                    val _tmpExercise: Exercise
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIdExerciseDC: String
                    _tmpIdExerciseDC = _stmt.getText(_columnIndexOfIdExerciseDC)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpSetMode: SetMode
                    _tmpSetMode = __SetMode_stringToEnum(_stmt.getText(_columnIndexOfSetMode))
                    val _tmpRestTime: Int
                    _tmpRestTime = _stmt.getLong(_columnIndexOfRestTime).toInt()
                    val _tmpWorkoutId: Long
                    _tmpWorkoutId = _stmt.getLong(_columnIndexOfWorkoutId)
                    _tmpExercise = Exercise(_tmpId,_tmpIdExerciseDC,_tmpNotes,_tmpSetMode,_tmpRestTime,_tmpWorkoutId)
                    val _tmpSetsCollection: MutableList<Set>
                    val _key: Long
                    _key = _stmt.getLong(_columnIndexOfId)
                    _tmpSetsCollection = checkNotNull(_collectionSets.get(_key))
                    val _tmpExerciseDC: ExerciseDC
                    val _key_1: String
                    _key_1 = _stmt.getText(_columnIndexOfIdExerciseDC)
                    // A dataset id with no row in dataset leaves its value null, so this check
                    // throws with the message below and fails the whole call. An exercise pointing
                    // at an unknown id is never returned without its data.
                    _tmpExerciseDC = checkNotNull(_collectionExerciseDC.get(_key_1)) {
                        "Relationship item 'exerciseDC' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'idExerciseDC' and entityColumn named 'id'."
                    }
                    _item = ExerciseWithSets(_tmpExercise,_tmpSetsCollection,_tmpExerciseDC)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A plain read with no transaction and no relations. With no ORDER BY, sets come back in
     * whatever order SQLite produces.
     */
    public override suspend fun getSetsFromExercise(exerciseId: Long): List<Set> {
        val _sql: String = "SELECT * FROM sets WHERE exerciseId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, exerciseId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLoad: Int = getColumnIndexOrThrow(_stmt, "load")
                val _columnIndexOfReps: Int = getColumnIndexOrThrow(_stmt, "reps")
                val _columnIndexOfElapsedTime: Int = getColumnIndexOrThrow(_stmt, "elapsedTime")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _columnIndexOfExerciseId: Int = getColumnIndexOrThrow(_stmt, "exerciseId")
                val _result: MutableList<Set> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Set
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpLoad: Double
                    _tmpLoad = _stmt.getDouble(_columnIndexOfLoad)
                    val _tmpReps: Int
                    _tmpReps = _stmt.getLong(_columnIndexOfReps).toInt()
                    val _tmpElapsedTime: Int
                    _tmpElapsedTime = _stmt.getLong(_columnIndexOfElapsedTime).toInt()
                    val _tmpCompleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    // Any nonzero stored value reads as true: 1 or 2 both give completed = true,
                    // and only 0 gives false.
                    _tmpCompleted = _tmp != 0
                    val _tmpExerciseId: Long
                    _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
                    _item = Set(_tmpId,_tmpLoad,_tmpReps,_tmpElapsedTime,_tmpCompleted,_tmpExerciseId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The same nested load as the Flow variants, done once as a suspend call inside a read-only
     * transaction. routineId is bound first and state second, following the order of the ? marks
     * in the SQL.
     */
    public override suspend fun getWorkoutsWithExercisesAndSetsFromRoutineByState(routineId: Long, state: WorkoutState): List<WorkoutWithExercisesAndSets> {
        val _sql: String = "SELECT * FROM workouts WHERE routineId = ? AND state = ? ORDER BY completed DESC"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, routineId)
                _argIndex = 2
                _stmt.bindText(_argIndex, __WorkoutState_enumToString(state))
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfTimeElapsed: Int = getColumnIndexOrThrow(_stmt, "timeElapsed")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _collectionExercises: LongSparseArray<MutableList<ExerciseWithSets>> = LongSparseArray<MutableList<ExerciseWithSets>>()
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionExercises.containsKey(_tmpKey)) {
                        _collectionExercises.put(_tmpKey, mutableListOf())
                    }
                }
                _stmt.reset()
                __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets(_connection, _collectionExercises)
                val _result: MutableList<WorkoutWithExercisesAndSets> = mutableListOf()
                while (_stmt.step()) {
                    val _item: WorkoutWithExercisesAndSets
                    val _tmpWorkout: Workout
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoutineId: Long
                    _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpState: WorkoutState
                    _tmpState = __WorkoutState_stringToEnum(_stmt.getText(_columnIndexOfState))
                    val _tmpTimeElapsed: Int
                    _tmpTimeElapsed = _stmt.getLong(_columnIndexOfTimeElapsed).toInt()
                    val _tmpCreated: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreated)
                    }
                    _tmpCreated = __localDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpCompleted: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompleted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompleted)
                    }
                    _tmpCompleted = __localDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _tmpWorkout = Workout(_tmpId,_tmpRoutineId,_tmpNotes,_tmpTitle,_tmpState,_tmpTimeElapsed,_tmpCreated,_tmpCompleted)
                    val _tmpExercisesCollection: MutableList<ExerciseWithSets>
                    val _key: Long
                    _key = _stmt.getLong(_columnIndexOfId)
                    _tmpExercisesCollection = checkNotNull(_collectionExercises.get(_key))
                    _item = WorkoutWithExercisesAndSets(_tmpWorkout,_tmpExercisesCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getWorkoutsFromIdExerciseDC(idExerciseDC: String, state: WorkoutState): Flow<List<WorkoutWithExercisesAndSets>> {
        // trimMargin removes each line's leading text up to and including the | mark. What remains
        // is SQL with line breaks and spaces, which SQLite ignores. The subquery selects the ids
        // of workouts that have at least one exercise with this idExerciseDC.
        val _sql: String = """
        |
        |        SELECT * FROM workouts 
        |        WHERE id IN (
        |            SELECT DISTINCT workoutId FROM exercises WHERE idExerciseDC = ?
        |        ) AND state = ? ORDER BY completed DESC
        |    
        """.trimMargin()
        // The Flow watches all four tables. Changing an exercise's idExerciseDC, adding a matching
        // exercise, or editing a set or dataset row therefore causes a new emission.
        return createFlow(__db, true, arrayOf("sets", "dataset", "exercises", "workouts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // idExerciseDC fills the ? inside the subquery and state fills the outer one, in
                // that order.
                _stmt.bindText(_argIndex, idExerciseDC)
                _argIndex = 2
                _stmt.bindText(_argIndex, __WorkoutState_enumToString(state))
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoutineId: Int = getColumnIndexOrThrow(_stmt, "routineId")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfTimeElapsed: Int = getColumnIndexOrThrow(_stmt, "timeElapsed")
                val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _collectionExercises: LongSparseArray<MutableList<ExerciseWithSets>> = LongSparseArray<MutableList<ExerciseWithSets>>()
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionExercises.containsKey(_tmpKey)) {
                        _collectionExercises.put(_tmpKey, mutableListOf())
                    }
                }
                _stmt.reset()
                __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets(_connection, _collectionExercises)
                val _result: MutableList<WorkoutWithExercisesAndSets> = mutableListOf()
                while (_stmt.step()) {
                    val _item: WorkoutWithExercisesAndSets
                    val _tmpWorkout: Workout
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoutineId: Long
                    _tmpRoutineId = _stmt.getLong(_columnIndexOfRoutineId)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpState: WorkoutState
                    _tmpState = __WorkoutState_stringToEnum(_stmt.getText(_columnIndexOfState))
                    val _tmpTimeElapsed: Int
                    _tmpTimeElapsed = _stmt.getLong(_columnIndexOfTimeElapsed).toInt()
                    val _tmpCreated: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreated)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreated)
                    }
                    _tmpCreated = __localDateTimeConverter.toLocalDateTime(_tmp) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpCompleted: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompleted)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompleted)
                    }
                    _tmpCompleted = __localDateTimeConverter.toLocalDateTime(_tmp_1) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    _tmpWorkout = Workout(_tmpId,_tmpRoutineId,_tmpNotes,_tmpTitle,_tmpState,_tmpTimeElapsed,_tmpCreated,_tmpCompleted)
                    val _tmpExercisesCollection: MutableList<ExerciseWithSets>
                    val _key: Long
                    _key = _stmt.getLong(_columnIndexOfId)
                    _tmpExercisesCollection = checkNotNull(_collectionExercises.get(_key))
                    _item = WorkoutWithExercisesAndSets(_tmpWorkout,_tmpExercisesCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Fills the list under each exercise id in _map with that exercise's sets. An empty map
     * returns at once, which also ends the recursion for empty batches. With more than 999 keys,
     * recursiveFetchLongSparseArray splits the map into batches and calls this method again for
     * each, so no IN list goes over 999 bound parameters.
     */
    private fun __fetchRelationshipsetsAsorgSyraroDbEntitySet(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<Set>>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> __fetchRelationshipsetsAsorgSyraroDbEntitySet(_connection, _tmpMap) }
            return
        }
        val _sb: StringBuilder = StringBuilder()
        _sb.append("SELECT `id`,`load`,`reps`,`elapsedTime`,`completed`,`exerciseId` FROM `sets` WHERE `exerciseId` IN (")
        val _inputSize: Int = _map.size()
        // appendPlaceholders writes the given number of comma-separated ? marks, so 3 keys produce
        // IN (?,?,?) and one ? per key to bind.
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // Keys are bound in the map's key order, which LongSparseArray keeps ascending. The order
        // does not matter for IN.
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // If the result had no exerciseId column, the method would return with every list
            // still empty instead of throwing. finally still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "exerciseId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These positions are fixed by the explicit SELECT list above rather than looked up by
            // name, so changing that list means renumbering them.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfLoad: Int = 1
            val _columnIndexOfReps: Int = 2
            val _columnIndexOfElapsedTime: Int = 3
            val _columnIndexOfCompleted: Int = 4
            val _columnIndexOfExerciseId: Int = 5
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_itemKeyIndex)
                // Rows are routed to their exercise by exerciseId. A row whose key is not in _map
                // is skipped rather than creating a new entry.
                val _tmpRelation: MutableList<Set>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item: Set
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpLoad: Double
                    _tmpLoad = _stmt.getDouble(_columnIndexOfLoad)
                    val _tmpReps: Int
                    _tmpReps = _stmt.getLong(_columnIndexOfReps).toInt()
                    val _tmpElapsedTime: Int
                    _tmpElapsedTime = _stmt.getLong(_columnIndexOfElapsedTime).toInt()
                    val _tmpCompleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp != 0
                    val _tmpExerciseId: Long
                    _tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
                    _item = Set(_tmpId,_tmpLoad,_tmpReps,_tmpElapsedTime,_tmpCompleted,_tmpExerciseId)
                    _tmpRelation.add(_item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Looks up dataset rows by their text id and stores each one in place of the null placeholder
     * for its key. Keys with no matching row keep null, which the callers turn into an error. With
     * more than 999 keys, recursiveFetchArrayMap splits the map into batches and calls this method
     * for each.
     */
    private fun __fetchRelationshipdatasetAsorgSyraroDbEntityExerciseDC(_connection: SQLiteConnection, _map: ArrayMap<String, ExerciseDC?>) {
        val __mapKeySet: kotlin.collections.Set<String> = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipdatasetAsorgSyraroDbEntityExerciseDC(_connection, _tmpMap) }
            return
        }
        val _sb: StringBuilder = StringBuilder()
        _sb.append("SELECT `id`,`name`,`force`,`level`,`mechanic`,`equipment`,`primaryMuscles`,`secondaryMuscles`,`instructions`,`category`,`images`,`isCustomExercise` FROM `dataset` WHERE `id` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Binds one text value per key, in the key set's iteration order, to the placeholders
        // written just above.
        for (_item: String in __mapKeySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The same fallback as for sets: if there is no id column, every value stays null and
            // callers throw later.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfForce: Int = 2
            val _columnIndexOfLevel: Int = 3
            val _columnIndexOfMechanic: Int = 4
            val _columnIndexOfEquipment: Int = 5
            val _columnIndexOfPrimaryMuscles: Int = 6
            val _columnIndexOfSecondaryMuscles: Int = 7
            val _columnIndexOfInstructions: Int = 8
            val _columnIndexOfCategory: Int = 9
            val _columnIndexOfImages: Int = 10
            val _columnIndexOfIsCustomExercise: Int = 11
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Only requested keys are filled. If the result held the same id twice, the later
                // row would overwrite the earlier one, because put replaces the value.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpRelation: ExerciseDC
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfForce)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfForce)
                    }
                    val _tmpForce: Force? = __exerciseDCConverter.fromForce(_tmp)
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfLevel)
                    val _tmpLevel: Level = __exerciseDCConverter.fromLevel(_tmp_1)
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfMechanic)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfMechanic)
                    }
                    val _tmpMechanic: Mechanic? = __exerciseDCConverter.fromMechanic(_tmp_2)
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfEquipment)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfEquipment)
                    }
                    val _tmpEquipment: Equipment? = __exerciseDCConverter.fromEquipment(_tmp_3)
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfPrimaryMuscles)
                    // primaryMuscles and secondaryMuscles are each a single text column that the
                    // converter turns into a list; the encoding is defined by that converter, not
                    // here.
                    val _tmpPrimaryMuscles = __exerciseDCConverter.fromMuscleList(_tmp_4)
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfSecondaryMuscles)
                    val _tmpSecondaryMuscles = __exerciseDCConverter.fromMuscleList(_tmp_5)
                    val _tmp_6: String
                    _tmp_6 = _stmt.getText(_columnIndexOfInstructions)
                    val _tmpInstructions: List<String> = __exerciseDCConverter.fromStringList(_tmp_6)
                    val _tmp_7: String
                    _tmp_7 = _stmt.getText(_columnIndexOfCategory)
                    val _tmpCategory: Category = __exerciseDCConverter.fromCategory(_tmp_7)
                    val _tmp_8: String
                    _tmp_8 = _stmt.getText(_columnIndexOfImages)
                    val _tmpImages: List<String> = __exerciseDCConverter.fromStringList(_tmp_8)
                    val _tmpIsCustomExercise: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfIsCustomExercise).toInt()
                    // isCustomExercise uses the same nonzero-is-true rule as a set's completed
                    // flag.
                    _tmpIsCustomExercise = _tmp_9 != 0
                    _tmpRelation = ExerciseDC(_tmpId,_tmpName,_tmpForce,_tmpLevel,_tmpMechanic,_tmpEquipment,_tmpPrimaryMuscles,_tmpSecondaryMuscles,_tmpInstructions,_tmpCategory,_tmpImages,_tmpIsCustomExercise)
                    _map.put(_tmpKey, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each workout id's list with ExerciseWithSets, which in turn loads two deeper levels.
     * It runs the exercises query, gathers exercise ids and dataset ids, fetches sets and dataset
     * rows, then walks the exercise rows again to build each item.
     */
    private fun __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<ExerciseWithSets>>) {
        if (_map.isEmpty()) {
            return
        }
        // For more than 999 workout ids, each batch runs its own exercises query and, through the
        // local maps below, its own sets and dataset queries.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> __fetchRelationshipexercisesAsorgSyraroDbRelationsExerciseWithSets(_connection, _tmpMap) }
            return
        }
        val _sb: StringBuilder = StringBuilder()
        _sb.append("SELECT `id`,`idExerciseDC`,`notes`,`setMode`,`restTime`,`workoutId` FROM `exercises` WHERE `workoutId` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // The parent key column here is workoutId, which routes each exercise to its workout's
            // list. The nested maps are keyed on the exercise's own id and on idExerciseDC
            // instead.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "workoutId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfIdExerciseDC: Int = 1
            val _columnIndexOfNotes: Int = 2
            val _columnIndexOfSetMode: Int = 3
            val _columnIndexOfRestTime: Int = 4
            val _columnIndexOfWorkoutId: Int = 5
            // These maps are local to the call, so every batch builds and fetches its own children
            // and nothing carries over between batches.
            val _collectionSets: LongSparseArray<MutableList<Set>> = LongSparseArray<MutableList<Set>>()
            val _collectionExerciseDC: ArrayMap<String, ExerciseDC?> = ArrayMap<String, ExerciseDC?>()
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_columnIndexOfId)
                if (!_collectionSets.containsKey(_tmpKey)) {
                    _collectionSets.put(_tmpKey, mutableListOf())
                }
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_columnIndexOfIdExerciseDC)
                _collectionExerciseDC.put(_tmpKey_1, null)
            }
            // Rewinds so the second loop sees the same exercise rows after the nested fetches.
            // Those fetches prepare their own statements, so this one stays open in the meantime.
            _stmt.reset()
            __fetchRelationshipsetsAsorgSyraroDbEntitySet(_connection, _collectionSets)
            __fetchRelationshipdatasetAsorgSyraroDbEntityExerciseDC(_connection, _collectionExerciseDC)
            while (_stmt.step()) {
                val _tmpKey_2: Long
                _tmpKey_2 = _stmt.getLong(_itemKeyIndex)
                // Each exercise is appended to its workout's list in row order. For example,
                // exercises 11 and 12 with workoutId 3 both land in the list for 3; without an
                // ORDER BY, that order is SQLite's.
                val _tmpRelation: MutableList<ExerciseWithSets>? = _map.get(_tmpKey_2)
                if (_tmpRelation != null) {
                    val _item_1: ExerciseWithSets
                    val _tmpExercise: Exercise
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpIdExerciseDC: String
                    _tmpIdExerciseDC = _stmt.getText(_columnIndexOfIdExerciseDC)
                    val _tmpNotes: String
                    _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    val _tmpSetMode: SetMode
                    _tmpSetMode = __SetMode_stringToEnum(_stmt.getText(_columnIndexOfSetMode))
                    val _tmpRestTime: Int
                    _tmpRestTime = _stmt.getLong(_columnIndexOfRestTime).toInt()
                    val _tmpWorkoutId: Long
                    _tmpWorkoutId = _stmt.getLong(_columnIndexOfWorkoutId)
                    _tmpExercise = Exercise(_tmpId,_tmpIdExerciseDC,_tmpNotes,_tmpSetMode,_tmpRestTime,_tmpWorkoutId)
                    val _tmpSetsCollection: MutableList<Set>
                    val _key_1: Long
                    _key_1 = _stmt.getLong(_columnIndexOfId)
                    // This value is non-null by construction, because the first pass registered
                    // every exercise id that this pass reads.
                    _tmpSetsCollection = checkNotNull(_collectionSets.get(_key_1))
                    val _tmpExerciseDC: ExerciseDC
                    val _key_2: String
                    _key_2 = _stmt.getText(_columnIndexOfIdExerciseDC)
                    _tmpExerciseDC = checkNotNull(_collectionExerciseDC.get(_key_2)) {
                        "Relationship item 'exerciseDC' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'idExerciseDC' and entityColumn named 'id'."
                    }
                    _item_1 = ExerciseWithSets(_tmpExercise,_tmpSetsCollection,_tmpExerciseDC)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * The when covers every constant, so adding a WorkoutState constant stops compilation until it
     * gets a stored name here.
     */
    private fun __WorkoutState_enumToString(_value: WorkoutState): String {
        val _result: String = when (_value) {
            WorkoutState.RUNNING -> "RUNNING"
            WorkoutState.COMPLETED -> "COMPLETED"
            WorkoutState.ROUTINE -> "ROUTINE"
            WorkoutState.ARCHIVED -> "ARCHIVED"
            WorkoutState.LIBRARY -> "LIBRARY"
        }
        return _result
    }

    /**
     * Same exhaustive mapping for SetMode. The names written here must stay identical to the
     * branches in __SetMode_stringToEnum, or stored rows stop reading back.
     */
    private fun __SetMode_enumToString(_value: SetMode): String {
        val _result: String = when (_value) {
            SetMode.LOAD -> "LOAD"
            SetMode.BODYWEIGHT -> "BODYWEIGHT"
            SetMode.BODYWEIGHT_WITH_LOAD -> "BODYWEIGHT_WITH_LOAD"
            SetMode.DURATION -> "DURATION"
        }
        return _result
    }

    /**
     * The inverse of __WorkoutState_enumToString. Any text outside the five names, such as
     * lowercase running, throws IllegalStateException and aborts the query or Flow emission that
     * read it. A new constant needs a branch here too, or rows written with it cannot be read.
     */
    private fun __WorkoutState_stringToEnum(_value: String): WorkoutState {
        val _result: WorkoutState = when (_value) {
            ("RUNNING") -> WorkoutState.RUNNING
            ("COMPLETED") -> WorkoutState.COMPLETED
            ("ROUTINE") -> WorkoutState.ROUTINE
            ("ARCHIVED") -> WorkoutState.ARCHIVED
            ("LIBRARY") -> WorkoutState.LIBRARY
            else -> error("Can't convert value to enum, unknown value: ${_value}")
        }
        return _result
    }

    /**
     * The inverse of __SetMode_enumToString, with the same rule: an unknown name throws and fails
     * the whole read that met it.
     */
    private fun __SetMode_stringToEnum(_value: String): SetMode {
        val _result: SetMode = when (_value) {
            ("DURATION") -> SetMode.DURATION
            ("LOAD") -> SetMode.LOAD
            ("BODYWEIGHT") -> SetMode.BODYWEIGHT
            ("BODYWEIGHT_WITH_LOAD") -> SetMode.BODYWEIGHT_WITH_LOAD
            else -> error("Can't convert value to enum, unknown value: ${_value}")
        }
        return _result
    }

    public companion object {
        /**
         * Names no converter classes that the database must be given from outside; the two
         * converters used here are created by this class's own field initializers.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
