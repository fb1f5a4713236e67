/*
 * Builds a callback that takes a bank id and passes it, with the four Compose states, to
 * toggleQuestionLibraryBankSelection. The lambda holds references to the caller's MutableState
 * holders rather than copies, so any value it writes lands in the same state the screen reads.
 */
package com.example.studyplanner.ui

import androidx.compose.runtime.MutableState

internal fun questionLibraryBankToggle(
    questionLibrarySelectionMode: MutableState<Boolean>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>,
    selectedQuestionLibraryBankIds: MutableState<Set<Long>>
): (Long) -> Unit = { bankId ->
    toggleQuestionLibraryBankSelection(
        questionLibrarySelectionMode = questionLibrarySelectionMode,
        showQuestionLibraryBatchMoveDialog = showQuestionLibraryBatchMoveDialog,
        showQuestionLibraryBatchDeleteDialog = showQuestionLibraryBatchDeleteDialog,
        selectedQuestionLibraryBankIds = selectedQuestionLibraryBankIds,
        bankId = bankId
    )
}
