/*
 * Exposes the view model's clearGoalTaskImport as a no-argument callback for the UI.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun clearGoalTaskImportAction(viewModel: StudyPlannerViewModel): () -> Unit = viewModel::clearGoalTaskImport
