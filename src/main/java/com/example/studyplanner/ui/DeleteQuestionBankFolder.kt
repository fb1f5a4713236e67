/*
 * A (Long) -> Unit callback that passes the given id unchanged to the view model's
 * deleteQuestionBankFolder.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class DeleteQuestionBankFolder(
    private val viewModel: StudyPlannerViewModel
) : (Long) -> Unit {
    override fun invoke(id: Long) {
        viewModel.deleteQuestionBankFolder(id)
    }
}
