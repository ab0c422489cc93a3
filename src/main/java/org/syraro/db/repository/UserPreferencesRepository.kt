/*
 * Turns the preference file into one StateFlow per setting, each kept current for the life of the
 * application scope. The file is read once, synchronously, at construction. That snapshot seeds
 * every flow, and later edits arrive through dataStore.data. Writers call the save functions,
 * which edit the file; none touches a flow directly. Enums are stored by name and parsed back with
 * a fallback, and the dataset version is read on demand instead.
 */
package org.syraro.db.repository

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import org.syraro.enums.userPreferences.ThemeMode
import org.syraro.enums.userPreferences.UnitSystem

/**
 * The user's preferences in DataStore. Each is a StateFlow in the application scope that starts
 * from the stored value (the file is read once when the repository is built, so the first screen
 * already sees e.g. the theme and the welcome flag) and follows every change.
 */
@Singleton
class UserPreferencesRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val scope: CoroutineScope,
    application: Application,
) {
    /**
     * runBlocking holds the constructing thread until DataStore has loaded the file. This must run
     * before the flows below, which take their first values from it.
     */
    private val initial: Preferences = runBlocking { dataStore.data.first() }

    /**
     * Maps every emission of the file through read. Eagerly starts collecting at once in the
     * shared scope, so value stays current even with no collector. Like any StateFlow, it skips
     * emitting when an edit to another key leaves its own value unchanged.
     */
    private fun <T, R> pref(key: Preferences.Key<T>, read: (T?) -> R): StateFlow<R> =
        dataStore.data.map { read(it[key]) }.stateIn(scope, SharingStarted.Eagerly, read(initial[key]))

    /**
     * An absent key reads as null and becomes the default; on a fresh install showWelcomeScreen is
     * therefore true.
     */
    private fun <T> pref(key: Preferences.Key<T>, default: T): StateFlow<T> = pref(key) { it ?: default }

    /**
     * Parses the stored name. If it matches no constant, for example after a rename, valueOf
     * throws IllegalArgumentException, runCatching turns that into null, and the default is used.
     */
    private fun <E : Enum<E>> enumPref(key: Preferences.Key<String>, default: E, parse: (String) -> E): StateFlow<E> =
        pref(key) { name -> name?.let { runCatching { parse(it) }.getOrNull() } ?: default }

    /**
     * edit applies the change atomically; the new value then reaches the flows through
     * dataStore.data, not here.
     */
    private suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    /**
     * Property initializers run in declaration order, so these fields must stay below initial;
     * placed above it, they would read it before assignment. The second argument is the value used
     * when nothing is stored.
     */
    val showWelcomeScreen: StateFlow<Boolean> = pref(SHOW_WELCOME_SCREEN, true)
    val requestPermissionNextTime: StateFlow<Boolean> = pref(REQUEST_PERMISSION_NEXT_TIME, true)
    val isSupporter: StateFlow<Boolean> = pref(IS_SUPPORTER, false)
    /**
     * Stored as ThemeMode's constant name; an unreadable name falls back to FOLLOW_SYSTEM.
     */
    val themeMode: StateFlow<ThemeMode> = enumPref(THEME_MODE, ThemeMode.FOLLOW_SYSTEM, ThemeMode::valueOf)
    val dynamicColor: StateFlow<Boolean> = pref(DYNAMIC_COLOR, false)
    val unitSystem: StateFlow<UnitSystem> = enumPref(UNIT_SYSTEM, UnitSystem.METRIC, UnitSystem::valueOf)
    val keepScreenOn: StateFlow<Boolean> = pref(KEEP_SCREEN_ON, false)
    val restTimerSoundOn: StateFlow<Boolean> = pref(REST_TIMER_SOUND_ON, true)
    val stickyStatusBar: StateFlow<Boolean> = pref(STICKY_STATUS_BAR, false)

    /** Stack trace of the last crash, shown once at the next start; null when there is none. */
    val crashLog: StateFlow<String?> = pref(CRASH_LOG) { it }

    suspend fun saveShowWelcomeScreen(show: Boolean) = set(SHOW_WELCOME_SCREEN, show)
    suspend fun saveRequestPermissionNextTime(request: Boolean) = set(REQUEST_PERMISSION_NEXT_TIME, request)
    suspend fun saveIsSupporter(supporter: Boolean) = set(IS_SUPPORTER, supporter)
    /**
     * Only the name string is written, matching what enumPref parses back.
     */
    suspend fun saveThemeMode(mode: ThemeMode) = set(THEME_MODE, mode.name)
    suspend fun saveDynamicColor(enabled: Boolean) = set(DYNAMIC_COLOR, enabled)
    suspend fun saveUnitSystem(unitSystem: UnitSystem) = set(UNIT_SYSTEM, unitSystem.name)
    suspend fun saveKeepScreenOn(keepOn: Boolean) = set(KEEP_SCREEN_ON, keepOn)
    suspend fun saveRestTimerSoundOn(soundOn: Boolean) = set(REST_TIMER_SOUND_ON, soundOn)
    suspend fun saveStickyStatusBar(sticky: Boolean) = set(STICKY_STATUS_BAR, sticky)
    /**
     * A second crash before the log is cleared overwrites the earlier trace.
     */
    suspend fun saveCrashLog(log: String) = set(CRASH_LOG, log)
    /**
     * Removing the key rather than writing a value makes crashLog emit null, since its reader
     * passes the raw value through.
     */
    suspend fun clearCrashLog() {
        dataStore.edit { it.remove(CRASH_LOG) }
    }

    /** Fingerprint of the last dataset imported into the database (see DatasetRepository). */
    suspend fun getDatasetVersion(): String? = dataStore.data.first()[DATASET_VERSION]
    /**
     * Called by DatasetRepository only after a successful import.
     */
    suspend fun saveDatasetVersion(version: String) = set(DATASET_VERSION, version)

    /**
     * The strings are the names in the stored file. Renaming one abandons the saved value, and
     * that preference starts again from its default.
     */
    private companion object {
        val SHOW_WELCOME_SCREEN = booleanPreferencesKey("show_welcome_screen")
        val REQUEST_PERMISSION_NEXT_TIME = booleanPreferencesKey("request_permission_next_time")
        val IS_SUPPORTER = booleanPreferencesKey("is_supporter")
        val THEME_MODE = stringPreferencesKey("theme_mode")
        val DYNAMIC_COLOR = booleanPreferencesKey("dynamic_color")
        val UNIT_SYSTEM = stringPreferencesKey("unit_system")
        val KEEP_SCREEN_ON = booleanPreferencesKey("keep_screen_on")
        val REST_TIMER_SOUND_ON = booleanPreferencesKey("rest_timer_sound_on")
        val STICKY_STATUS_BAR = booleanPreferencesKey("sticky_status_bar")
        val CRASH_LOG = stringPreferencesKey("crash_log")
        val DATASET_VERSION = stringPreferencesKey("dataset_version")
    }
}
