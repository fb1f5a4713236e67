/*
 * Bundles a statistics period, its date range, an anchor date and the current week's start.
 */
package com.example.studyplanner.viewmodel

import java.time.LocalDate

data class StatsSelection(
    val currentWeekStart: LocalDate,
    val anchor: LocalDate,
    val range: StatsRange,
    val period: StatsPeriod
)
