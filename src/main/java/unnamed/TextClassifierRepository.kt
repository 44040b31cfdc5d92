package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Holds a single cached classification: a new result always replaces the previous one, whatever
 * its text or range.
 */
class TextClassifierRepository(
    val workContext: CoroutineContext,
    val context: Context,
    val appScopeHolder: ScopeHolder,
    val localeSettingsRepository: LocaleSettings?
) : Downloader {

    var classifier: TextClassifier? = null

    val lock = Mutex()

    val cacheState = mutableStateOf<ClassificationResult?>(null)

    val classifierLock = Any()

    /**
     * Classifies the given range of text and caches the result, unless the exact same
     * text and range have already been classified.
     */
    suspend fun classifyCached(
        text: CharSequence,
        range: TextRange,
        classifier: TextClassifier
    ) {

        // 1. **Cache Check (Fast Path)**: Check if classification is already cached
        lock.withLock {
            // The mutex is released before the slow call. Two callers that miss at the same time
            // both classify, and whichever stores second wins.
            val cached = cacheState.value
            if (cached != null) {
                // Check if both the requested range and the text equal the cached ones.
                if (range == cached.range && text == cached.text) {
                    return
                }
            }
        }

        // 2. **Cache Miss (Slow Path)**: Call the expensive OS API
        val start = range.start
        val end = range.end

        val request = TextClassification.Request.Builder(text, start, end)
            .setDefaultLocales(buildLocaleList())
            .build()

        // Runs outside the lock so other callers are not blocked while the classifier works.
        val newClassification = classifier.classifyText(request)

        // 3. **Update Cache**: Store the newly computed result
        lock.withLock {
            cacheState.value = ClassificationResult(text, range, newClassification)
        }
    }

    fun buildLocaleList(): LocaleList {
        return if (localeSettingsRepository != null) {
            val all = localeSettingsRepository.map { it.locale }.toTypedArray()
            LocaleList(*all)
        } else {
            // Without locale settings only the first current locale is used
            val systemLocales = LocaleDefaults.instance.current()
            // Only the first system locale is passed, so the list has exactly one entry.
            LocaleList(systemLocales.locales[0].locale)
        }
    }

    suspend fun classifyText(text: CharSequence, range: TextRange) {
        // Empty text or a zero-length range returns without classifying and leaves the cache
        // unchanged.
        if (text.isEmpty() || range.collapsed) {
            return
        }

        // The classification itself runs on the repository's context
        withContext(workContext, CoroutineTask(this, RangeClassifyTask(range, null, this, text), null, 19))
    }
}
