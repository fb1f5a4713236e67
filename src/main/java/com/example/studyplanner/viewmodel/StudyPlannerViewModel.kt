/*
 * Holds the app's screen state as StateFlows and turns each user action into a change to the
 * shared store. Most public methods go through refresh, which applies the change and then rebuilds
 * the goals, plan tasks, archived tasks, stats and question bank states from store.data. Private
 * fields hold the stats selection, the open folder and bank, and the pending messages; these feed
 * the rebuild but are never saved. Goal task files take two steps: a preview publishes a pending
 * import or merge, a confirm applies it, and a clear drops it.
 */
package com.example.studyplanner.viewmodel

import com.example.studyplanner.data.StudyPlannerData
import com.example.studyplanner.data.StudyPlannerStore
import com.example.studyplanner.data.importer.GoalTaskImportPayload
import com.example.studyplanner.data.ints
import com.example.studyplanner.data.model.DateMinutes
import com.example.studyplanner.data.model.GoalEntity
import com.example.studyplanner.data.model.GoalMinutes
import com.example.studyplanner.data.model.QuestionBankFolderEntity
import com.example.studyplanner.data.model.QuestionBankSummary
import com.example.studyplanner.data.model.QuestionWithProgress
import com.example.studyplanner.data.model.StudyTaskEntity
import com.example.studyplanner.data.objects
import com.example.studyplanner.data.strings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Every change goes to the store, which saves it at once; then the published state is rebuilt from the store.
 * Methods act on the stored task or question with the id of the one given.
 */
class StudyPlannerViewModel(private val store: StudyPlannerStore) {
    /**
     * Both the plan date and the meal date start at the day the view model is built.
     */
    private val _selectedPlanDate = MutableStateFlow(LocalDate.now())
    val selectedPlanDate: StateFlow<LocalDate> = _selectedPlanDate.asStateFlow()
    private val _selectedMealDate = MutableStateFlow(LocalDate.now())
    val selectedMealDate: StateFlow<LocalDate> = _selectedMealDate.asStateFlow()
    private val _goals = MutableStateFlow<List<GoalEntity>>(emptyList())
    val goals: StateFlow<List<GoalEntity>> = _goals.asStateFlow()
    private val _planTasks = MutableStateFlow<List<StudyTaskEntity>>(emptyList())
    val planTasks: StateFlow<List<StudyTaskEntity>> = _planTasks.asStateFlow()
    private val _archivedTasks = MutableStateFlow<List<StudyTaskEntity>>(emptyList())
    val archivedTasks: StateFlow<List<StudyTaskEntity>> = _archivedTasks.asStateFlow()
    private val _pendingGoalTaskImport = MutableStateFlow<GoalTaskImportPayload?>(null)
    val pendingGoalTaskImport: StateFlow<GoalTaskImportPayload?> = _pendingGoalTaskImport.asStateFlow()
    private val _pendingGoalTaskMerge = MutableStateFlow<GoalFileMergePreview?>(null)
    val pendingGoalTaskMerge: StateFlow<GoalFileMergePreview?> = _pendingGoalTaskMerge.asStateFlow()
    private val _statsUiState = MutableStateFlow(StatsUiState())
    val statsUiState: StateFlow<StatsUiState> = _statsUiState.asStateFlow()
    private val _questionBankUiState = MutableStateFlow(QuestionBankUiState())
    val questionBankUiState: StateFlow<QuestionBankUiState> = _questionBankUiState.asStateFlow()

    /**
     * Starts on the current week. Its range decides which tasks statsState counts.
     */
    private var stats = statsSelection(LocalDate.now(), StatsPeriod.Week)
    /**
     * The open folder, where null means the top level. New banks and folders are created here, and
     * the folder and bank lists are filtered by it.
     */
    private var folderId: Long? = null
    /**
     * The bank whose questions are published as practiceQuestions. Null gives an empty list,
     * because every question has a bank id.
     */
    private var bankId: Long? = null
    /**
     * Messages are kept here, not in the store, so they are never saved.
     */
    private var importMessage: String? = null
    private var libraryMessage: String? = null

    /**
     * Publishes the stored data once at construction, so the flows are filled before any action
     * happens.
     */
    init {
        refresh()
    }

    // Plan and meal days

