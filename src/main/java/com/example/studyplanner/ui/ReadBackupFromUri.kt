/*
 * Streams a picked document into the backup manager's restore, closing the stream afterwards.
 */
package com.example.studyplanner.ui

import android.content.Context
import android.net.Uri

import com.example.studyplanner.data.backup.AppBackupManager

internal suspend fun readBackupFromUri(context: Context, uri: Uri, backupManager: AppBackupManager) {
    // A null stream becomes an IllegalStateException, so callers get a failure rather than a
    // silent no-op.
    val stream = context.contentResolver.openInputStream(uri) ?: error("无法读取所选文件")
    stream.use { input -> backupManager.restore(input) }
}
