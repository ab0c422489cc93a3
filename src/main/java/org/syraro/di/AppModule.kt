/*
 * Plain object with no @Module annotation; callers invoke it directly.
 */
package org.syraro.di

import org.syraro.activities.MainActivity

/** The activity GlobalExceptionHandler brings back after a crash. */
object AppModule {
    fun provideMainActivityClass(): Class<*> = MainActivity::class.java
}