    fun selectPlanDate(date: LocalDate) = refresh { _selectedPlanDate.value = date }
    /**
     * Day arithmetic goes through selectPlanDate so that the plan list is filtered again.
     */
    fun selectNextPlanDate() = selectPlanDate(_selectedPlanDate.value.plusDays(1))
    fun selectPreviousPlanDate() = selectPlanDate(_selectedPlanDate.value.minusDays(1))
    fun selectTodayForPlan() = selectPlanDate(LocalDate.now())

    /**
     * Only sets the date. No list rebuilt by refresh depends on it, so no refresh is needed.
     */
    fun selectMealDate(date: LocalDate) {
        _selectedMealDate.value = date
    }
    fun selectNextMealDate() = selectMealDate(_selectedMealDate.value.plusDays(1))
    fun selectPreviousMealDate() = selectMealDate(_selectedMealDate.value.minusDays(1))
    fun selectTodayForMeals() = selectMealDate(LocalDate.now())

    // Tasks

    fun completeTasks(tasks: List<StudyTaskEntity>) = updateTasks(tasks) { it.copy(completed = true) }
    /**
     * Only completed goes back to false; the other fields stay as they are.
     */
    fun restoreTask(task: StudyTaskEntity) = updateTasks(listOf(task)) { it.copy(completed = false) }
    fun postponeTask(task: StudyTaskEntity) = postponeTasks(listOf(task))
    /**
     * Each task moves one day later and counts one more postpone. Its sortOrder is kept, so on the
     * new day it may share an order value with a task already there.
     */
    fun postponeTasks(tasks: List<StudyTaskEntity>) =
        updateTasks(tasks) { it.copy(date = it.date.plusDays(1), postponeCount = it.postponeCount + 1) }
    fun archiveTask(task: StudyTaskEntity) = archiveTasks(listOf(task))
    fun archiveTasks(tasks: List<StudyTaskEntity>) = updateTasks(tasks) { it.copy(archived = true) }
    fun unarchiveTask(task: StudyTaskEntity) = updateTasks(listOf(task)) { it.copy(archived = false) }

    /**
     * Gives each listed task its position in the list as sortOrder; for example, ids [9, 4, 6] get
     * 0, 1 and 2. Tasks not in the list keep their order.
     */
    fun reorderTasks(tasks: List<StudyTaskEntity>) {
        val order = tasks.map { it.id }
        updateTasks(tasks) { it.copy(sortOrder = order.indexOf(it.id)) }
    }

    /**
     * The copy gets a new id and the same goal, title, date and minutes. It starts not completed
     * and goes last on its date.
     */
    fun duplicateTask(task: StudyTaskEntity) = refresh {
        store.update { it.copy(tasks = addTasks(it.tasks, task.goalId, listOf(GoalTaskImportPayload.Task(task.title, task.date, task.estimatedMinutes)))) }
    }

    /**
     * Tasks are matched by id, so change is applied to the stored copy rather than the caller's.
     * Ids that are not stored are ignored.
     */
    private fun updateTasks(tasks: List<StudyTaskEntity>, change: (StudyTaskEntity) -> StudyTaskEntity) = refresh {
        val ids = tasks.map { it.id }.toSet()
        store.update { data -> data.copy(tasks = data.tasks.mapIf({ it.id in ids }, change)) }
    }

    /** New tasks, each last on its day. */
    private fun addTasks(tasks: List<StudyTaskEntity>, goalId: Long?, items: List<GoalTaskImportPayload.Task>) =
        items.fold(tasks) { all, item ->
            val order = nextOrder(all.filter { it.date == item.date }.map { it.sortOrder })
            // fold passes the growing list along, so each new item sees the ones added before it.
            // Two new items on a day whose orders are 0 and 3 get 4 and then 5.
            all + StudyTaskEntity(store.newId(), goalId, item.title, item.date, item.estimatedMinutes, sortOrder = order)
        }

    // Goal task files

    /** Throws with the reason when the file is refused; otherwise publishes the import or, for a known goal, the merge. */
    fun previewGoalTaskImport(json: String) {
        // Parse failures reach the caller, and nothing is published in that case.
        val payload = GoalTaskImportPayload.parse(json)
        // Matches by exact name; if several goals share a name, the first one is used.
        val goal = store.data.goals.find { it.name == payload.goalName }
        if (goal != null) _pendingGoalTaskMerge.value = GoalFileMergePreview(goal, payload)
        else _pendingGoalTaskImport.value = payload
    }

