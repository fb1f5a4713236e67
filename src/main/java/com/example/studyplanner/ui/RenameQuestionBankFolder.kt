/*
 * A (Long, String) -> Unit callback that passes the folder id and name as given to the view
 * model's renameQuestionBankFolder.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class RenameQuestionBankFolder(
    private val viewModel: StudyPlannerViewModel
) : (Long, String) -> Unit {
    override fun invoke(id: Long, name: String) {
        viewModel.renameQuestionBankFolder(id, name)
    }
}
