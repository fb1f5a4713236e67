package com.example.studyplanner.ui

/** What deleting a goal does to its tasks; the first is the default. */
enum class GoalDeletionBehavior {
    DeleteTasks,
    KeepTasks
}
