package unnamed;

import kotlin.Unit;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Coroutine body that updates one episode's stored progress inside a session scope and, when
 * persisting, the snapshot and guest map.
 */
public final class SessionUpdateContinuation extends SuspendLambda implements Function2 {
    public final /* synthetic */ long $durationMs;
    public final /* synthetic */ boolean $persist;
    public final /* synthetic */ Ref $progressRef;
    public final /* synthetic */ Ref $progressRefForSnapshot;
    public final /* synthetic */ Result $request;
    public final /* synthetic */ long $startSeconds;
    public final /* synthetic */ String $title;
    public final /* synthetic */ int $totalEpisodes;
    public final /* synthetic */ int $type;
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ContentCacheStore this$0;

    public SessionUpdateContinuation(ContentCacheStore contentCacheStore, Result result, long j, long j2, boolean z, int i, int i2, String str, Ref ref, Ref ref2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = contentCacheStore;
        this.$request = result;
        this.$startSeconds = j;
        this.$durationMs = j2;
        this.$persist = z;
        this.$type = i;
        this.$totalEpisodes = i2;
        this.$title = str;
        this.$progressRef = ref;
        this.$progressRefForSnapshot = ref2;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        Ref ref = this.$progressRef;
        Ref ref2 = this.$progressRefForSnapshot;
        SessionUpdateContinuation sessionUpdateContinuation = new SessionUpdateContinuation(this.this$0, this.$request, this.$startSeconds, this.$durationMs, this.$persist, this.$type, this.$totalEpisodes, this.$title, ref, ref2, continuation);
        sessionUpdateContinuation.L$0 = obj;
        return sessionUpdateContinuation;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        SessionScope sessionScope = (SessionScope) obj;
        SessionUpdateContinuation sessionUpdateContinuation = (SessionUpdateContinuation) create((Continuation) obj2, sessionScope);
        Unit unit = Unit.INSTANCE;
        sessionUpdateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        SessionScope sessionScope = (SessionScope) this.L$0;
        ResultKt.throwOnFailure(obj);
        ContentCacheStore contentCacheStore = this.this$0;
        // The account map is checked first. The guest map is consulted only for keys beginning
        // with "guest:".
        Map<String, ContentEntry> readEpisodeMap = contentCacheStore.readEpisodeMap((String) sessionScope.get(contentCacheStore.accountEpisodeProgressKey));
        ContentEntry contentEntry = readEpisodeMap.get(this.$request.key);
        if (contentEntry == null) {
            ContentCacheStore contentCacheStore2 = this.this$0;
            String str = this.$request.key;
            contentEntry = StringChecks.startsWith(str, "guest:", false) ? (ContentEntry) contentCacheStore2.readEpisodeMap((String) sessionScope.get(contentCacheStore2.guestEpisodeProgressKey)).get(str) : null;
        }
        // Continues only if the stored entry still equals the progress the request was based on
        // (both may be null). Otherwise a newer write won and this update is dropped.
        if (!Equality.equal(contentEntry, this.$request.progress)) {
            return unit;
        }
        // Keeps the position within 0..durationMs, e.g. -5 becomes 0.
        long clamp = MathUtils.clamp(this.$startSeconds, 0L, this.$durationMs);
        // A non-persisting update that changes neither stored value is skipped without writing.
        if (!this.$persist && contentEntry != null && contentEntry.lastWatched == clamp && contentEntry.totalEpisodes == this.$durationMs) {
            return unit;
        }
        // Timestamps strictly increase even if the clock repeats or goes back: previous 1000 with
        // clock 990 gives 1001.
        ContentEntry contentEntry2 = new ContentEntry(this.$type, this.$request.contentId, this.$totalEpisodes, this.$title, clamp, this.$durationMs, Math.max(System.currentTimeMillis(), (contentEntry != null ? contentEntry.timestamp : 0L) + 1));
        PreferenceKey preferenceKey = this.this$0.accountEpisodeProgressKey;
        JsonFormat jsonFormat = this.this$0.json;
        String str2 = this.$request.key;
        Map<String, ContentEntry> linkedHashMap;
        // An empty map becomes a singleton. Otherwise existing key order is kept and this key is
        // replaced or appended.
        if (readEpisodeMap.isEmpty()) {
            linkedHashMap = Collections.singletonMap(str2, contentEntry2);
        } else {
            linkedHashMap = new LinkedHashMap<>(readEpisodeMap);
            linkedHashMap.put(str2, contentEntry2);
        }
        sessionScope.put(preferenceKey, jsonFormat.encodeToString(new KeyValueMapSerializer(StringSerializer.INSTANCE, ContentEntry.Companion.serializer()), linkedHashMap));
        // Published after the account write, even when the update does not persist.
        this.$progressRef.element = contentEntry2;
        if (!this.$persist) {
            return unit;
        }
        Result result = this.$request;
        String str3 = result.userId;
        // The stored user counts only while a non-blank session token exists; otherwise it is
        // treated as null.
        String token = (String) sessionScope.get(SessionKeys.userIdKey);
        if (token != null) {
            CharSequence charSequence = (CharSequence) sessionScope.get(SessionKeys.sessionTokenKey);
            token = (charSequence == null || CharSequenceChecks.isBlank(charSequence)) ? null : token;
        }
        // Persisting requires the request's user and profile to match the current session. A
        // request without userId matches only a session with no active user.
        if (!Equality.equal(str3, token) || !Equality.equal(result.profileId, sessionScope.get(SessionKeys.localeKey))) {
            return unit;
        }
        PreferenceKey preferenceKey2 = SessionKeys.episodeSnapshotKey;
        JsonFormat jsonFormat2 = this.this$0.json;
        sessionScope.put(preferenceKey2, jsonFormat2.encodeToString((KSerializer) ContentEntry.Companion.serializer(), contentEntry2));
        // Requests with a user publish through the snapshot ref. Requests without one are instead
        // also written into the guest map.
        if (this.$request.userId != null) {
            this.$progressRefForSnapshot.element = contentEntry2;
            return unit;
        }
        ContentCacheStore contentCacheStore3 = this.this$0;
        String str4 = (String) sessionScope.get(contentCacheStore3.guestEpisodeProgressKey);
        Map<String, ContentEntry> guestEpisodeMap = contentCacheStore3.readEpisodeMap(str4);
        ContentCacheStore contentCacheStore4 = this.this$0;
        PreferenceKey preferenceKey3 = contentCacheStore4.guestEpisodeProgressKey;
        JsonFormat jsonFormat3 = contentCacheStore4.json;
        String str5 = this.$request.key;
        Map<String, ContentEntry> linkedHashMap2;
        if (guestEpisodeMap.isEmpty()) {
            linkedHashMap2 = Collections.singletonMap(str5, contentEntry2);
        } else {
            linkedHashMap2 = new LinkedHashMap<>(guestEpisodeMap);
            linkedHashMap2.put(str5, contentEntry2);
        }
        sessionScope.put(preferenceKey3, jsonFormat3.encodeToString(new KeyValueMapSerializer(StringSerializer.INSTANCE, ContentEntry.Companion.serializer()), linkedHashMap2));
        return unit;
    }
}
