/*
 * A callback that hands a list of StudyTaskEntity, in the order given, to the view model's
 * reorderTasks, with no checks here.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.StudyTaskEntity
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ReorderTasks(
    private val viewModel: StudyPlannerViewModel
) : (List<StudyTaskEntity>) -> Unit {
    override fun invoke(tasks: List<StudyTaskEntity>) {
        viewModel.reorderTasks(tasks)
    }
}
