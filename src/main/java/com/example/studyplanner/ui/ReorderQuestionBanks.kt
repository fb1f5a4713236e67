/*
 * A callback that hands a list of QuestionBankSummary, in the order given, to
 * reorderQuestionBanks, with no sorting or checks here.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.data.model.QuestionBankSummary
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ReorderQuestionBanks(
    private val viewModel: StudyPlannerViewModel
) : (List<QuestionBankSummary>) -> Unit {
    override fun invoke(banks: List<QuestionBankSummary>) {
        viewModel.reorderQuestionBanks(banks)
    }
}
