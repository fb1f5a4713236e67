/*
 * Immutable snapshot for a statistics view, holding the raw task and check-in template lists, the
 * selected week, range and period, and derived weekly counts, streak, and per-date and per-goal
 * minute series.
 */
package com.example.studyplanner.viewmodel

import com.example.studyplanner.data.model.CheckInTaskTemplateEntity
import com.example.studyplanner.data.model.DateMinutes
import com.example.studyplanner.data.model.GoalMinutes
import com.example.studyplanner.data.model.StudyTaskEntity
import java.time.LocalDate

/**
 * Each defaulted date calls LocalDate.now() at construction, while copy() carries the existing
 * dates over, so they never refresh on their own.
 */
data class StatsUiState(
    val allTasks: List<StudyTaskEntity> = emptyList(),
    val checkInTemplates: List<CheckInTaskTemplateEntity> = emptyList(),
    val selectedStatsWeekStart: LocalDate = LocalDate.now(),
    val selectedStatsRangeStart: LocalDate = LocalDate.now(),
    val selectedStatsRangeEnd: LocalDate = LocalDate.now(),
    val statsPeriod: StatsPeriod = StatsPeriod.Week,
    val currentWeekStart: LocalDate = LocalDate.now(),
    val weeklyMinutes: Int = 0,
    val completedThisWeek: Int = 0,
    val scheduledThisWeek: Int = 0,
    val postponedThisWeek: Int = 0,
    val estimatedThisWeek: Int = 0,
    val currentStreakDays: Int = 0,
    val dailyMinutes: List<DateMinutes> = emptyList(),
    val goalMinutes: List<GoalMinutes> = emptyList()
)
