/*
 * A (Long, Long?) -> Unit callback that forwards the folder id and parent id, null included,
 * unchanged to moveQuestionBankFolder.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal class MoveQuestionBankFolder(
    private val viewModel: StudyPlannerViewModel
) : (Long, Long?) -> Unit {
    override fun invoke(id: Long, parentId: Long?) {
        viewModel.moveQuestionBankFolder(id, parentId)
    }
}