    fun confirmGoalTaskImport() = refresh {
        // Does nothing when no import is pending.
        val payload = _pendingGoalTaskImport.value ?: return@refresh
        val goal = GoalEntity(store.newId(), payload.goalName)
        store.update { it.copy(goals = it.goals + goal, tasks = addTasks(it.tasks, goal.id, payload.tasks)) }
        // Cleared only after the update, so an update that throws leaves the import pending.
        _pendingGoalTaskImport.value = null
    }

    fun clearGoalTaskImport() {
        _pendingGoalTaskImport.value = null
    }

    /** Adds the file's tasks to the target goal, renamed to [name] unless it is blank. */
    fun confirmGoalTaskMerge(name: String) = refresh {
        // Does nothing when no merge is pending.
        val merge = _pendingGoalTaskMerge.value ?: return@refresh
        val goalId = merge.targetGoal.id
        store.update { data ->
            data.copy(
                goals = data.goals.mapIf({ it.id == goalId && name.isNotBlank() }) { it.copy(name = name.trim()) },
                tasks = addTasks(data.tasks, goalId, merge.payload.tasks)
            )
        }
        // Cleared after the store has saved both the rename and the new tasks.
        _pendingGoalTaskMerge.value = null
    }

    fun clearGoalTaskMerge() {
        _pendingGoalTaskMerge.value = null
    }

    // Stats: weeks start on Monday

    fun selectStatsPeriod(period: StatsPeriod) = refresh { stats = statsSelection(stats.anchor, period, stats.range) }

    /**
     * Steps one week for Week and Custom, and one month for Month.
     */
    fun selectPreviousStatsWeek() = moveStats(-1)
    fun selectNextStatsWeek() = moveStats(1)

    fun selectCurrentStatsWeek() = refresh {
        // Custom has no current range of its own, so it falls back to Week.
        val period = if (stats.period == StatsPeriod.Custom) StatsPeriod.Week else stats.period
        stats = statsSelection(LocalDate.now(), period)
    }

    fun selectCustomStatsRange(first: LocalDate, second: LocalDate) = refresh {
        // The two days may come in either order; days 10 and 3 of a month give the range 3 to 10.
        // The start becomes the anchor.
        val range = StatsRange(minOf(first, second), maxOf(first, second))
        stats = statsSelection(range.start, StatsPeriod.Custom, range)
    }

    private fun moveStats(step: Long) = refresh {
        stats = when (stats.period) {
            StatsPeriod.Week -> statsSelection(stats.anchor.plusWeeks(step), StatsPeriod.Week)
            StatsPeriod.Month -> statsSelection(stats.anchor.plusMonths(step), StatsPeriod.Month)
            // Custom keeps its length and shifts both ends by whole weeks; days 3 to 10 with step
            // 1 become days 10 to 17.
            StatsPeriod.Custom -> StatsRange(stats.range.start.plusWeeks(step), stats.range.end.plusWeeks(step))
                .let { statsSelection(it.start, StatsPeriod.Custom, it) }
        }
    }

    /** The range follows the period: the anchor's week or month, or [customRange] for Custom. */
    private fun statsSelection(anchor: LocalDate, period: StatsPeriod, customRange: StatsRange? = null): StatsSelection {
        val range = when (period) {
            // with(MONDAY) moves to the Monday of the anchor's week, so a Sunday anchor gives the
            // Monday six days before it, and the range runs Monday to Sunday.
            StatsPeriod.Week -> anchor.with(DayOfWeek.MONDAY).let { StatsRange(it, it.plusDays(6)) }
            // Runs from the first to the last day of the anchor's month; lengthOfMonth accounts
            // for leap years.
            StatsPeriod.Month -> StatsRange(anchor.withDayOfMonth(1), anchor.withDayOfMonth(anchor.lengthOfMonth()))
            // A Custom selection without a range covers only the anchor day.
            StatsPeriod.Custom -> customRange ?: StatsRange(anchor, anchor)
        }
        // The first field is the Monday of the week the call is made in, not of the selected week.
        return StatsSelection(LocalDate.now().with(DayOfWeek.MONDAY), anchor, range, period)
    }

