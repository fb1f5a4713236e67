/*
 * Binds selectCustomStatsRange into a callback taking two LocalDate values, which it passes on in
 * the order received.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel
import java.time.LocalDate

internal fun selectCustomStatsRangeAction(viewModel: StudyPlannerViewModel): (LocalDate, LocalDate) -> Unit = viewModel::selectCustomStatsRange
