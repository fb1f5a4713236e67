/*
 * Binds selectStatsPeriod to the given view model as a callback that takes one StatsPeriod value.
 */
package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StatsPeriod
import com.example.studyplanner.viewmodel.StudyPlannerViewModel

internal fun selectStatsPeriodAction(viewModel: StudyPlannerViewModel): (StatsPeriod) -> Unit = viewModel::selectStatsPeriod
