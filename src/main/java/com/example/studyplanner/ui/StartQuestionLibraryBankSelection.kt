/*
 * Turns a bank ID into a call to startQuestionLibraryBankSelection, together with the captured
 * selection flag, both batch dialog flags and the selected bank ID set.
 */
package com.example.studyplanner.ui

import androidx.compose.runtime.MutableState

fun startQuestionLibraryBankSelectionAction(
    questionLibrarySelectionMode: MutableState<Boolean>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>,
    selectedQuestionLibraryBankIds: MutableState<Set<Long>>
): (Long) -> Unit = { bankId ->
    startQuestionLibraryBankSelection(
        questionLibrarySelectionMode,
        showQuestionLibraryBatchMoveDialog,
        showQuestionLibraryBatchDeleteDialog,
        selectedQuestionLibraryBankIds,
        bankId
    )
}
