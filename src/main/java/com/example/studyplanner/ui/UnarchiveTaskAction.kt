/*
 * Binds the view model's unarchiveTask into a callback that takes a single task entity, not a
 * list.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.StudyTaskEntity
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun unarchiveTaskAction(viewModel: StudyPlannerViewModel): (StudyTaskEntity) -> Unit = viewModel::unarchiveTask
