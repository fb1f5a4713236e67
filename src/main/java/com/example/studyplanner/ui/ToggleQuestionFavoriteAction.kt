/*
 * Binds toggleQuestionFavorite to the given view model as a callback that takes one question with
 * its progress.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.QuestionWithProgress
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun toggleQuestionFavoriteAction(viewModel: StudyPlannerViewModel): (QuestionWithProgress) -> Unit = viewModel::toggleQuestionFavorite
