/*
 * Function object that passes the given name straight through to the view model's
 * confirmGoalTaskMerge on each invocation.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ConfirmGoalTaskMergeReference(
    private val viewModel: StudyPlannerViewModel
) : (String) -> Unit {
    override fun invoke(name: String) = viewModel.confirmGoalTaskMerge(name)
}
