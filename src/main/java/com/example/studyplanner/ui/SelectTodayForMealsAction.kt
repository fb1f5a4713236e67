/*
 * Exposes the view model's selectTodayForMeals as a no-argument callback for the UI.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun selectTodayForMealsAction(viewModel: StudyPlannerViewModel): () -> Unit = viewModel::selectTodayForMeals
