package unnamed

import android.content.Context
import okhttp3.Cache
import java.io.File

/** The API client's public HTTP disk cache in cacheDir/public_api (VelsarenApp sets ServiceLocator.publicDiskCache). */
class CollectionStore(context: Context) {
    @JvmField
    val cache = Cache(File(context.cacheDir, "public_api"), 50L * 1024 * 1024)
}
