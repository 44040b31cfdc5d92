package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSink
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheKeyFactory

/** The disk cache's index database, kept next to its spans. */
class CacheDatabase(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version), DatabaseProvider {
    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/** Writes loaded media into the disk cache while the load's preload request is still current. */
class CacheWriteSink : DataSink {
    @JvmField var cache: Cache? = null
    @JvmField var config: PreloadRequest? = null
    @JvmField var manager: HlsPlaybackManager? = null
    @JvmField var cacheKey: String? = null
    @JvmField var cacheWrapper: CacheDataSink? = null
    private var writing = false

    override fun open(dataSpec: DataSpec) {
        writing = manager?.isEntryValid(cacheKey ?: "", config) ?: false
        if (writing) cacheWrapper!!.open(dataSpec)
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        if (writing) cacheWrapper!!.write(buffer, offset, length)
    }

    override fun close() {
        if (writing) {
            writing = false
            cacheWrapper!!.close()
        }
    }
}

/** Signed URLs change their query on every authorization: media is cached by URL without it. */
class UriCacheKey : CacheKeyFactory {
    override fun buildCacheKey(dataSpec: DataSpec): String =
        dataSpec.key ?: dataSpec.uri.buildUpon().clearQuery().fragment(null).build().toString()
}
