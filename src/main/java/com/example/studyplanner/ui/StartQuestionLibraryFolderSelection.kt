/*
 * Turns a folder ID into a call to startQuestionLibraryFolderSelection, together with the captured
 * selection flag, both batch dialog flags and the selected folder ID set.
 */
package com.example.studyplanner.ui

import androidx.compose.runtime.MutableState

fun startQuestionLibraryFolderSelectionAction(
    questionLibrarySelectionMode: MutableState<Boolean>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>,
    selectedQuestionLibraryFolderIds: MutableState<Set<Long>>
): (Long) -> Unit = { folderId ->
    startQuestionLibraryFolderSelection(
        questionLibrarySelectionMode,
        showQuestionLibraryBatchMoveDialog,
        showQuestionLibraryBatchDeleteDialog,
        selectedQuestionLibraryFolderIds,
        folderId
    )
}
