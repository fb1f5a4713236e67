package com.example.studyplanner.data.model

/** answer holds the indexes of the right options. */
data class QuestionWithProgress(
    val id: Long,
    val bankId: Long,
    val question: String,
    val options: List<String>,
    val answer: Set<Int>,
    val favorite: Boolean = false,
    val mastered: Boolean = false,
    val correctCount: Int = 0,
    val wrongCount: Int = 0
)
