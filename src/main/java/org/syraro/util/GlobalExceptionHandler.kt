/*
 * Handles a thread's uncaught exception by saving its stack trace through the preferences
 * repository, starting the main activity and killing the process, in that order.
 */
package org.syraro.util

import android.content.Context
import android.content.Intent
import android.os.Process
import kotlinx.coroutines.runBlocking
import org.syraro.db.repository.UserPreferencesRepository

/**
 * Default handler for uncaught exceptions: stores the stack trace (blocking, so it is written
 * before the process dies), brings [mainActivityClass] back in a new task, which shows the log,
 * and ends the crashed process.
 */
class GlobalExceptionHandler(
    private val context: Context,
    private val mainActivityClass: Class<*>,
    private val userPreferences: UserPreferencesRepository,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // runCatching lets a failed save still reach the restart and the kill; the log's first
        // line names the thread.
        runCatching { runBlocking { userPreferences.saveCrashLog("Thread: ${thread.name}\n${throwable.stackTraceToString()}") } }
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK drops the crashed
        // task's activities.
        context.startActivity(
            Intent(context, mainActivityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        Process.killProcess(Process.myPid())
    }
}
