/*
 * Holds an existing goal together with a parsed goal-task import payload, so both travel as one
 * value.
 */
package com.example.studyplanner.viewmodel

import com.example.studyplanner.data.importer.GoalTaskImportPayload
import com.example.studyplanner.data.model.GoalEntity

data class GoalFileMergePreview(
    val targetGoal: GoalEntity,
    val payload: GoalTaskImportPayload
)
