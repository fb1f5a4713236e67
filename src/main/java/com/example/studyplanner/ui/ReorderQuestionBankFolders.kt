/*
 * A callback taking a list of QuestionBankFolderEntity and handing that list, in the order given,
 * to reorderQuestionBankFolders, with no sorting or checks here.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.QuestionBankFolderEntity
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ReorderQuestionBankFolders(
    private val viewModel: StudyPlannerViewModel
) : (List<QuestionBankFolderEntity>) -> Unit {
    override fun invoke(folders: List<QuestionBankFolderEntity>) {
        viewModel.reorderQuestionBankFolders(folders)
    }
}
