/*
 * Lets the component fill a MainApplication instance's injected fields.
 */
package org.syraro;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
