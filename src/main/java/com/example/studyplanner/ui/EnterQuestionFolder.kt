/*
 * Returns a callback that passes each folder ID it receives to enterQuestionFolder.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

fun enterQuestionFolderAction(viewModel: StudyPlannerViewModel): (Long) -> Unit = { folderId ->
    viewModel.enterQuestionFolder(folderId)
}
