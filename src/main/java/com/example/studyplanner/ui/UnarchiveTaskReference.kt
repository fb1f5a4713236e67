/*
 * Wraps the view model's unarchiveTask as a function object taking a task, so each invocation
 * forwards that task unchanged.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.StudyTaskEntity
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class UnarchiveTaskReference(
    private val viewModel: StudyPlannerViewModel
) : (StudyTaskEntity) -> Unit {
    override fun invoke(task: StudyTaskEntity) = viewModel.unarchiveTask(task)
}
