/*
 * Holds a folder. A null parentId puts it at the top, and sortOrder orders it among its siblings.
 */
package com.example.studyplanner.data.model

data class QuestionBankFolderEntity(val id: Long, val name: String, val parentId: Long?, val sortOrder: Int)
