package unnamed

import android.os.Build
import com.velsaren.VelsarenApp

class WorkEnqueueJob(
    private val app: VelsarenApp,
    private val workName: String,
    private val repeatInterval: Int,
    private val flexInterval: Int,
    private val retryPolicy: BackoffPolicy,
) {
    suspend fun run() = run {
        val loader = CacheHolder.loaderFor(app)
        val builder = WorkRequestBuilder(app)
        builder.name = workName
        // The work name also serves as the request key.
        builder.key = workName
        builder.size(repeatInterval, flexInterval)

        // This flag is true only on API 31 or newer.
        builder.supportsNewApi = Build.VERSION.SDK_INT >= 31
        // The primary policy is always disabled, and the caller's policy applies as secondary.
        builder.primaryPolicy = BackoffPolicy.DISABLED
        builder.secondaryPolicy = retryPolicy

        val request = builder.build()
        ItemCard.await(
            ExecuteRequestBlock(request, loader, null, 0),
        )
    }
}
