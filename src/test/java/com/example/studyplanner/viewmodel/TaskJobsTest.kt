/*
 * Drives the task, date and statistics actions of the activity's view model and checks planTasks,
 * archivedTasks, goals and statsUiState. Tasks enter through a goal-import JSON that is previewed
 * and then confirmed, each estimated at 30 minutes. Task dates are relative to the day the test
 * runs, so the checks hold on any day. The selected plan date decides which tasks planTasks lists,
 * while task lookups search stats.allTasks across all dates. Statistics tests check the ranges
 * that the period and navigation actions select, and the minutes, counts and streak derived from
 * completed tasks.
 */
package com.example.studyplanner.viewmodel

import com.example.studyplanner.MainActivity
import com.example.studyplanner.ui.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {
    private val vm = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel
    private val today = LocalDate.now()
    private val stats get() = vm.statsUiState.value

    private fun goalFile(goal: String, vararg tasks: Pair<String, LocalDate>) =
        """{"goal":"$goal","tasks":[${tasks.joinToString { """{"title":"${it.first}","date":"${it.second}","estimatedMinutes":30}""" }}]}"""

    /**
     * By default a and b are dated today and c tomorrow.
     */
    private fun importGoal(goal: String, vararg tasks: Pair<String, LocalDate> = arrayOf("a" to today, "b" to today, "c" to today.plusDays(1))) {
        vm.previewGoalTaskImport(goalFile(goal, *tasks))
        confirmGoalTaskImportAction(vm)()
    }

    private fun titles() = vm.planTasks.value.map { it.title }
    /**
     * Each call reads the current allTasks, so a lookup made after an action sees that action's
     * changes, whatever the task's date.
     */
    private fun task(title: String) = stats.allTasks.first { it.title == title }

    @Test
    fun planDay() {
        importGoal("数学")
        SelectPlanDate(vm)(today.plusDays(1))
        assertEquals(listOf("c"), titles())
        SelectNextPlanDate(vm)()
        SelectNextPlanDate(vm)()
        SelectPreviousPlanDate(vm)()
        // Next, next, previous from tomorrow ends one day further on, at today plus 2.
        assertEquals(today.plusDays(2), vm.selectedPlanDate.value)
        SelectTodayForPlan(vm)()
        assertEquals(listOf("a", "b"), titles())
    }

    @Test
    fun mealDay() {
        selectMealDateAction(vm)(today.plusDays(5))
        selectNextMealDateAction(vm)()
        selectNextMealDateAction(vm)()
        selectPreviousMealDateAction(vm)()
        // The meal date steps the same way: day 5, then 6 and 7, then back to 6.
        assertEquals(today.plusDays(6), vm.selectedMealDate.value)
        selectTodayForMealsAction(vm)()
        assertEquals(today, vm.selectedMealDate.value)
    }

    @Test
    fun completeAndRestore() {
        importGoal("数学")
        // The plan shows today by default, so this completes a and b; restoring a leaves only b
        // completed, in allTasks order a, b, c.
        completeTasksAction(vm)(vm.planTasks.value)
        RestoreTaskReference(vm)(task("a"))
        assertEquals(listOf(false, true, false), stats.allTasks.map { it.completed })
    }

    @Test
    fun postponeMovesOneDayLater() {
        importGoal("数学")
        PostponeTaskReference(vm)(task("a"))
        // a is looked up again after its first postpone, so it moves on to today plus 2 with count
        // 2. c goes from tomorrow to today plus 2 with count 1, and b is untouched.
        postponeTasksAction(vm)(listOf(task("a"), task("c")))
        assertEquals(listOf(today.plusDays(2) to 2, today to 0, today.plusDays(2) to 1), stats.allTasks.map { it.date to it.postponeCount })
    }

    @Test
    fun archive() {
        importGoal("数学")
        ArchiveTaskReference(vm)(task("a"))
        archiveTasksAction(vm)(listOf(task("b")))
        // Archived tasks leave today's plan entirely, and unarchiving puts them back there.
        assertEquals(listOf("a", "b") to emptyList<String>(), vm.archivedTasks.value.map { it.title } to titles())
        UnarchiveTaskReference(vm)(task("a"))
        unarchiveTaskAction(vm)(task("b"))
        assertEquals(listOf("a", "b") to emptyList<String>(), titles() to vm.archivedTasks.value.map { it.title })
    }

    @Test
    fun duplicateIsNewAndLastOnItsDay() {
        importGoal("数学")
        completeTasksAction(vm)(listOf(task("a")))
        // a is completed and postponed to tomorrow, and the copy is made after that day is
        // selected.
        PostponeTaskReference(vm)(task("a"))
        SelectNextPlanDate(vm)()
        DuplicateTaskReference(vm)(task("a"))
        val copy = vm.planTasks.value.last()
        assertEquals(listOf("a", "c", "a"), titles())
        // The copy keeps the goal but starts uncompleted with a postpone count of 0, and is
        // appended after a and c.
        assertEquals(listOf(task("a").goalId, false, 0), listOf(copy.goalId, copy.completed, copy.postponeCount))
    }

    @Test
    fun reorder() {
        importGoal("数学")
        ReorderTasks(vm)(vm.planTasks.value.reversed())
        assertEquals(listOf("b", "a"), titles())
    }

    @Test
    fun goalFileImport() {
        vm.previewGoalTaskImport(goalFile("英语", "x" to today))
        // A preview alone creates no goal, and clearing it drops the pending import.
        clearGoalTaskImportAction(vm)()
        assertEquals(null to emptyList<Any>(), vm.pendingGoalTaskImport.value to vm.goals.value)
        importGoal("英语", "x" to today)
        assertNull(vm.pendingGoalTaskImport.value)
        assertEquals(listOf("英语"), vm.goals.value.map { it.name })
        assertEquals(vm.goals.value[0].id, task("x").goalId)
    }

    @Test
    fun goalFileMerge() {
        importGoal("英语", "x" to today)
        // A file naming an existing goal becomes a pending merge instead of a pending import; this
        // first merge is cleared and the file is previewed again.
        vm.previewGoalTaskImport(goalFile("英语", "y" to today))
        ClearGoalTaskMergeReference(vm)()
        vm.previewGoalTaskImport(goalFile("英语", "y" to today))
        assertEquals(null to "英语", vm.pendingGoalTaskImport.value to vm.pendingGoalTaskMerge.value!!.targetGoal.name)
        // Confirming with a new name renames the target goal, and the tasks from both files end up
        // under its single id.
        ConfirmGoalTaskMergeReference(vm)("英语四级")
        assertNull(vm.pendingGoalTaskMerge.value)
        assertEquals(listOf("英语四级"), vm.goals.value.map { it.name })
        assertEquals(listOf("x", "y"), titles())
        assertEquals(setOf(vm.goals.value[0].id), vm.planTasks.value.map { it.goalId }.toSet())
    }

    @Test
    fun refusedGoalFiles() {
        for ((file, reason) in listOf(goalFile(" ", "x" to today) to "目标名称为空", goalFile("英语") to "文件中没有任务")) {
            // A blank goal name and a file without tasks each make the preview throw
            // IllegalArgumentException with its reason, leaving nothing pending.
            assertEquals(reason, assertThrows(IllegalArgumentException::class.java) { vm.previewGoalTaskImport(file) }.message)
        }
        assertEquals(null to null, vm.pendingGoalTaskImport.value to vm.pendingGoalTaskMerge.value)
    }

    @Test
    fun statsOverTheWeek() {
        // with(MONDAY) gives this week's Monday, so b on Monday plus 6 is the week's last day and
        // c on Monday plus 7 falls in the next week.
        val monday = today.with(DayOfWeek.MONDAY)
        importGoal("数学", "a" to monday, "b" to monday.plusDays(6), "c" to monday.plusDays(7), "d" to monday)
        importGoal("英语", "e" to monday)
        PostponeTaskReference(vm)(task("d"))
        completeTasksAction(vm)(listOf(task("a"), task("b"), task("c")))
        assertEquals(listOf(monday, monday, monday.plusDays(6)), listOf(stats.currentWeekStart, stats.selectedStatsRangeStart, stats.selectedStatsRangeEnd))
        // Worked numbers: minutes 60 are a and b at 30 each; completed 2 (a, b); scheduled 4 (a,
        // b, d moved to Tuesday, e); postponed 1 (d); estimated 120 = 4 × 30.
        assertEquals(listOf(60, 2, 4, 1, 120), listOf(stats.weeklyMinutes, stats.completedThisWeek, stats.scheduledThisWeek, stats.postponedThisWeek, stats.estimatedThisWeek))
        // Daily minutes run Monday to Sunday: a's 30 on Monday and b's 30 on Sunday. 英语 has no
        // completed task, so only 数学 appears in goalMinutes.
        assertEquals(listOf(30, 0, 0, 0, 0, 0, 30), stats.dailyMinutes.map { it.minutes })
        assertEquals(listOf("数学" to 60), stats.goalMinutes.map { it.goalName to it.minutes })
        selectNextStatsWeekAction(vm)()
        assertEquals(listOf(monday.plusWeeks(1), 1, 30), listOf(stats.selectedStatsWeekStart, stats.completedThisWeek, stats.weeklyMinutes))
    }

    @Test
    fun monthRangeAndBackToThisWeek() {
        selectPreviousStatsWeekAction(vm)()
        // Month uses the month that holds the week already selected, one week back, which can be
        // the month before today's.
        selectStatsPeriodAction(vm)(StatsPeriod.Month)
        val anchor = today.minusWeeks(1)
        assertEquals(listOf(anchor.withDayOfMonth(1), anchor.withDayOfMonth(anchor.lengthOfMonth())), listOf(stats.selectedStatsRangeStart, stats.selectedStatsRangeEnd))
        selectPreviousStatsWeekAction(vm)()
        assertEquals(anchor.minusMonths(1).withDayOfMonth(1), stats.selectedStatsRangeStart)
        // Returning to the current period keeps Month and starts the range on the first day of
        // today's month.
        selectCurrentStatsWeekAction(vm)()
        assertEquals(StatsPeriod.Month to today.withDayOfMonth(1), stats.statsPeriod to stats.selectedStatsRangeStart)
    }

    @Test
    fun customRangeGivenBackwards() {
        // The range is given end-first and comes back ordered, spanning 3 days inclusive, hence 3
        // daily entries.
        selectCustomStatsRangeAction(vm)(today, today.minusDays(2))
        assertEquals(listOf(StatsPeriod.Custom, today.minusDays(2), today, 3), listOf(stats.statsPeriod, stats.selectedStatsRangeStart, stats.selectedStatsRangeEnd, stats.dailyMinutes.size))
        // The previous step moves the custom range back 7 days, not by its 3-day length.
        selectPreviousStatsWeekAction(vm)()
        assertEquals(today.minusDays(9) to today.minusDays(7), stats.selectedStatsRangeStart to stats.selectedStatsRangeEnd)
        // Unlike Month, returning to the current period from Custom resets to Week, starting on
        // this week's Monday.
        selectCurrentStatsWeekAction(vm)()
        assertEquals(StatsPeriod.Week to today.with(DayOfWeek.MONDAY), stats.statsPeriod to stats.selectedStatsRangeStart)
    }

    @Test
    fun streakCountsDaysInARowUpToToday() {
        importGoal("数学", "a" to today, "b" to today.minusDays(1), "c" to today.minusDays(3))
        completeTasksAction(vm)(stats.allTasks)
        // Today and yesterday count; no task two days ago breaks the run, so the task three days
        // ago adds nothing.
        assertEquals(2, stats.currentStreakDays)
        RestoreTaskReference(vm)(task("a"))
        // With today's task uncompleted the streak is 0, even though yesterday is done.
        assertEquals(0, stats.currentStreakDays)
    }
}
