/*
 * A (Long, Long?) -> Unit callback that forwards the bank id and folder id, null included,
 * unchanged to moveQuestionBank.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class MoveQuestionBank(
    private val viewModel: StudyPlannerViewModel
) : (Long, Long?) -> Unit {
    override fun invoke(id: Long, folderId: Long?) {
        viewModel.moveQuestionBank(id, folderId)
    }
}
