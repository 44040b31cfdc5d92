/*
 * Loads the image at workName through the app's Coil image loader at a fixed width and height. It
 * uses workName as the memory key but skips the memory cache for this request; the disk policy
 * comes from the caller.
 */
package unnamed

import android.os.Build
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.velsaren.VelsarenApp

class WorkEnqueueJob(
    private val app: VelsarenApp,
    private val workName: String,
    private val repeatInterval: Int,
    private val flexInterval: Int,
    private val retryPolicy: CachePolicy,
) {
    suspend fun run() = run {
        val loader = app.imageLoader
        val builder = ImageRequest.Builder(app)
        builder.data(workName)
        builder.memoryCacheKey(workName)
        builder.size(repeatInterval, flexInterval)

        builder.allowHardware(Build.VERSION.SDK_INT >= 31)
        // With memory caching disabled, Coil neither reads nor writes the memory cache for this
        // request, even though a key is set.
        builder.memoryCachePolicy(CachePolicy.DISABLED)
        builder.diskCachePolicy(retryPolicy)

        val request = builder.build()
        loader.execute(request)
    }
}
