/*
 * A (Boolean) -> Unit callback that holds a SharedPreferences and a MutableState<Boolean>, and
 * passes both with each new value to updateShowWeeklyPostponeCount.
 */
package com.example.studyplanner.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

internal class ShowWeeklyPostponeCountUpdater(
    private val statsPreferences: SharedPreferences,
    private val showWeeklyPostponeCount: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateShowWeeklyPostponeCount(statsPreferences, showWeeklyPostponeCount, value)
    }
}
