/*
 * A (Long?) -> Unit callback that forwards the id, null included, to the view model's
 * selectQuestionBank.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class SelectQuestionBank(
    private val viewModel: StudyPlannerViewModel
) : (Long?) -> Unit {
    override fun invoke(id: Long?) {
        viewModel.selectQuestionBank(id)
    }
}
