package com.example.studyplanner.ui.theme

/** The colour themes; the first is the default. */
enum class AppTheme {
    Blue,
    Green,
    Orange
}
