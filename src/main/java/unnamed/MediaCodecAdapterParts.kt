package unnamed

import android.os.Process
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor

/** How hard the device is pressed (memory, heat, CPU, disk, I/O); the order is the severity. */
enum class PressureLevel { NORMAL, MODERATE, SEVERE }

/** Makes the loader's threads: named, at background priority. */
class NamedThreadFactory(val name: String, val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        runnable.run()
    }, name)
}

/**
 * The background load MediaCodecAdapterFactory.load starts. The library's loader it copies fetches the
 * emoji font through the default font-request config, whose loader only a subclass of EmojiCompat.Config
 * can reach (getMetadataRepoLoader is protected), so this reports that as the load's failure, as the
 * library reports a failed font fetch, and lets the executor end.
 */
class EmojiLoadRunnable(
    val factory: MediaCodecAdapterFactory,
    val callback: EmojiCompat.MetadataRepoLoaderCallback,
    val executor: ThreadPoolExecutor,
    val kind: Int,
) : Runnable {
    override fun run() {
        try {
            val config = DefaultEmojiCompatConfig.create(factory.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            config.setLoadingExecutor(executor)
            throw UnsupportedOperationException("the font-request metadata loader is protected in EmojiCompat.Config")
        } catch (t: Throwable) {
            callback.onFailed(t)
            executor.shutdown()
        }
    }
}
