/*
 * Restores a backup from a picked document and then resets the restore-related UI states before
 * reporting the outcome.
 */
package com.example.studyplanner.ui

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.example.studyplanner.data.backup.AppBackupManager
import com.example.studyplanner.data.backup.BackupPreview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Restores the backup on the IO dispatcher, then reloads the activity on success. */
internal suspend fun restoreBackupAndRecreate(
    context: Context,
    uri: Uri,
    backupManager: AppBackupManager,
    backupRestoreInProgress: MutableState<Boolean>,
    backupPreview: MutableState<BackupPreview?>,
    pendingBackupUri: MutableState<Uri?>,
    snackbarHostState: SnackbarHostState
) {
    // runCatching turns any exception from opening or restoring into a failed result, so the state
    // resets below always run.
    val result = runCatching { withContext(Dispatchers.IO) { readBackupFromUri(context, uri, backupManager) } }
    backupRestoreInProgress.value = false
    backupPreview.value = null
    pendingBackupUri.value = null
    // showSnackbar suspends until the message is dismissed, so the reload starts only afterwards,
    // and a non-Activity context skips the reload.
    result.onSuccess {
        snackbarHostState.showSnackbar("备份恢复完成，正在重新载入应用")
        (context as? Activity)?.recreate()
    }.onFailure { error ->
        snackbarHostState.showSnackbar("备份恢复失败，原数据已保留：${error.message ?: "未知错误"}")
    }
}
