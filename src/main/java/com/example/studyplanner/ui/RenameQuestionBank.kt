/*
 * A (Long, String) -> Unit callback that passes the bank id and name as given to the view model's
 * renameQuestionBank.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class RenameQuestionBank(
    private val viewModel: StudyPlannerViewModel
) : (Long, String) -> Unit {
    override fun invoke(id: Long, name: String) {
        viewModel.renameQuestionBank(id, name)
    }
}
