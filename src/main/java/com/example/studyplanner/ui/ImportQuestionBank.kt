/*
 * Returns a callback that hands raw JSON text to importQuestionBankFromJson without checking it
 * first.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

fun importQuestionBankAction(viewModel: StudyPlannerViewModel): (String) -> Unit = { json ->
    viewModel.importQuestionBankFromJson(json)
}
