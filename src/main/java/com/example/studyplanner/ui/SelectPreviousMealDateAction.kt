/*
 * Exposes the view model's selectPreviousMealDate as a no-argument callback for the UI.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun selectPreviousMealDateAction(viewModel: StudyPlannerViewModel): () -> Unit = viewModel::selectPreviousMealDate
