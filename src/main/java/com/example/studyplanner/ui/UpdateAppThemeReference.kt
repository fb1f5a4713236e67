/*
 * Function object that hands each chosen AppTheme to updateAppTheme, together with the bound
 * preferences store and the observable selected theme name state.
 */
package com.example.studyplanner.ui

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import com.example.studyplanner.ui.theme.AppTheme

internal class UpdateAppThemeReference(
    private val themePreferences: SharedPreferences,
    private val selectedAppThemeName: MutableState<String>
) : (AppTheme) -> Unit {
    override fun invoke(theme: AppTheme) = updateAppTheme(themePreferences, selectedAppThemeName, theme)
}
