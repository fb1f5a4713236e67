/*
 * Returns a callback that forwards each folder name it receives to createQuestionBankFolder.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

fun createQuestionBankFolderAction(viewModel: StudyPlannerViewModel): (String) -> Unit = { name ->
    viewModel.createQuestionBankFolder(name)
}
