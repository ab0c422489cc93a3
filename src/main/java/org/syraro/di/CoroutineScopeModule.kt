package org.syraro.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Hilt module holding the shared scope used by DatasetRepository's import and
 * UserPreferencesRepository's flows. Dispatchers.Default keeps launched work off the main thread
 * unless it switches.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopeModule {
    /** Lives as long as the process; one failing job does not cancel the others. */
    @Provides
    @Singleton
    fun provideApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
