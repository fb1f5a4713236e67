/*
 * Suspends until the drawer's closing animation ends, so it needs a coroutine.
 */
package com.example.studyplanner.ui

import androidx.compose.material3.DrawerState

suspend fun closeDrawerEffect(drawerState: DrawerState) {
    drawerState.close()
}
