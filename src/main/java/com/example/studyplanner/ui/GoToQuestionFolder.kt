/*
 * Returns a callback that forwards a folder ID, null included, to goToQuestionFolder.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

fun goToQuestionFolderAction(viewModel: StudyPlannerViewModel): (Long?) -> Unit = { folderId ->
    viewModel.goToQuestionFolder(folderId)
}
