/*
 * Pairs a goal name with its completed minutes in the stats range; only non-zero totals are kept.
 */
package com.example.studyplanner.data.model

data class GoalMinutes(val goalName: String, val minutes: Int)
