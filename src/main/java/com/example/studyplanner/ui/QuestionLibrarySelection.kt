package com.example.studyplanner.ui

import androidx.compose.runtime.MutableState

/** Selection mode on, both batch dialogs closed, and the bank set holds just this bank. */
fun startQuestionLibraryBankSelection(
    questionLibrarySelectionMode: MutableState<Boolean>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>,
    selectedQuestionLibraryBankIds: MutableState<Set<Long>>,
    bankId: Long
) = selectOnly(questionLibrarySelectionMode, showQuestionLibraryBatchMoveDialog, showQuestionLibraryBatchDeleteDialog, selectedQuestionLibraryBankIds, bankId)

/** Selection mode on, both batch dialogs closed, and the folder set holds just this folder. */
fun startQuestionLibraryFolderSelection(
    questionLibrarySelectionMode: MutableState<Boolean>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>,
    selectedQuestionLibraryFolderIds: MutableState<Set<Long>>,
    folderId: Long
) = selectOnly(questionLibrarySelectionMode, showQuestionLibraryBatchMoveDialog, showQuestionLibraryBatchDeleteDialog, selectedQuestionLibraryFolderIds, folderId)

/** Puts the bank in or out of its set and closes both batch dialogs; the mode is left as it is. */
@Suppress("UNUSED_PARAMETER")
fun toggleQuestionLibraryBankSelection(
    questionLibrarySelectionMode: MutableState<Boolean>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>,
    selectedQuestionLibraryBankIds: MutableState<Set<Long>>,
    bankId: Long
) = toggle(showQuestionLibraryBatchMoveDialog, showQuestionLibraryBatchDeleteDialog, selectedQuestionLibraryBankIds, bankId)

/** Puts the folder in or out of its set and closes both batch dialogs; the mode is left as it is. */
@Suppress("UNUSED_PARAMETER")
fun toggleQuestionLibraryFolderSelection(
    questionLibrarySelectionMode: MutableState<Boolean>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>,
    selectedQuestionLibraryFolderIds: MutableState<Set<Long>>,
    folderId: Long
) = toggle(showQuestionLibraryBatchMoveDialog, showQuestionLibraryBatchDeleteDialog, selectedQuestionLibraryFolderIds, folderId)

/** Mode off, both sets empty, both batch dialogs closed. */
fun clearQuestionLibrarySelection(
    questionLibrarySelectionMode: MutableState<Boolean>,
    selectedQuestionLibraryBankIds: MutableState<Set<Long>>,
    selectedQuestionLibraryFolderIds: MutableState<Set<Long>>,
    showQuestionLibraryBatchMoveDialog: MutableState<Boolean>,
    showQuestionLibraryBatchDeleteDialog: MutableState<Boolean>
) {
    questionLibrarySelectionMode.value = false
    selectedQuestionLibraryBankIds.value = emptySet()
    selectedQuestionLibraryFolderIds.value = emptySet()
    closeBatchDialogs(showQuestionLibraryBatchMoveDialog, showQuestionLibraryBatchDeleteDialog)
}

private fun selectOnly(
    mode: MutableState<Boolean>, moveDialog: MutableState<Boolean>, deleteDialog: MutableState<Boolean>,
    ids: MutableState<Set<Long>>, id: Long
) {
    mode.value = true
    closeBatchDialogs(moveDialog, deleteDialog)
    ids.value = setOf(id)
}

private fun toggle(moveDialog: MutableState<Boolean>, deleteDialog: MutableState<Boolean>, ids: MutableState<Set<Long>>, id: Long) {
    closeBatchDialogs(moveDialog, deleteDialog)
    ids.value = if (id in ids.value) ids.value - id else ids.value + id
}

private fun closeBatchDialogs(moveDialog: MutableState<Boolean>, deleteDialog: MutableState<Boolean>) {
    moveDialog.value = false
    deleteDialog.value = false
}