    private fun statsState(data: StudyPlannerData): StatsUiState {
        val range = stats.range
        // Both ends of the range are included.
        val scheduled = data.tasks.filter { it.date in range.start..range.end }
        val completed = scheduled.filter { it.completed }
        // Collects days with any completed task across all tasks, not just those in the range.
        val completedDays = data.tasks.filter { it.completed }.map { it.date }.toSet()
        // currentStreakDays counts back from today while each day has a completed task, so it is 0
        // when today has none. dailyMinutes has one entry for every day in the range, zeros
        // included. goalMinutes leaves out goals with no completed minutes in the range. The
        // ThisWeek counts cover the selected range, whatever the period is.
        return StatsUiState(
            allTasks = data.tasks,
            checkInTemplates = data.checkInTemplates,
            selectedStatsWeekStart = stats.anchor.with(DayOfWeek.MONDAY),
            selectedStatsRangeStart = range.start,
            selectedStatsRangeEnd = range.end,
            statsPeriod = stats.period,
            currentWeekStart = LocalDate.now().with(DayOfWeek.MONDAY),
            weeklyMinutes = completed.sumOf { it.estimatedMinutes },
            completedThisWeek = completed.size,
            scheduledThisWeek = scheduled.size,
            postponedThisWeek = scheduled.sumOf { it.postponeCount },
            estimatedThisWeek = scheduled.sumOf { it.estimatedMinutes },
            currentStreakDays = generateSequence(LocalDate.now()) { it.minusDays(1) }.takeWhile { it in completedDays }.count(),
            dailyMinutes = generateSequence(range.start) { it.plusDays(1) }.takeWhile { it <= range.end }
                .map { day -> DateMinutes(day, completed.filter { it.date == day }.sumOf { it.estimatedMinutes }) }.toList(),
            goalMinutes = data.goals.map { goal -> GoalMinutes(goal.name, completed.filter { it.goalId == goal.id }.sumOf { it.estimatedMinutes }) }
                .filter { it.minutes > 0 }
        )
    }

    // Question bank import

    /** Stores the bank in the current folder, or nothing when the file is refused; either way the message says what happened. */
    fun importQuestionBankFromJson(json: String) = refresh {
        // Any exception inside, whether from JSON or from a require, becomes a failure message.
        // Nothing is stored, because store.update runs only after all the checks. Ids drawn before
        // a failure are skipped, not reused.
        importMessage = try {
            val root = JSONObject(json)
            val name = root.optString("name").trim()
            require(name.isNotBlank()) { "题库名称为空" }
            // The bank's id is drawn first so that each question can point to it.
            val newBankId = store.newId()
            val questions = root.getJSONArray("questions").objects().map {
                val options = it.getJSONArray("options").strings()
                val answer = it.getJSONArray("answer").ints().toSet()
                // Each question needs at least two options, and every answer index must fall
                // within them. An empty answer set passes this check.
                require(options.size >= 2) { "每道题至少要有两个选项" }
                require(answer.all { index -> index in options.indices }) { "答案序号超出选项范围" }
                QuestionWithProgress(store.newId(), newBankId, it.getString("question"), options, answer)
            }
            require(questions.isNotEmpty()) { "文件中没有题目" }
            store.update {
                // The new bank goes last among the banks in the current folder.
                val bank = QuestionBankSummary(newBankId, name, folderId, nextOrder(it.banks.filter { b -> b.folderId == folderId }.map { b -> b.sortOrder }))
                it.copy(banks = it.banks + bank, questions = it.questions + questions)
            }
            "已导入题库「$name」，共 ${questions.size} 题"
        } catch (e: Exception) {
            "导入失败：${e.message}"
        }
    }

    fun showQuestionImportError(message: String) = refresh { importMessage = message }
    fun clearQuestionImportMessage() = refresh { importMessage = null }

    // Folders

