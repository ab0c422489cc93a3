/*
 * Shows the first-run page and its exits: the tutorial, continuing to the main screen, and a
 * top-bar menu whose single entry also calls back to stop the page from appearing again.
 * WelcomeScreen owns the menu's open state and overlays the dropdown on WelcomeScreenContent,
 * which only reports the menu tap. Both exits to the main screen go through continueToMain, which
 * removes the welcome page from the back stack.
 */
package org.syraro.ui.screens.about

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.components.AppNameText
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold

/** First-run screen: continue, tutorial, and a menu with "do not show again". */
@Composable
fun WelcomeScreen(navController: NavHostController, doNotShowWelcomeScreenAgain: () -> Unit) {
    // This uses plain remember, so the menu is closed again after recreation.
    var menu by remember { mutableStateOf(false) }
    Box {
        WelcomeScreenContent(navController = navController, showMenu = { menu = true })
        // The box pins the dropdown's anchor to the top-right corner, where the single top-bar
        // action sits, so the menu opens beside its button.
        Box(Modifier.align(Alignment.TopEnd).wrapContentSize()) {
            DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                // This closes the menu, calls the caller's callback, and then leaves. The callback
                // runs before navigation, so it has finished before the welcome page is popped.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.do_not_show_again)) },
                    onClick = {
                        menu = false
                        doNotShowWelcomeScreenAgain()
                        continueToMain(navController)
                    },
                )
            }
        }
    }
}

/**
 * popUpTo with inclusive removes WelcomeScreen and everything above it, so pressing back on the
 * main screen does not return here.
 */
private fun continueToMain(navController: NavHostController) =
    navController.navigate(Route.MainScreen) { popUpTo(Route.WelcomeScreen) { inclusive = true } }

@Composable
fun WelcomeScreenContent(navController: NavHostController, showMenu: () -> Unit) {
    // A single action gives SyraRoScaffold a single-row bar, and with no title only the back-less
    // menu button shows.
    SyraRoScaffold(
        actions = listOf(showMenu),
        buttonLabels = listOf(stringResource(R.string.menu)),
        bottomBar = {
            ButtonGroup(overflowIndicator = ComposableSingletonsWelcomeScreen.emptyOverflowIndicator, modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp)) {
                // Each customItem takes the button itself and the content used for it in the
                // group's overflow menu when it does not fit.
                customItem(
                    {
                        // The tutorial is pushed on top of this page without popping it, so coming
                        // back returns here. fromWelcomeScreen is passed along to the tutorial
                        // route.
                        SyraRoButton(
                            text = stringResource(R.string.tutorial),
                            icon = painterResource(R.drawable.ic_help),
                            elevated = false,
                            onClick = { navController.navigate(Route.TutorialScreen(fromWelcomeScreen = true)) },
                        )
                    },
                    ComposableSingletonsWelcomeScreen.tutorialButtonMenuContent,
                )
                customItem(
                    {
                        SyraRoButton(
                            text = stringResource(R.string.label_continue),
                            icon = painterResource(R.drawable.ic_arrow_forward),
                            onClick = { continueToMain(navController) },
                        )
                    },
                    ComposableSingletonsWelcomeScreen.continueButtonMenuContent,
                )
            }
        },
    ) { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            item {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.welcome_to), style = MaterialTheme.typography.displaySmall, textAlign = TextAlign.Center)
                    AppNameText(MaterialTheme.typography.displayMediumEmphasized)
                }
            }
            item(content = ComposableSingletonsWelcomeScreen.animatedLogoItem)
        }
    }
}
