/*
 * A (LocalDate) -> Unit callback that passes the given date unchanged to the view model's
 * selectPlanDate, with no checks here.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel
import java.time.LocalDate

internal class SelectPlanDate(
    private val viewModel: StudyPlannerViewModel
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        viewModel.selectPlanDate(date)
    }
}
