package com.example.studyplanner.data.model

/** questionCount is counted from the bank's questions whenever the view model publishes its state. */
data class QuestionBankSummary(val id: Long, val name: String, val folderId: Long?, val sortOrder: Int, val questionCount: Int = 0)
