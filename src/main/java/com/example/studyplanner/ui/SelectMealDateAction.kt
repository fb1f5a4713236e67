package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

/**
 * Forwards the chosen date to the bound viewModel without checking it.
 */
internal fun selectMealDateAction(viewModel: StudyPlannerViewModel): (java.time.LocalDate) -> Unit = viewModel::selectMealDate
