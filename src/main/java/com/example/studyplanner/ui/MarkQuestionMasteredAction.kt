/*
 * Binds markQuestionMastered to the given view model, giving a callback that takes one question
 * with its progress.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.QuestionWithProgress
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun markQuestionMasteredAction(viewModel: StudyPlannerViewModel): (QuestionWithProgress) -> Unit = viewModel::markQuestionMastered