    fun createQuestionBankFolder(name: String) = refresh {
        val trimmed = name.trim()
        // Names only need to be unique among folders with the same parent, compared exactly after
        // trimming.
        val siblings = store.data.folders.filter { it.parentId == folderId }
        libraryMessage = when {
            // A refused name leaves a message and stores nothing; a successful create clears the
            // message.
            trimmed.isBlank() -> BLANK_NAME
            siblings.any { it.name == trimmed } -> "此处已有名为「$trimmed」的文件夹"
            else -> {
                val folder = QuestionBankFolderEntity(store.newId(), trimmed, folderId, nextOrder(siblings.map { it.sortOrder }))
                store.update { it.copy(folders = it.folders + folder) }
                null
            }
        }
    }

    /**
     * Blank names are refused and the name is trimmed. No check against sibling names is made
     * here.
     */
    fun renameQuestionBankFolder(id: Long, name: String) = rename(name) { data, trimmed ->
        data.copy(folders = data.folders.mapIf({ it.id == id }) { it.copy(name = trimmed) })
    }

    /** Its sub-folders and banks move up to its parent. */
    fun deleteQuestionBankFolder(id: Long) = refresh {
        // An id that is not stored does nothing.
        val folder = store.data.folders.find { it.id == id } ?: return@refresh
        // If the open folder is this folder or lies inside it, the view moves to this folder's
        // parent. For example, with A above B above C and C open, deleting B opens A.
        if (path(store.data.folders, folderId).any { it.id == id }) folderId = folder.parentId
        // Only direct sub-folders and direct banks move up one level. Deeper content goes with
        // them, because their own parents stay.
        store.update { data ->
            data.copy(
                folders = data.folders.filter { it.id != id }.mapIf({ it.parentId == id }) { it.copy(parentId = folder.parentId) },
                banks = data.banks.mapIf({ it.folderId == id }) { it.copy(folderId = folder.parentId) }
            )
        }
    }

    fun moveQuestionBankFolder(id: Long, parentId: Long?) = refresh {
        // The target's path from the top includes the folder itself only when the target is the
        // folder or one of its descendants, which is refused with a message. A null parent gives
        // an empty path, so a move to the top level always goes ahead.
        if (path(store.data.folders, parentId).any { it.id == id }) libraryMessage = "不能把文件夹移到它自己或它的子文件夹里"
        else store.update { data -> data.copy(folders = data.folders.mapIf({ it.id == id }) { it.copy(parentId = parentId) }) }
    }

    fun reorderQuestionBankFolders(folders: List<QuestionBankFolderEntity>) = refresh {
        val order = folders.map { it.id }
        // Orders are list positions, as with tasks; folders not in the list keep theirs.
        store.update { data -> data.copy(folders = data.folders.mapIf({ it.id in order }) { it.copy(sortOrder = order.indexOf(it.id)) }) }
    }

    fun clearQuestionLibraryMessage() = refresh { libraryMessage = null }

    // Navigation

    fun enterQuestionFolder(id: Long) = goToQuestionFolder(id)
    /**
     * The id is not checked. An unknown id shows empty lists and an empty path.
     */
    fun goToQuestionFolder(id: Long?) = refresh { folderId = id }
    /**
     * At the top, or when the open folder cannot be found, find gives null and this goes to the
     * top.
     */
    fun goUpQuestionFolder() = goToQuestionFolder(store.data.folders.find { it.id == folderId }?.parentId)

    // Banks

    fun renameQuestionBank(id: Long, name: String) = rename(name) { data, trimmed ->
        data.copy(banks = data.banks.mapIf({ it.id == id }) { it.copy(name = trimmed) })
    }

    /**
     * Any folder id is accepted as given.
     */
    fun moveQuestionBank(id: Long, folderId: Long?) = refresh {
        store.update { data -> data.copy(banks = data.banks.mapIf({ it.id == id }) { it.copy(folderId = folderId) }) }
    }

    fun reorderQuestionBanks(banks: List<QuestionBankSummary>) = refresh {
        val order = banks.map { it.id }
        store.update { data -> data.copy(banks = data.banks.mapIf({ it.id in order }) { it.copy(sortOrder = order.indexOf(it.id)) }) }
    }

    fun selectQuestionBank(id: Long?) = refresh { bankId = id }

    /** Its questions go back to no answers and not mastered; favorites stay. */
    fun resetQuestionBankProgress(bankId: Long) = updateQuestions({ it.bankId == bankId }) {
        // Favorite is left as it is.
        it.copy(mastered = false, correctCount = 0, wrongCount = 0)
    }

