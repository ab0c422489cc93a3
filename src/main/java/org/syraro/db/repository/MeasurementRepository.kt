/*
 * Forwards each call unchanged to MeasurementDao, so ordering and cutoff rules live in the DAO's
 * queries.
 */
package org.syraro.db.repository

import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import org.syraro.db.dao.MeasurementDao
import org.syraro.db.entity.Measurement

/**
 * A single shared instance; DataHelper uses it to look up body weight at a workout's time.
 */
@Singleton
class MeasurementRepository @Inject constructor(private val measurementDao: MeasurementDao) {
    /** Newest first. */
    fun getAllMeasurements(): Flow<List<Measurement>> = measurementDao.getAllMeasurements()

    /** Inserts (id 0) or replaces the measurement with this id. */
    suspend fun upsertMeasurement(measurement: Measurement) = measurementDao.upsertMeasurement(measurement)

    /**
     * Removes by primary key alone, so no Measurement object is needed.
     */
    suspend fun deleteById(id: Long) = measurementDao.deleteById(id)

    /** The newest measurement taken at or before [time], or null. */
    suspend fun getLastMeasurementByCutoff(time: LocalDateTime): Measurement? = measurementDao.getLastMeasurementByCutoff(time)
}
