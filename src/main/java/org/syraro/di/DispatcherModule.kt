package org.syraro.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Binds the standard coroutine dispatchers. They are unscoped, but the Dispatchers objects are
 * shared process-wide anyway.
 */
@Module
@InstallIn(SingletonComponent::class)
object DispatcherModule {
    /**
     * Default suits CPU-bound work.
     */
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * IO suits blocking file and database calls.
     */
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Main runs on the UI thread.
     */
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
