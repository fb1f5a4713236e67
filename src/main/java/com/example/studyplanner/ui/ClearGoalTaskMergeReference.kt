/*
 * Function object whose every no-argument invocation forwards to the view model's
 * clearGoalTaskMerge.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ClearGoalTaskMergeReference(
    private val viewModel: StudyPlannerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.clearGoalTaskMerge()
}
