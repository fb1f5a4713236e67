/*
 * Builds the one data store from a JSON file in the app's private files folder and gives that same
 * store to the view model and the backup manager, so a restore and a view model change both act on
 * one in-memory copy. It then opens four private preference files and loads each setting into a
 * Compose MutableState, using a default when nothing is stored. The Settings update functions
 * write the same keys and set these same states. Every lateinit field is set in onCreate, so
 * reading one before then throws.
 */
package com.example.studyplanner

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.example.studyplanner.data.StudyPlannerStore
import com.example.studyplanner.data.backup.AppBackupManager
import com.example.studyplanner.ui.GoalDeletionBehavior
import com.example.studyplanner.ui.PreferenceKeys
import com.example.studyplanner.ui.theme.AppTheme
import com.example.studyplanner.ui.theme.ThemeMode
import com.example.studyplanner.viewmodel.StudyPlannerViewModel
import java.io.File

/** Creates the store, view model, backup manager and settings that the app's callbacks are bound to. */
class MainActivity : Activity() {
    lateinit var store: StudyPlannerStore
    lateinit var viewModel: StudyPlannerViewModel
    lateinit var backupManager: AppBackupManager
    lateinit var themePreferences: SharedPreferences
    lateinit var behaviorPreferences: SharedPreferences
    lateinit var statsPreferences: SharedPreferences
    lateinit var questionPracticePreferences: SharedPreferences
    lateinit var selectedAppThemeName: MutableState<String>
    lateinit var selectedThemeModeName: MutableState<String>
    lateinit var goalDeletionBehaviorName: MutableState<String>
    lateinit var showWeeklyPostponeCount: MutableState<Boolean>
    lateinit var wrongBookAutoNextOnCorrect: MutableState<Boolean>
    lateinit var wrongBookAutoRemoveOnCorrect: MutableState<Boolean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store's constructor reads and parses the file right away. A missing file gives empty
        // data, and any exception from parsing comes out of onCreate.
        store = StudyPlannerStore(File(filesDir, "study_planner.json"))
        viewModel = StudyPlannerViewModel(store)
        backupManager = AppBackupManager(store)
        // Each PreferenceKeys key is read from one of these four files. A setting must be written
        // to the same file it is read from here, or it will not be seen on the next start.
        themePreferences = getSharedPreferences("themePreferences", MODE_PRIVATE)
        behaviorPreferences = getSharedPreferences("behaviorPreferences", MODE_PRIVATE)
        statsPreferences = getSharedPreferences("statsPreferences", MODE_PRIVATE)
        questionPracticePreferences = getSharedPreferences("questionPracticePreferences", MODE_PRIVATE)
        // Themes and behaviours are stored as enum names. The defaults are the first AppTheme
        // entry, ThemeMode.System and the first GoalDeletionBehavior entry. A stored name is
        // passed on as it is, without being checked.
        selectedAppThemeName = themePreferences.name(PreferenceKeys.APP_THEME, AppTheme.entries.first().name)
        selectedThemeModeName = themePreferences.name(PreferenceKeys.THEME_MODE, ThemeMode.System.name)
        goalDeletionBehaviorName = behaviorPreferences.name(PreferenceKeys.GOAL_DELETION_BEHAVIOR, GoalDeletionBehavior.entries.first().name)
        // The weekly postpone count is shown by default, and both wrong-book options are off by
        // default.
        showWeeklyPostponeCount = statsPreferences.flag(PreferenceKeys.SHOW_WEEKLY_POSTPONE_COUNT, true)
        wrongBookAutoNextOnCorrect = questionPracticePreferences.flag(PreferenceKeys.WRONG_BOOK_AUTO_NEXT_ON_CORRECT, false)
        wrongBookAutoRemoveOnCorrect = questionPracticePreferences.flag(PreferenceKeys.WRONG_BOOK_AUTO_REMOVE_ON_CORRECT, false)
    }

    /**
     * getString is typed as nullable, so the elvis operator keeps the state non-null by falling
     * back to the default.
     */
    private fun SharedPreferences.name(key: String, default: String) = mutableStateOf(getString(key, default) ?: default)
    private fun SharedPreferences.flag(key: String, default: Boolean) = mutableStateOf(getBoolean(key, default))
}
