/*
 * A (String) -> Unit callback that passes the message text unchanged to the view model's
 * showQuestionImportError.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ShowQuestionImportError(
    private val viewModel: StudyPlannerViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.showQuestionImportError(message)
    }
}
