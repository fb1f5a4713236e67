package com.example.studyplanner.ui

import androidx.compose.runtime.MutableState

/**
 * Captures the MutableState holders, not their values, so each toggle reads and writes current
 * state. The bank id is passed through unchanged.
 */
internal fun questionLibraryBankToggle(
    questionLibrarySelectionModeDelegate: MutableState<Boolean>,
    showQuestionLibraryBatchMoveDialogDelegate: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialogDelegate: MutableState<Boolean>,
    selectedQuestionLibraryBankIdsDelegate: MutableState<Set<Long>>
): (Long) -> Unit = { bankId ->
    toggleQuestionLibraryBankSelection(
        questionLibrarySelectionModeDelegate = questionLibrarySelectionModeDelegate,
        showQuestionLibraryBatchMoveDialogDelegate = showQuestionLibraryBatchMoveDialogDelegate,
        showQuestionLibraryBatchDeleteDialogDelegate = showQuestionLibraryBatchDeleteDialogDelegate,
        selectedQuestionLibraryBankIdsDelegate = selectedQuestionLibraryBankIdsDelegate,
        bankId = bankId
    )
}
