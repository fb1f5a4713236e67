/*
 * Saves user settings and mirrors them into Compose states. Each update function writes one
 * preference key through saveName or saveFlag, which store the value and then set the matching
 * MutableState so the UI changes at once. Enum settings are stored by their name, the same form
 * MainActivity reads back. The caller must pass the same preferences file that MainActivity opens
 * for that key.
 */
package com.example.studyplanner.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.example.studyplanner.ui.theme.AppTheme
import com.example.studyplanner.ui.theme.ThemeMode

/** The preference keys that the update functions write and MainActivity reads. */
object PreferenceKeys {
    /**
     * Changing a key's text leaves values already saved under the old key unread.
     */
    const val APP_THEME = "selected_app_theme"
    const val THEME_MODE = "theme_mode"
    const val GOAL_DELETION_BEHAVIOR = "goal_deletion_behavior"
    const val SHOW_WEEKLY_POSTPONE_COUNT = "show_weekly_postpone_count"
    const val WRONG_BOOK_AUTO_NEXT_ON_CORRECT = "wrong_book_auto_next_on_correct"
    const val WRONG_BOOK_AUTO_REMOVE_ON_CORRECT = "wrong_book_auto_remove_on_correct"
}

internal fun updateAppTheme(preferences: SharedPreferences, state: MutableState<String>, theme: AppTheme) =
    saveName(preferences, PreferenceKeys.APP_THEME, state, theme.name)

internal fun updateThemeMode(preferences: SharedPreferences, state: MutableState<String>, mode: ThemeMode) =
    saveName(preferences, PreferenceKeys.THEME_MODE, state, mode.name)

internal fun updateGoalDeletionBehavior(preferences: SharedPreferences, state: MutableState<String>, behavior: GoalDeletionBehavior) =
    saveName(preferences, PreferenceKeys.GOAL_DELETION_BEHAVIOR, state, behavior.name)

internal fun updateShowWeeklyPostponeCount(preferences: SharedPreferences, state: MutableState<Boolean>, value: Boolean) =
    saveFlag(preferences, PreferenceKeys.SHOW_WEEKLY_POSTPONE_COUNT, state, value)

internal fun updateWrongBookAutoNextOnCorrect(preferences: SharedPreferences, state: MutableState<Boolean>, value: Boolean) =
    saveFlag(preferences, PreferenceKeys.WRONG_BOOK_AUTO_NEXT_ON_CORRECT, state, value)

internal fun updateWrongBookAutoRemoveOnCorrect(preferences: SharedPreferences, state: MutableState<Boolean>, value: Boolean) =
    saveFlag(preferences, PreferenceKeys.WRONG_BOOK_AUTO_REMOVE_ON_CORRECT, state, value)

private fun saveName(preferences: SharedPreferences, key: String, state: MutableState<String>, name: String) {
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // later read from the same preferences sees the new value right away.
    preferences.edit().putString(key, name).apply()
    state.value = name
}

private fun saveFlag(preferences: SharedPreferences, key: String, state: MutableState<Boolean>, value: Boolean) {
    // Same order as saveName: the preference first, then the state.
    preferences.edit().putBoolean(key, value).apply()
    state.value = value
}
