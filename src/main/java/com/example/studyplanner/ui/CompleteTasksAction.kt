/*
 * Binds the view model's completeTasks into a callback that takes a list of task entities.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.StudyTaskEntity
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun completeTasksAction(viewModel: StudyPlannerViewModel): (List<StudyTaskEntity>) -> Unit = viewModel::completeTasks
