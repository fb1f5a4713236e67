package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

/**
 * Passes the question and selected option indexes straight to the viewModel.
 */
internal fun submitQuestionAnswerAction(viewModel: StudyPlannerViewModel): (com.example.studyplanner.data.model.QuestionWithProgress, Set<Int>) -> Unit = viewModel::submitQuestionAnswer
