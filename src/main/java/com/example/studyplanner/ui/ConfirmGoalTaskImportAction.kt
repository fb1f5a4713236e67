/*
 * Exposes the view model's confirmGoalTaskImport as a no-argument callback for the UI.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun confirmGoalTaskImportAction(viewModel: StudyPlannerViewModel): () -> Unit = viewModel::confirmGoalTaskImport
