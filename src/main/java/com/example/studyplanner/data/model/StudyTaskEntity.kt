/*
 * Holds one planned task. A null goalId means it has no goal, and sortOrder orders tasks within
 * the same date.
 */
package com.example.studyplanner.data.model

import java.time.LocalDate

data class StudyTaskEntity(
    val id: Long,
    val goalId: Long?,
    val title: String,
    val date: LocalDate,
    val estimatedMinutes: Int,
    val completed: Boolean = false,
    val archived: Boolean = false,
    val postponeCount: Int = 0,
    val sortOrder: Int = 0
)
