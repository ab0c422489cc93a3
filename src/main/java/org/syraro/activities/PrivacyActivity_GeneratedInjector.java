/*
 * Contract the component implements; Hilt_PrivacyActivity.inject casts its component to this type.
 */
package org.syraro.activities;

public interface PrivacyActivity_GeneratedInjector {
    void injectPrivacyActivity(PrivacyActivity privacyActivity);
}
