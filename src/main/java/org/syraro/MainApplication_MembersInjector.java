/*
 * Static setters that write one dependency each into a MainApplication instance's fields.
 */
package org.syraro;

import org.syraro.db.repository.DatasetRepository;
import org.syraro.util.GlobalExceptionHandler;

public abstract class MainApplication_MembersInjector {
  public static void injectGlobalExceptionHandler(MainApplication instance,
      GlobalExceptionHandler globalExceptionHandler) {
    // The direct assignment requires the field to be visible within this package.
    instance.globalExceptionHandler = globalExceptionHandler;
  }

  public static void injectDatasetRepository(MainApplication instance,
      DatasetRepository datasetRepository) {
    instance.datasetRepository = datasetRepository;
  }
}
