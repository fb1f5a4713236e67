/*
 * Pairs a check-in template id with its title, saved in the data file.
 */
package com.example.studyplanner.data.model

data class CheckInTaskTemplateEntity(val id: Long, val title: String)
