/*
 * Immutable snapshot of question-bank screen data: bank and folder lists, a folder path, selected
 * ids, practice and wrong-book questions, and two optional messages, with every field defaulting
 * to empty or null.
 */
package com.example.studyplanner.viewmodel

import com.example.studyplanner.data.model.QuestionBankFolderEntity
import com.example.studyplanner.data.model.QuestionBankSummary
import com.example.studyplanner.data.model.QuestionWithProgress

/**
 * Because this is a data class, copy can replace single fields while every other field keeps its
 * current value.
 */
data class QuestionBankUiState(
    val questionBanks: List<QuestionBankSummary> = emptyList(),
    val currentFolderQuestionBanks: List<QuestionBankSummary> = emptyList(),
    val questionBankFolders: List<QuestionBankFolderEntity> = emptyList(),
    val allQuestionBankFolders: List<QuestionBankFolderEntity> = emptyList(),
    val questionFolderPath: List<QuestionBankFolderEntity> = emptyList(),
    val selectedQuestionFolderId: Long? = null,
    val selectedQuestionBankId: Long? = null,
    val practiceQuestions: List<QuestionWithProgress> = emptyList(),
    val wrongBookQuestions: List<QuestionWithProgress> = emptyList(),
    val questionImportMessage: String? = null,
    val questionLibraryMessage: String? = null
)
