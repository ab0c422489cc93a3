/*
 * Contract the activity component implements to inject a MainActivity's dependencies.
 */
package org.syraro.activities;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
