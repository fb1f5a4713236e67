/*
 * A no-argument callback object: each invoke only calls selectPreviousPlanDate on the view model
 * it holds.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class SelectPreviousPlanDate(
    private val viewModel: StudyPlannerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.selectPreviousPlanDate()
    }
}
