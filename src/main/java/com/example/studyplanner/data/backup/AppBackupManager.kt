package com.example.studyplanner.data.backup

import com.example.studyplanner.data.StudyPlannerData
import com.example.studyplanner.data.StudyPlannerStore
import java.io.InputStream
import java.io.OutputStream

/** A backup is the store's JSON document. */
class AppBackupManager(private val store: StudyPlannerStore) {
    fun export(output: OutputStream) = output.write(store.data.toJson().toByteArray())

    fun preview(input: InputStream): BackupPreview = read(input).let {
        BackupPreview(it.goals.size, it.tasks.size, it.banks.size, it.questions.size)
    }

    /** The whole file is parsed before the store is touched, so a broken file leaves the data as it was. */
    fun restore(input: InputStream) = store.replace(read(input))

    private fun read(input: InputStream) = StudyPlannerData.parse(input.bufferedReader().readText())
}
