/*
 * Function object that hands each chosen ThemeMode to updateThemeMode, together with the bound
 * preferences store and the observable selected mode name state.
 */
package com.example.studyplanner.ui

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import com.example.studyplanner.ui.theme.ThemeMode

internal class UpdateThemeModeReference(
    private val themePreferences: SharedPreferences,
    private val selectedThemeModeName: MutableState<String>
) : (ThemeMode) -> Unit {
    override fun invoke(mode: ThemeMode) = updateThemeMode(themePreferences, selectedThemeModeName, mode)
}
