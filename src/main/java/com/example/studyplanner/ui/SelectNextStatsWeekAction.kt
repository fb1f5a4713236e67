/*
 * Exposes the view model's selectNextStatsWeek as a no-argument callback for the UI.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun selectNextStatsWeekAction(viewModel: StudyPlannerViewModel): () -> Unit = viewModel::selectNextStatsWeek
