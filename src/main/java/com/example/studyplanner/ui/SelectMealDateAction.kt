/*
 * Binds the view model's selectMealDate into a callback that takes a single LocalDate.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel
import java.time.LocalDate

internal fun selectMealDateAction(viewModel: StudyPlannerViewModel): (LocalDate) -> Unit = viewModel::selectMealDate
