/*
 * Lists the kinds of span statistics can cover: week, month or custom.
 */
package com.example.studyplanner.viewmodel

enum class StatsPeriod {
    Week,
    Month,
    Custom
}