    // Practice and the wrong book: a question answered wrong at least once and not mastered

    fun submitQuestionAnswer(question: QuestionWithProgress, selected: Set<Int>) = updateQuestions({ it.id == question.id }) {
        // Only an exact match counts: every right option and no others. A wrong answer also clears
        // mastered, which puts the question back in the wrong book; a right answer leaves mastered
        // as it is.
        if (selected == it.answer) it.copy(correctCount = it.correctCount + 1)
        else it.copy(wrongCount = it.wrongCount + 1, mastered = false)
    }

    fun markQuestionMastered(question: QuestionWithProgress) = updateQuestions({ it.id == question.id }) { it.copy(mastered = true) }

    fun toggleQuestionFavorite(question: QuestionWithProgress) =
        updateQuestions({ it.id == question.id }) { it.copy(favorite = !it.favorite) }

    /**
     * which picks the stored questions to change; all other questions are kept unchanged.
     */
    private fun updateQuestions(which: (QuestionWithProgress) -> Boolean, change: (QuestionWithProgress) -> QuestionWithProgress) =
        refresh { store.update { it.copy(questions = it.questions.mapIf(which, change)) } }

    /** A blank name is refused with a message; otherwise [change] gets the trimmed name. */
    private fun rename(name: String, change: (StudyPlannerData, String) -> StudyPlannerData) = refresh {
        // isBlank treats a name made only of whitespace as blank, so such a name is refused too.
        if (name.isBlank()) libraryMessage = BLANK_NAME else store.update { change(it, name.trim()) }
    }

    /**
     * Returns one more than the largest order, or 0 for an empty list; [0, 3] gives 4.
     */
    private fun nextOrder(orders: List<Int>) = (orders.maxOrNull() ?: -1) + 1

    /** The folders from the top down to [id]. */
    private fun path(folders: List<QuestionBankFolderEntity>, id: Long?): List<QuestionBankFolderEntity> =
        generateSequence(folders.find { it.id == id }) { folder -> folders.find { it.id == folder.parentId } }.toList().reversed()

    private fun questionState(data: StudyPlannerData): QuestionBankUiState {
        // Question counts per bank are recomputed from all questions on every refresh.
        val counts = data.questions.groupingBy { it.bankId }.eachCount()
        // Banks and folders are sorted by sortOrder before filtering, so the order within each
        // folder is kept.
        val banks = data.banks.map { it.copy(questionCount = counts[it.id] ?: 0) }.sortedBy { it.sortOrder }
        val folders = data.folders.sortedBy { it.sortOrder }
        // The wrong book takes questions from every bank, not only the selected one.
        return QuestionBankUiState(
            questionBanks = banks,
            currentFolderQuestionBanks = banks.filter { it.folderId == folderId },
            questionBankFolders = folders.filter { it.parentId == folderId },
            allQuestionBankFolders = folders,
            questionFolderPath = path(folders, folderId),
            selectedQuestionFolderId = folderId,
            selectedQuestionBankId = bankId,
            practiceQuestions = data.questions.filter { it.bankId == bankId },
            wrongBookQuestions = data.questions.filter { it.wrongCount > 0 && !it.mastered },
            questionImportMessage = importMessage,
            questionLibraryMessage = libraryMessage
        )
    }

    /** Runs [change], then rebuilds every published list from the store. */
    private fun refresh(change: () -> Unit = {}) {
        // change runs first so that the rebuild sees its effects; any store changes made inside it
        // are already saved.
        change()
        val data = store.data
        // Orders tasks by date, then by sortOrder within a day.
        val tasks = data.tasks.sortedWith(compareBy({ it.date }, { it.sortOrder }))
        _goals.value = data.goals
        // Archived tasks never show on the plan, even on their own date.
        _planTasks.value = tasks.filter { it.date == _selectedPlanDate.value && !it.archived }
        _archivedTasks.value = tasks.filter { it.archived }
        _statsUiState.value = statsState(data)
        _questionBankUiState.value = questionState(data)
    }

    /**
     * Keeps the list's order and size and replaces only the matching elements.
     */
    private fun <T> List<T>.mapIf(which: (T) -> Boolean, change: (T) -> T) = map { if (which(it)) change(it) else it }

    private companion object {
        const val BLANK_NAME = "名称不能为空"
    }
}
