/*
 * Pairs the start and end dates of a statistics span, compared by value.
 */
package com.example.studyplanner.viewmodel

import java.time.LocalDate

data class StatsRange(
    val start: LocalDate,
    val end: LocalDate
)
