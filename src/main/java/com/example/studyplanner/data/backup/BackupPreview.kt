package com.example.studyplanner.data.backup

/** What a backup file holds, shown before it replaces the data. */
data class BackupPreview(val goals: Int, val tasks: Int, val questionBanks: Int, val questions: Int)
