/*
 * Exposes the view model's selectPreviousStatsWeek as a no-argument callback for the UI.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun selectPreviousStatsWeekAction(viewModel: StudyPlannerViewModel): () -> Unit = viewModel::selectPreviousStatsWeek
