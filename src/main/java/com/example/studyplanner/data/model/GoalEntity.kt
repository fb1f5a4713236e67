/*
 * Holds a goal. Tasks point to it by goalId, and goal task files match it by name.
 */
package com.example.studyplanner.data.model

data class GoalEntity(val id: Long, val name: String)
