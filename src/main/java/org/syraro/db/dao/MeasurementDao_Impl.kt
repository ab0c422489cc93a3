/*
 * Implements MeasurementDao over a RoomDatabase by preparing SQLite statements directly, binding
 * parameters by position and mapping result columns back into Measurement objects. Dates pass
 * through a private LocalDateTimeConverter in both directions, so they are stored and compared as
 * ISO local date-time text. Writes run through performSuspending inside a transaction, and the
 * cutoff lookup runs read-only. getAllMeasurements returns a Flow that reruns its query whenever
 * the measurements table changes. Each prepared statement is closed in a finally block after use.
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

import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow

import org.syraro.db.converters.LocalDateTimeConverter
import org.syraro.db.entity.Measurement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "CanBeVal", "LocalVariableName", "REDUNDANT_PROJECTION", "ReplaceArrayEqualityOpWithArrayLibrary", "ConvertSecondaryConstructorToPrimary", "ReplacePutWithAssignment", "ConvertToStringTemplate", "UnnecessaryVariable", "ConvertCallChainIntoSequence", "MayBeConstant", "ReplaceGetOrSet", "LocalVariableEntity", "RemoveExplicitTypeArguments", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "LocalVariableName", "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "REDUNDANT_NULLABLE"])
public class MeasurementDao_Impl(
  __db: RoomDatabase,
) : MeasurementDao {
  private val __db: RoomDatabase

  /**
   * A single converter instance serves every bind and read in this class; it returns null only for
   * null input.
   */
  private val __localDateTimeConverter: LocalDateTimeConverter = LocalDateTimeConverter()

  private val __deleteAdapterOfMeasurement: EntityDeleteOrUpdateAdapter<Measurement>

  /**
   * Insert-then-update pair: upsert first tries the INSERT adapter. When that hits a uniqueness
   * conflict on the key, it runs the UPDATE adapter on the same entity.
   */
  private val __upsertAdapterOfMeasurement: EntityUpsertAdapter<Measurement>
  init {
    this.__db = __db
    this.__deleteAdapterOfMeasurement = object : EntityDeleteOrUpdateAdapter<Measurement>() {
      public override fun createQuery(): String = "DELETE FROM `measurements` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: Measurement) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__upsertAdapterOfMeasurement = EntityUpsertAdapter<Measurement>(object : EntityInsertAdapter<Measurement>() {
      // nullif turns a bound id of 0 into NULL, leaving the key to the database for new rows,
      // while any other id, such as 7, is inserted as given.
      public override fun createQuery(): String =
          "INSERT INTO `measurements` (`id`,`bodyWeight`,`bodyFatPercentage`,`muscleMassPercentage`,`date`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: Measurement) {
        statement.bindLong(1, entity.id)
        statement.bindDouble(2, entity.bodyWeight)
        // Int percentages are widened to Long for binding and narrowed back with toInt() when
        // read.
        statement.bindLong(3, entity.bodyFatPercentage.toLong())
        statement.bindLong(4, entity.muscleMassPercentage.toLong())
        val _tmp: String? = __localDateTimeConverter.fromLocalDateTime(entity.date)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        statement.bindText(6, entity.notes)
      }
    }, object : EntityDeleteOrUpdateAdapter<Measurement>() {
      // Placeholders 1 to 6 follow the same order as the INSERT; placeholder 7 repeats the id in
      // the WHERE clause, so the existing row with that key is overwritten.
      public override fun createQuery(): String =
          "UPDATE `measurements` SET `id` = ?,`bodyWeight` = ?,`bodyFatPercentage` = ?,`muscleMassPercentage` = ?,`date` = ?,`notes` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: Measurement) {
        statement.bindLong(1, entity.id)
        statement.bindDouble(2, entity.bodyWeight)
        statement.bindLong(3, entity.bodyFatPercentage.toLong())
        statement.bindLong(4, entity.muscleMassPercentage.toLong())
        val _tmp: String? = __localDateTimeConverter.fromLocalDateTime(entity.date)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        statement.bindText(6, entity.notes)
        statement.bindLong(7, entity.id)
      }
    })
  }

  /**
   * Here false/true means a writable connection inside a transaction, so the insert attempt and
   * any fallback update commit together.
   */
  public override suspend fun upsertMeasurement(measurement: Measurement): Unit = performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfMeasurement.upsert(_connection, measurement)
  }

  public override fun getAllMeasurements(): Flow<List<Measurement>> {
    val _sql: String = "SELECT * FROM measurements ORDER BY date DESC"
    // Observes the measurements table: the block below runs when the Flow is collected and again
    // after each change to that table, emitting a fresh list.
    return createFlow(__db, false, arrayOf("measurements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run; a missing column throws before any
        // row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBodyWeight: Int = getColumnIndexOrThrow(_stmt, "bodyWeight")
        val _columnIndexOfBodyFatPercentage: Int = getColumnIndexOrThrow(_stmt, "bodyFatPercentage")
        val _columnIndexOfMuscleMassPercentage: Int = getColumnIndexOrThrow(_stmt, "muscleMassPercentage")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _result: MutableList<Measurement> = mutableListOf()
        // Each step() advances one row in date-descending order; an empty table yields an empty
        // list, not null.
        while (_stmt.step()) {
          val _item: Measurement
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBodyWeight: Double
          _tmpBodyWeight = _stmt.getDouble(_columnIndexOfBodyWeight)
          val _tmpBodyFatPercentage: Int
          _tmpBodyFatPercentage = _stmt.getLong(_columnIndexOfBodyFatPercentage).toInt()
          val _tmpMuscleMassPercentage: Int
          _tmpMuscleMassPercentage = _stmt.getLong(_columnIndexOfMuscleMassPercentage).toInt()
          val _tmpDate: LocalDateTime?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDateTime? = __localDateTimeConverter.toLocalDateTime(_tmp)
          // A NULL date column cannot be mapped, so the whole emission fails with
          // IllegalStateException rather than building a Measurement without a date.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          _item = Measurement(_tmpId,_tmpBodyWeight,_tmpBodyFatPercentage,_tmpMuscleMassPercentage,_tmpDate,_tmpNotes)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or date check
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getLastMeasurementByCutoff(time: LocalDateTime): Measurement? {
    val _sql: String = "SELECT * FROM measurements WHERE date <= ? ORDER BY date DESC"
    // Here true/false means read-only access without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The cutoff is encoded with the same formatter used for stored dates, so date <= ? is a
        // text comparison between ISO strings.
        val _tmp: String? = __localDateTimeConverter.fromLocalDateTime(time)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBodyWeight: Int = getColumnIndexOrThrow(_stmt, "bodyWeight")
        val _columnIndexOfBodyFatPercentage: Int = getColumnIndexOrThrow(_stmt, "bodyFatPercentage")
        val _columnIndexOfMuscleMassPercentage: Int = getColumnIndexOrThrow(_stmt, "muscleMassPercentage")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _result: Measurement?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBodyWeight: Double
          _tmpBodyWeight = _stmt.getDouble(_columnIndexOfBodyWeight)
          val _tmpBodyFatPercentage: Int
          _tmpBodyFatPercentage = _stmt.getLong(_columnIndexOfBodyFatPercentage).toInt()
          val _tmpMuscleMassPercentage: Int
          _tmpMuscleMassPercentage = _stmt.getLong(_columnIndexOfMuscleMassPercentage).toInt()
          val _tmpDate: LocalDateTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_2: LocalDateTime? = __localDateTimeConverter.toLocalDateTime(_tmp_1)
          if (_tmp_2 == null) {
            // This is the same NULL-date failure as in getAllMeasurements.
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          _result = Measurement(_tmpId,_tmpBodyWeight,_tmpBodyFatPercentage,_tmpMuscleMassPercentage,_tmpDate,_tmpNotes)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Long): Unit {
    val _sql: String = "DELETE FROM measurements WHERE id = ? "
    // This is a writable, transactional call; step() executes the delete once, and an id with no
    // row simply deletes nothing.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because the only converter is constructed inside this class rather than
     * supplied from outside.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
