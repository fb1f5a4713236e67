/*
 * Holds all app data as one immutable StudyPlannerData value, turns it into one JSON document and
 * back, and keeps that document in a file. StudyPlannerStore reads the file once when it is built
 * and then serves the data from memory. On every update or replace it rewrites the whole file from
 * the new value. Ids for goals, tasks, templates, folders, banks and questions all come from one
 * counter, which starts at the largest id already present. toJson and parse use the same keys, but
 * questionCount is not written, so it always reads back as 0.
 */
package com.example.studyplanner.data

import com.example.studyplanner.data.model.CheckInTaskTemplateEntity
import com.example.studyplanner.data.model.GoalEntity
import com.example.studyplanner.data.model.QuestionBankFolderEntity
import com.example.studyplanner.data.model.QuestionBankSummary
import com.example.studyplanner.data.model.QuestionWithProgress
import com.example.studyplanner.data.model.StudyTaskEntity
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.time.LocalDate

/** Everything the app stores; its JSON form is both the data file and the backup format. */
data class StudyPlannerData(
    val goals: List<GoalEntity> = emptyList(),
    val tasks: List<StudyTaskEntity> = emptyList(),
    val checkInTemplates: List<CheckInTaskTemplateEntity> = emptyList(),
    val folders: List<QuestionBankFolderEntity> = emptyList(),
    val banks: List<QuestionBankSummary> = emptyList(),
    val questions: List<QuestionWithProgress> = emptyList()
) {
    /**
     * Takes the largest id across all six lists, or 0 when every list is empty. For example, goals
     * 1 and 4 plus a task 7 give 7.
     */
    fun maxId(): Long =
        (goals.map { it.id } + tasks.map { it.id } + checkInTemplates.map { it.id } + folders.map { it.id } +
            banks.map { it.id } + questions.map { it.id }).maxOrNull() ?: 0

    /**
     * A null goalId, parentId or folderId goes through JSONObject.put with a null value, which
     * leaves the key out; parse reads the missing key back as null. Dates are written in ISO form,
     * which LocalDate.parse reads.
     */
    fun toJson(): String = JSONObject()
        .put("goals", JSONArray(goals.map { JSONObject().put("id", it.id).put("name", it.name) }))
        .put("tasks", JSONArray(tasks.map {
            JSONObject().put("id", it.id).put("goalId", it.goalId).put("title", it.title).put("date", it.date.toString())
                .put("estimatedMinutes", it.estimatedMinutes).put("completed", it.completed).put("archived", it.archived)
                .put("postponeCount", it.postponeCount).put("sortOrder", it.sortOrder)
        }))
        .put("checkInTemplates", JSONArray(checkInTemplates.map { JSONObject().put("id", it.id).put("title", it.title) }))
        .put("folders", JSONArray(folders.map {
            JSONObject().put("id", it.id).put("name", it.name).put("parentId", it.parentId).put("sortOrder", it.sortOrder)
        }))
        .put("banks", JSONArray(banks.map {
            JSONObject().put("id", it.id).put("name", it.name).put("folderId", it.folderId).put("sortOrder", it.sortOrder)
        }))
        .put("questions", JSONArray(questions.map {
            // Options keep their order because answer indexes point into them. The answer set is
            // written in its own iteration order.
            JSONObject().put("id", it.id).put("bankId", it.bankId).put("question", it.question)
                .put("options", JSONArray(it.options)).put("answer", JSONArray(it.answer.toList()))
                .put("favorite", it.favorite).put("mastered", it.mastered)
                .put("correctCount", it.correctCount).put("wrongCount", it.wrongCount)
        }))
        .toString()

    companion object {
        /** Reads the whole document, throwing on any fault before anything is used. */
        fun parse(json: String): StudyPlannerData {
            // Text that is not valid JSON throws a JSONException here.
            val root = JSONObject(json)
            // getJSONArray throws when a key is missing, so all six arrays must be present even
            // when empty. toJson always writes all six.
            fun list(key: String) = root.getJSONArray(key).objects()
            return StudyPlannerData(
                list("goals").map { GoalEntity(it.getLong("id"), it.getString("name")) },
                list("tasks").map {
                    // Every field is required except goalId. A missing or unreadable field throws,
                    // and a badly formed date throws DateTimeParseException.
                    StudyTaskEntity(
                        it.getLong("id"), it.longOrNull("goalId"), it.getString("title"), LocalDate.parse(it.getString("date")),
                        it.getInt("estimatedMinutes"), it.getBoolean("completed"), it.getBoolean("archived"),
                        it.getInt("postponeCount"), it.getInt("sortOrder")
                    )
                },
                list("checkInTemplates").map { CheckInTaskTemplateEntity(it.getLong("id"), it.getString("title")) },
                list("folders").map {
                    QuestionBankFolderEntity(it.getLong("id"), it.getString("name"), it.longOrNull("parentId"), it.getInt("sortOrder"))
                },
                list("banks").map {
                    QuestionBankSummary(it.getLong("id"), it.getString("name"), it.longOrNull("folderId"), it.getInt("sortOrder"))
                },
                list("questions").map {
                    QuestionWithProgress(
                        it.getLong("id"), it.getLong("bankId"), it.getString("question"), it.getJSONArray("options").strings(),
                        it.getJSONArray("answer").ints().toSet(), it.getBoolean("favorite"), it.getBoolean("mastered"),
                        it.getInt("correctCount"), it.getInt("wrongCount")
                    )
                }
            )
        }
    }
}

/**
 * Each helper reads every index in order through the matching getter, so the list keeps the
 * array's order.
 */
fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }
fun JSONArray.ints(): List<Int> = (0 until length()).map { getInt(it) }
/**
 * isNull is true both for a missing key and for JSON null, so either one gives null.
 */
private fun JSONObject.longOrNull(key: String): Long? = if (isNull(key)) null else getLong(key)

/** Keeps the data in memory, loaded from [file] at creation, and writes the whole file after each change. */
class StudyPlannerStore(private val file: File) {
    // Loaded once, here. A missing file starts empty, and nothing is written until the first
    // change. Only replace sets this value.
    var data: StudyPlannerData = if (file.exists()) StudyPlannerData.parse(file.readText()) else StudyPlannerData()
        private set
    // The counter behind newId, starting at the largest id already stored.
    private var lastId = data.maxId()

    // Uses pre-increment, so with lastId 7 the next id is 8. The counter never goes down during
    // one run, so ids of deleted items are not handed out again until the store is rebuilt from a
    // file whose largest id is lower.
    fun newId(): Long = ++lastId

    // change receives the current data and must return the complete new data, because its result
    // replaces everything and is written out.
    fun update(change: (StudyPlannerData) -> StudyPlannerData) = replace(change(data))

    fun replace(newData: StudyPlannerData) {
        // Memory is updated before the write, so if writeText throws, the in-memory data already
        // holds the new value.
        data = newData
        // maxOf keeps the counter from dropping when the new data, such as a restored backup, has
        // smaller ids, and raises it when the new data has larger ones. For example, lastId 12 and
        // a restore whose largest id is 30 give 30.
        lastId = maxOf(lastId, newData.maxId())
        // The whole document is rewritten each time, never appended to.
        file.writeText(newData.toJson())
    }
}
