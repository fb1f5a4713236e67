/*
 * A (GoalDeletionBehavior) -> Unit callback that holds a SharedPreferences and a Compose
 * MutableState, and on each invoke hands both, plus the chosen behavior, to
 * updateGoalDeletionBehavior.
 */
package com.example.studyplanner.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

internal class GoalDeletionBehaviorUpdater(
    private val behaviorPreferences: SharedPreferences,
    private val goalDeletionBehaviorName: MutableState<String>
) : (GoalDeletionBehavior) -> Unit {
    override fun invoke(behavior: GoalDeletionBehavior) {
        updateGoalDeletionBehavior(behaviorPreferences, goalDeletionBehaviorName, behavior)
    }
}
