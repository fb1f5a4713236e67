package com.example.studyplanner.ui

import com.example.studyplanner.viewmodel.StudyPlannerViewModel

/**
 * The chosen period goes unchanged to the viewModel bound at creation.
 */
internal fun selectStatsPeriodAction(viewModel: StudyPlannerViewModel): (com.example.studyplanner.viewmodel.StatsPeriod) -> Unit = viewModel::selectStatsPeriod
