/*
 * Wraps the view model's archiveTask as a function object taking a task, so each invocation
 * forwards that task unchanged.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.StudyTaskEntity
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ArchiveTaskReference(
    private val viewModel: StudyPlannerViewModel
) : (StudyTaskEntity) -> Unit {
    override fun invoke(task: StudyTaskEntity) = viewModel.archiveTask(task)
}
