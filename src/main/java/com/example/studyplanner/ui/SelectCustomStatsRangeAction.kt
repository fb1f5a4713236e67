package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

/**
 * Both dates pass through in order; range checks belong to the viewModel.
 */
internal fun selectCustomStatsRangeAction(viewModel: StudyPlannerViewModel): (java.time.LocalDate, java.time.LocalDate) -> Unit = viewModel::selectCustomStatsRange
