/*
 * Binds the view model's archiveTasks into a callback that takes a list of task entities.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.StudyTaskEntity
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun archiveTasksAction(viewModel: StudyPlannerViewModel): (List<StudyTaskEntity>) -> Unit = viewModel::archiveTasks
