/*
 * Pairs a day with the completed-task minutes that the stats add up for it.
 */
package com.example.studyplanner.data.model

import java.time.LocalDate

data class DateMinutes(val date: LocalDate, val minutes: Int)
