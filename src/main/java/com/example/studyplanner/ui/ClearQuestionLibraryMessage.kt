/*
 * A no-argument callback object: each invoke only calls clearQuestionLibraryMessage on the view
 * model it holds.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class ClearQuestionLibraryMessage(
    private val viewModel: StudyPlannerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearQuestionLibraryMessage()
    }
}
