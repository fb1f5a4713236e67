/*
 * Builds a no-argument callback that, each time it runs, passes the selection-mode flag, both
 * selected ID sets and both batch dialog flags to clearQuestionLibrarySelection.
 */
package com.example.studyplanner.ui

import androidx.compose.runtime.MutableState

fun clearQuestionLibrarySelectionAction(
    questionLibrarySelectionMode: MutableState<Boolean>,
    selectedQuestionLibraryBankIds: MutableState<Set<Long>>,
    selectedQuestionLibraryFolderIds: MutableState<Set<Long>>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>
): () -> Unit = {
    clearQuestionLibrarySelection(
        questionLibrarySelectionMode,
        selectedQuestionLibraryBankIds,
        selectedQuestionLibraryFolderIds,
        showQuestionLibraryBatchMoveDialog,
        showQuestionLibraryBatchDeleteDialog
    )
}
