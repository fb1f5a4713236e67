/*
 * A no-argument callback object: each invoke only calls clearQuestionImportMessage on the view
 * model it holds.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ClearQuestionImportMessage(
    private val viewModel: StudyPlannerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearQuestionImportMessage()
    }
}
