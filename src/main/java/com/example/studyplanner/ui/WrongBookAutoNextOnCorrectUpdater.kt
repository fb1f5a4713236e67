/*
 * A (Boolean) -> Unit callback that holds a SharedPreferences and a Compose MutableState<Boolean>,
 * and on each invoke passes both, plus the new value, to updateWrongBookAutoNextOnCorrect.
 */
package com.example.studyplanner.ui

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

internal class WrongBookAutoNextOnCorrectUpdater(
    private val questionPracticePreferences: SharedPreferences,
    private val wrongBookAutoNextOnCorrect: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        updateWrongBookAutoNextOnCorrect(questionPracticePreferences, wrongBookAutoNextOnCorrect, value)
    }
}
