/*
 * Holds the quiz screen's question banks, folders, folder path, selected ids, practice and
 * wrong-book questions, and status messages as one immutable value.
 */
package com.example.studyplanner.viewmodel

import com.example.studyplanner.data.model.QuestionBankFolderEntity
import com.example.studyplanner.data.model.QuestionBankSummary
import com.example.studyplanner.data.model.QuestionWithProgress

/**
 * As a private top-level class it is visible only inside this file; every property defaults to an
 * empty list or null, so QuizStateParts() is a blank state and copy() changes single fields.
 */
private data class QuizStateParts(
    val questionBanks: List<QuestionBankSummary> = emptyList(),
    val currentFolderQuestionBanks: List<QuestionBankSummary> = emptyList(),
    val questionBankFolders: List<QuestionBankFolderEntity> = emptyList(),
    val allQuestionBankFolders: List<QuestionBankFolderEntity> = emptyList(),
    val questionFolderPath: List<QuestionBankFolderEntity> = emptyList(),
    val selectedQuestionFolderId: Long? = null,
    val selectedQuestionBankId: Long? = null,
    val practiceQuestions: List<QuestionWithProgress> = emptyList(),
    val wrongBookQuestions: List<QuestionWithProgress> = emptyList(),
    val importMessage: String? = null,
    val libraryMessage: String? = null,
)
