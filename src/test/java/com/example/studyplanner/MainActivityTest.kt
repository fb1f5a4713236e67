/*
 * Runs MainActivity under Robolectric to check what survives when a second activity is built over
 * the same app storage: goals, tasks, six settings, and the result of restoring a backup file.
 * Goals are added by previewing an inline goal-import JSON and then confirming it. Each restore is
 * driven through restoreBackupAndRecreate with hand-made dialog state, and the test waits on the
 * snackbar it shows. That lets the message, the reset of that state and the stored data all be
 * checked. A last test calls four drawer-closing suspend functions directly, with no composition.
 */
package com.example.studyplanner

import android.net.Uri
import android.os.Looper
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import com.example.studyplanner.data.backup.BackupPreview
import com.example.studyplanner.ui.*
import com.example.studyplanner.ui.theme.AppTheme
import com.example.studyplanner.ui.theme.ThemeMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with its own set-up
     * activity; restarts build a separate activity instead of reusing this controller.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun addGoal(activity: MainActivity, name: String) {
        // The single task is dated today, which is why a restarted activity's plan list is
        // expected to hold exactly one task.
        activity.viewModel.previewGoalTaskImport("""{"goal":"$name","tasks":[{"title":"t","date":"${LocalDate.now()}"}]}""")
        // confirmGoalTaskImportAction returns a function, and only invoking it commits the pending
        // preview as a stored goal.
        confirmGoalTaskImportAction(activity.viewModel)()
    }

    private fun goalNames(activity: MainActivity) = activity.viewModel.goals.value.map { it.name }

    @Test
    fun restartShowsSavedDataAndEachSetting() {
        val activity = controller.get()
        addGoal(activity, "英语")
        // Each updater is built from a preferences store and the matching activity state, then
        // invoked with the new value; after the restart the values come back as names, e.g.
        // AppTheme.Green as "Green".
        UpdateAppThemeReference(activity.themePreferences, activity.selectedAppThemeName)(AppTheme.Green)
        UpdateThemeModeReference(activity.themePreferences, activity.selectedThemeModeName)(ThemeMode.Dark)
        GoalDeletionBehaviorUpdater(activity.behaviorPreferences, activity.goalDeletionBehaviorName)(GoalDeletionBehavior.KeepTasks)
        ShowWeeklyPostponeCountUpdater(activity.statsPreferences, activity.showWeeklyPostponeCount)(false)
        WrongBookAutoNextOnCorrectUpdater(activity.questionPracticePreferences, activity.wrongBookAutoNextOnCorrect)(true)
        WrongBookAutoRemoveOnCorrectUpdater(activity.questionPracticePreferences, activity.wrongBookAutoRemoveOnCorrect)(true)

        // A freshly built activity can see these values only through persisted storage, not
        // through the first activity's memory.
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("英语"), goalNames(restarted))
        assertEquals(1, restarted.viewModel.planTasks.value.size)
        assertEquals("Green", restarted.selectedAppThemeName.value)
        assertEquals("Dark", restarted.selectedThemeModeName.value)
        assertEquals("KeepTasks", restarted.goalDeletionBehaviorName.value)
        assertEquals(false, restarted.showWeeklyPostponeCount.value)
        assertEquals(true, restarted.wrongBookAutoNextOnCorrect.value)
        assertEquals(true, restarted.wrongBookAutoRemoveOnCorrect.value)
    }

    private fun restore(file: File): String {
        val activity = controller.get()
        // The three states are seeded as if a restore had been confirmed from the preview dialog,
        // so the checks after the run show that restoreBackupAndRecreate resets all of them on
        // success and on failure alike.
        val inProgress = mutableStateOf(true)
        val preview = mutableStateOf<BackupPreview?>(BackupPreview(1, 1, 0, 0))
        val pendingUri = mutableStateOf<Uri?>(Uri.fromFile(file))
        val snackbar = SnackbarHostState()
        var message = ""
        runBlocking {
            val job = launch {
                restoreBackupAndRecreate(activity, Uri.fromFile(file), activity.backupManager, inProgress, preview, pendingUri, snackbar)
            }
            // runBlocking uses one thread, so yield hands control to the launched restore until it
            // shows its snackbar. showSnackbar then stays suspended until dismissed, so the
            // message must be read and dismissed here or join would not return.
            while (snackbar.currentSnackbarData == null) yield()
            message = snackbar.currentSnackbarData!!.visuals.message
            snackbar.currentSnackbarData!!.dismiss()
            job.join()
        }
        assertEquals(false, inProgress.value)
        assertNull(preview.value)
        assertNull(pendingUri.value)
        return message
    }

    @Test
    fun backupRestoreReplacesDataAndRecreates() {
        val activity = controller.get()
        addGoal(activity, "数学")
        val backup = File(activity.cacheDir, "backup.json")
        backup.outputStream().use { activity.backupManager.export(it) }
        // The export's preview must equal the BackupPreview seeded in restore, so the seeded
        // dialog state matches what this file holds.
        assertEquals(BackupPreview(1, 1, 0, 0), backup.inputStream().use { activity.backupManager.preview(it) })
        // Added after the export, so a successful restore must drop this goal.
        addGoal(activity, "物理")

        assertEquals("备份恢复完成，正在重新载入应用", restore(backup))
        // Running the main looper lets the queued recreate happen; afterwards the controller must
        // hold a different activity instance.
        shadowOf(Looper.getMainLooper()).idle()
        val recreated = controller.get()
        assertNotSame(activity, recreated)
        assertEquals(listOf("数学"), goalNames(recreated))
    }

    @Test
    fun brokenBackupKeepsData() {
        val activity = controller.get()
        addGoal(activity, "数学")
        // A truncated JSON array, so parsing fails partway through the restore.
        val broken = File(activity.cacheDir, "broken.json").apply { writeText("""{"goals": [""") }

        assertTrue(restore(broken).startsWith("备份恢复失败，原数据已保留："))
        assertEquals(listOf("数学"), goalNames(controller.get()))
        // A freshly built activity shows that the stored data, and not just the in-memory view
        // model, was left as it was.
        assertEquals(listOf("数学"), goalNames(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
    }

    @Test
    fun closeDrawerEffectsCloseAnOpenDrawer() = runBlocking {
        // Each of the four effects must move an open DrawerState to Closed when called directly
        // inside runBlocking.
        for (close in listOf<suspend (DrawerState) -> Unit>(::closeDrawerEffect, ::closeDrawerEffect2, ::closeDrawerEffect3, ::closeDrawerEffect4)) {
            val drawer = DrawerState(DrawerValue.Open)
            close(drawer)
            assertEquals(DrawerValue.Closed, drawer.currentValue)
        }
    }
}
