/*
 * Parses a goal task file into a goal name and its tasks. It throws IllegalArgumentException with
 * a message when the name is blank or there are no tasks, while JSON and date faults throw their
 * own exceptions.
 */
package com.example.studyplanner.data.importer

import com.example.studyplanner.data.objects
import org.json.JSONObject
import java.time.LocalDate

/**
 * A goal task file: {"goal": "…", "tasks": [{"title": "…", "date": "yyyy-MM-dd", "estimatedMinutes": 30}]}.
 */
data class GoalTaskImportPayload(val goalName: String, val tasks: List<Task>) {
    data class Task(val title: String, val date: LocalDate, val estimatedMinutes: Int)

    companion object {
        fun parse(json: String): GoalTaskImportPayload {
            val root = JSONObject(json)
            // A missing goal key is refused by the blank check, just like a name made only of
            // whitespace.
            val goalName = root.optString("goal").trim()
            require(goalName.isNotBlank()) { "目标名称为空" }
            val tasks = root.getJSONArray("tasks").objects().map {
                // A missing estimatedMinutes becomes 0; title and date are required.
                Task(it.getString("title"), LocalDate.parse(it.getString("date")), it.optInt("estimatedMinutes"))
            }
            require(tasks.isNotEmpty()) { "文件中没有任务" }
            return GoalTaskImportPayload(goalName, tasks)
        }
    }
}
