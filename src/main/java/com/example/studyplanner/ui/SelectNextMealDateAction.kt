/*
 * Exposes the view model's selectNextMealDate as a no-argument callback for the UI.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun selectNextMealDateAction(viewModel: StudyPlannerViewModel): () -> Unit = viewModel::selectNextMealDate
