/*
 * Returns a no-argument callback that calls goUpQuestionFolder on the captured view model.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

fun goUpQuestionFolderAction(viewModel: StudyPlannerViewModel): () -> Unit = {
    viewModel.goUpQuestionFolder()
}
