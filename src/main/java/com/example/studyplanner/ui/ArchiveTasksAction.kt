package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

/**
 * One call carries every selected task to the bound viewModel.
 */
internal fun archiveTasksAction(viewModel: StudyPlannerViewModel): (List<com.example.studyplanner.data.model.StudyTaskEntity>) -> Unit = viewModel::archiveTasks
