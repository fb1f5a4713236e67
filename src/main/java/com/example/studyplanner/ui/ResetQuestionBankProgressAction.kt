/*
 * Binds resetQuestionBankProgress to the given view model as a callback that takes one Long id.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun resetQuestionBankProgressAction(viewModel: StudyPlannerViewModel): (Long) -> Unit = viewModel::resetQuestionBankProgress
