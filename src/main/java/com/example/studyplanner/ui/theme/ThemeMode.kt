/*
 * Lists the light and dark modes; MainActivity falls back to System when none is stored.
 */
package com.example.studyplanner.ui.theme

enum class ThemeMode {
    System,
    Light,
    Dark
}
