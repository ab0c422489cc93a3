/*
 * Declares Room access to the measurements table: upsert, a date-descending Flow of all rows, the
 * latest row at or before a cutoff, and deletion by id.
 */
package org.syraro.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow

import org.syraro.db.entity.Measurement

@Dao
interface MeasurementDao {

    @Upsert
    suspend fun upsertMeasurement(measurement: Measurement)

    @Query("SELECT * FROM measurements ORDER BY date DESC")
    fun getAllMeasurements(): Flow<List<Measurement>>

    /**
     * Several rows can match; only the first, the newest, is returned.
     */
    @Query("SELECT * FROM measurements WHERE date <= :time ORDER BY date DESC")
    suspend fun getLastMeasurementByCutoff(time: LocalDateTime): Measurement?

    @Query("DELETE FROM measurements WHERE id = :id ")
    suspend fun deleteById(id: Long)
}
