package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

// The app types that ProgramStateSync names and no file holds, with only the members it calls. FeedViewModel and
// ItemTitles, the names its parameters had, are other classes (FeedViewModel has none of these members). No file
// creates its block, implements these interfaces or sets TitleRepository, and no endpoint of the backend API serves
// item titles.

/** The view model whose items ProgramStateSync titles; [currentId] and [currentVersion] name the request still current. */
interface TitlesViewModel {
    val uiState: MutableStateFlow<TitlesUiState>
    val currentId: Int
    val currentVersion: Int
}

/** Items by index, the last load error, and the key of the load that runs. */
data class TitlesUiState(val items: Map<Int, TitledItem>, val error: String?, val loadingKey: String?)

data class TitledItem(val id: Int, val sectionId: Int, val titles: List<String>)

interface TitleKeys {
    val titles: List<String>
}

interface LoadOptions

/** Loads an item's titles and keeps them; [cached] reads back what [load] stored, or null. */
interface TitleSource {
    suspend fun load(key: String, sectionId: Int, id: Int, titles: List<String>, text: String, options: LoadOptions, flag: Boolean, secondFlag: Boolean)

    fun cached(key: String, sectionId: Int, titles: List<String>): List<String>?
}

/** Handed in by the program that holds the titles; nothing in the tree sets it. */
lateinit var TitleRepository: TitleSource
