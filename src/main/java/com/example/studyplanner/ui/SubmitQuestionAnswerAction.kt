/*
 * Binds submitQuestionAnswer into a callback that takes a question with its progress and a set of
 * Int values.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.QuestionWithProgress
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun submitQuestionAnswerAction(viewModel: StudyPlannerViewModel): (QuestionWithProgress, Set<Int>) -> Unit = viewModel::submitQuestionAnswer
