/*
 * At startup, installs the injected handler for uncaught exceptions and then imports the dataset.
 */
package org.syraro

import javax.inject.Inject
import org.syraro.db.repository.DatasetRepository
import org.syraro.util.GlobalExceptionHandler

class MainApplication : Hilt_MainApplication() {
    @Inject lateinit var globalExceptionHandler: GlobalExceptionHandler

    @Inject lateinit var datasetRepository: DatasetRepository

    override fun onCreate() {
        super.onCreate()
        // Set before the import runs, so uncaught exceptions thrown by it reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(globalExceptionHandler)
        datasetRepository.importDataset()
    }
}
