/*
 * Same as closeDrawerEffect: suspends in a coroutine until the drawer closes.
 */
package com.example.studyplanner.ui

import androidx.compose.material3.DrawerState

suspend fun closeDrawerEffect4(drawerState: DrawerState) {
    drawerState.close()
}
