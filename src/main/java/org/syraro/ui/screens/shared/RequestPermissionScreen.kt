/*
 * Asks for the notification permission on the way into a workout. Skipping, a granted answer, a
 * denied answer and a permission that is already held all lead to the same openWorkout, which
 * replaces this screen with the workout screen. The don't-ask-again checkbox only reports its
 * state through onCheckedChange; the value is stored outside this screen and comes back as
 * requestPermissionNextTime.
 */
package org.syraro.ui.screens.shared

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold

/** True when notifications may be posted (always below Android 13). */
fun notificationsGranted(context: android.content.Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

/** Asks for the notification permission before a workout starts; skipping or answering opens the workout. */
@Composable
fun RequestPermissionScreen(
    navController: NavHostController,
    workoutId: Long,
    requestPermissionNextTime: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Pops the back stack up to and including this screen before pushing the workout, so going
    // back from the workout does not return here.
    val openWorkout = {
        navController.navigate(Route.WorkoutScreen(workoutId)) {
            popUpTo<Route.RequestPermissionScreen> { inclusive = true }
        }
    }
    // The permission result is ignored: whether it is granted or denied, the workout opens.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { openWorkout() }

    SyraRoScaffold { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            item(content = ComposableSingletonsRequestPermissionScreen.headerContent)
            item(content = ComposableSingletonsRequestPermissionScreen.worksWithoutPermissionContent)
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The checkbox shows the inverse of requestPermissionNextTime, so checking it
                    // reports false, meaning don't ask next time.
                    Checkbox(checked = !requestPermissionNextTime, onCheckedChange = { onCheckedChange(!it) })
                    Text(stringResource(R.string.dont_ask_again))
                }
            }
            item {
                ButtonGroup(overflowIndicator = ComposableSingletonsRequestPermissionScreen.emptyOverflowIndicator, horizontalArrangement = Arrangement.Center) {
                    customItem(
                        buttonGroupContent = { FilledTonalButton(onClick = openWorkout, content = ComposableSingletonsRequestPermissionScreen.skipButtonContent) },
                        menuContent = ComposableSingletonsRequestPermissionScreen.skipMenuContent,
                    )
                    customItem(
                        buttonGroupContent = {
                            Button(
                                onClick = {
                                    if (notificationsGranted(context)) openWorkout()
                                    else launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                },
                                content = ComposableSingletonsRequestPermissionScreen.continueButtonContent,
                            )
                        },
                        menuContent = ComposableSingletonsRequestPermissionScreen.continueMenuContent,
                    )
                }
            }
        }
    }
}
