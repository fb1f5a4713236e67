/*
 * Exposes the view model's selectCurrentStatsWeek as a no-argument callback for the UI.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun selectCurrentStatsWeekAction(viewModel: StudyPlannerViewModel): () -> Unit = viewModel::selectCurrentStatsWeek
