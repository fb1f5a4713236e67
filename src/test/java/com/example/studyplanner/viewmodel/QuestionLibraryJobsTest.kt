/*
 * Drives the question-library actions of the activity's view model and checks questionBankUiState.
 * It covers bank JSON import, folder nesting, renaming and moving banks, practice answers, the
 * wrong book, and the multi-select state holders. Each action is obtained from the view model as a
 * function or callable object and invoked at once, and each check reads state again through a
 * getter, so it sees the snapshot left by the last action. The selection test needs no view model
 * and works on plain mutableStateOf holders.
 */
package com.example.studyplanner.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.example.studyplanner.MainActivity
import com.example.studyplanner.ui.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionLibraryJobsTest {
    private val vm = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel
    private val state get() = vm.questionBankUiState.value

    /**
     * Builds a bank of count questions q1, q2, … that share one options list and one answer list.
     * Answers are zero-based option indexes, so the default [1] with options A and B means B.
     */
    private fun bankFile(name: String, options: String = """["A","B"]""", answer: String = "[1]", count: Int = 2) =
        """{"name":"$name","questions":[${(1..count).joinToString { """{"question":"q$it","options":$options,"answer":$answer}""" }}]}"""

    /**
     * allQuestionBankFolders holds folders of every depth, so a folder is still found after being
     * moved inside another one.
     */
    private fun folder(name: String) = state.allQuestionBankFolders.first { it.name == name }
    /**
     * questionBanks holds banks from every folder, which is how 乙 is still found after it leaves
     * the root.
     */
    private fun bank(name: String) = state.questionBanks.first { it.name == name }

    @Test
    fun jsonImport() {
        importQuestionBankAction(vm)(bankFile("英语单词"))
        // The import lands in the folder being browsed, here the root, and the message reports the
        // name and the question count 2.
        assertEquals("已导入题库「英语单词」，共 2 题", state.questionImportMessage)
        assertEquals(listOf("英语单词" to 2), state.currentFolderQuestionBanks.map { it.name to it.questionCount })
        // An error message replaces the success message in the same field, and clearing sets it to
        // null.
        ShowQuestionImportError(vm)("无法读取文件")
        assertEquals("无法读取文件", state.questionImportMessage)
        ClearQuestionImportMessage(vm)()
        assertNull(state.questionImportMessage)
    }

    @Test
    fun refusedImportsStoreNothing() {
        // Refused cases: unparsable text, a blank name, zero questions, a single option, and
        // answer index 2 with only two options, outside the valid indexes 0 and 1.
        for (file in listOf("{", bankFile(" "), bankFile("x", count = 0), bankFile("x", options = """["A"]""", answer = "[0]"), bankFile("x", answer = "[2]"))) {
            importQuestionBankAction(vm)(file)
            assertTrue(state.questionImportMessage!!.startsWith("导入失败："))
        }
        assertEquals(emptyList<Any>(), state.questionBanks)
    }

    @Test
    fun folders() {
        val create = createQuestionBankFolderAction(vm)
        create("语文")
        create("数学")
        // A blank name and a name already used at the same level are both refused with a message
        // and create nothing.
        create(" ")
        assertEquals("名称不能为空", state.questionLibraryMessage)
        ClearQuestionLibraryMessage(vm)()
        create("数学")
        assertEquals("此处已有名为「数学」的文件夹", state.questionLibraryMessage)
        ClearQuestionLibraryMessage(vm)()
        assertNull(state.questionLibraryMessage)
        RenameQuestionBankFolder(vm)(folder("语文").id, "作文")
        // Folders start in creation order, 语文 (now 作文) then 数学, so reversing gives 数学, 作文.
        ReorderQuestionBankFolders(vm)(state.questionBankFolders.reversed())
        assertEquals(listOf("数学", "作文"), state.questionBankFolders.map { it.name })
        // Moving 作文 into 数学 takes it off the root level, leaving 数学 as the only root folder.
        MoveQuestionBankFolder(vm)(folder("作文").id, folder("数学").id)
        assertEquals(listOf("数学"), state.questionBankFolders.map { it.name })
        // 作文 is now a child of 数学, so this move is refused and 数学 keeps a null parent.
        MoveQuestionBankFolder(vm)(folder("数学").id, folder("作文").id)
        assertEquals("不能把文件夹移到它自己或它的子文件夹里", state.questionLibraryMessage)
        assertEquals(null, folder("数学").parentId)
        // Deleting 数学 keeps its child and lifts it to the deleted folder's parent, here the root.
        DeleteQuestionBankFolder(vm)(folder("数学").id)
        assertEquals(listOf("作文" to null), state.allQuestionBankFolders.map { it.name to it.parentId })
    }

    @Test
    fun navigationAndDeletingAFolderOnThePath() {
        createQuestionBankFolderAction(vm)("一")
        enterQuestionFolderAction(vm)(folder("一").id)
        createQuestionBankFolderAction(vm)("二")
        // The bank is imported while browsing 一, so it belongs to 一 rather than the root.
        importQuestionBankAction(vm)(bankFile("题库"))
        enterQuestionFolderAction(vm)(folder("二").id)
        assertEquals(listOf("一", "二"), state.questionFolderPath.map { it.name })
        goUpQuestionFolderAction(vm)()
        assertEquals(listOf("题库"), state.currentFolderQuestionBanks.map { it.name })
        goToQuestionFolderAction(vm)(folder("二").id)
        // 一 lies on the current path above 二, and deleting it resets the selection to the root;
        // its folder 二 and bank 题库 move up to the root.
        DeleteQuestionBankFolder(vm)(folder("一").id)
        assertNull(state.selectedQuestionFolderId)
        goUpQuestionFolderAction(vm)()
        assertEquals(listOf("二") to listOf("题库"), state.questionBankFolders.map { it.name } to state.currentFolderQuestionBanks.map { it.name })
        createQuestionBankFolderAction(vm)("三")
        enterQuestionFolderAction(vm)(folder("三").id)
        // Passing null goes to the root and empties the path.
        goToQuestionFolderAction(vm)(null)
        assertEquals(emptyList<Any>(), state.questionFolderPath)
    }

    @Test
    fun banks() {
        importQuestionBankAction(vm)(bankFile("甲"))
        importQuestionBankAction(vm)(bankFile("乙"))
        createQuestionBankFolderAction(vm)("文件夹")
        RenameQuestionBank(vm)(bank("甲").id, "丙")
        // An empty bank name is refused with the same message as a blank folder name.
        RenameQuestionBank(vm)(bank("乙").id, "")
        assertEquals("名称不能为空", state.questionLibraryMessage)
        ReorderQuestionBanks(vm)(state.currentFolderQuestionBanks.reversed())
        assertEquals(listOf("乙", "丙"), state.currentFolderQuestionBanks.map { it.name })
        MoveQuestionBank(vm)(bank("乙").id, folder("文件夹").id)
        assertEquals(listOf("丙"), state.currentFolderQuestionBanks.map { it.name })
        // Selecting a bank loads its questions for practice even though that bank is not in the
        // folder being browsed.
        SelectQuestionBank(vm)(bank("乙").id)
        val question = state.practiceQuestions[0]
        // Answer {0} is wrong for this bank's answer [1]; the question is then mastered and
        // favorited before the reset.
        submitQuestionAnswerAction(vm)(question, setOf(0))
        markQuestionMasteredAction(vm)(question)
        toggleQuestionFavoriteAction(vm)(question)
        // Resetting progress clears the answer record and mastery but keeps the favorite, so the
        // question equals its first snapshot with favorite set.
        resetQuestionBankProgressAction(vm)(bank("乙").id)
        assertEquals(question.copy(favorite = true), state.practiceQuestions[0])
        SelectQuestionBank(vm)(null)
        assertEquals(null to emptyList<Any>(), state.selectedQuestionBankId to state.practiceQuestions)
    }

    @Test
    fun practiceAndWrongBook() {
        importQuestionBankAction(vm)(bankFile("题库", options = """["A","B","C"]""", answer = "[0,2]"))
        SelectQuestionBank(vm)(bank("题库").id)
        val (first, second) = state.practiceQuestions
        // Choosing both required options 0 and 2 counts as correct, but choosing only 0 counts as
        // wrong, so only q2 enters the wrong book.
        submitQuestionAnswerAction(vm)(first, setOf(0, 2))
        submitQuestionAnswerAction(vm)(second, setOf(0))
        assertEquals(listOf(1 to 0, 0 to 1), state.practiceQuestions.map { it.correctCount to it.wrongCount })
        assertEquals(listOf("q2"), state.wrongBookQuestions.map { it.question })
        // Marking q2 mastered takes it out of the wrong book, and the wrong answer {2} that
        // follows brings it back.
        markQuestionMasteredAction(vm)(second)
        assertEquals(emptyList<Any>(), state.wrongBookQuestions)
        submitQuestionAnswerAction(vm)(second, setOf(2))
        toggleQuestionFavoriteAction(vm)(first)
        assertEquals(listOf("q2"), state.wrongBookQuestions.map { it.question })
        assertEquals(listOf(true, false), state.practiceQuestions.map { it.favorite })
    }

    @Test
    fun selection() {
        val mode = mutableStateOf(false)
        val moveDialog = mutableStateOf(true)
        val deleteDialog = mutableStateOf(true)
        val bankIds = mutableStateOf(setOf(9L))
        val folderIds = mutableStateOf(setOf(8L))
        // Starting bank selection with id 1 turns the mode on, closes both dialogs and replaces
        // the earlier set {9} with {1}.
        startQuestionLibraryBankSelectionAction(mode, moveDialog, deleteDialog, bankIds)(1)
        assertEquals(listOf(true, false, false), listOf(mode.value, moveDialog.value, deleteDialog.value))
        assertEquals(setOf(1L), bankIds.value)
        moveDialog.value = true
        // Toggling adds 2 and then removes 1, and the toggle closes the open move dialog.
        questionLibraryBankToggle(mode, moveDialog, deleteDialog, bankIds).let { it(2); it(1) }
        assertEquals(setOf(2L) to false, bankIds.value to moveDialog.value)
        // Folder selection likewise replaces {8} with {3}; the toggles of 4 and 3 then leave {4}
        // and close the delete dialog, while the bank ids {2} stay as they were.
        startQuestionLibraryFolderSelectionAction(mode, moveDialog, deleteDialog, folderIds)(3)
        deleteDialog.value = true
        toggleQuestionLibraryFolderSelectionAction(mode, moveDialog, deleteDialog, folderIds).let { it(4); it(3) }
        assertEquals(setOf(4L) to false, folderIds.value to deleteDialog.value)
        assertEquals(setOf(2L), bankIds.value)
        moveDialog.value = true
        // The clear helper takes its arguments in a different order from the others: mode, bank
        // ids, folder ids, then the two dialogs.
        clearQuestionLibrarySelectionAction(mode, bankIds, folderIds, moveDialog, deleteDialog)()
        assertEquals(listOf<Any>(false, emptySet<Long>(), emptySet<Long>(), false, false), listOf(mode.value, bankIds.value, folderIds.value, moveDialog.value, deleteDialog.value))
    }
}
