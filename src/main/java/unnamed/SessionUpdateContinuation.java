/*
 * Suspend lambda that edits DataStore preferences to record an episode playback position. It reads
 * a JSON map of progress entries keyed by content key and writes only if the stored entry still
 * equals the progress the request expected, so it never overwrites a different stored entry. The
 * new entry always goes into the account map. When persist is set and the request's user and login
 * account match the session, the entry is also stored as a snapshot and, for a request without a
 * user id, in the guest map. The two ObjectRefs hand the written entries back to the caller.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SessionUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ long $durationMs;
    public final /* synthetic */ boolean $persist;
    public final /* synthetic */ Ref.ObjectRef $progressRef;
    public final /* synthetic */ Ref.ObjectRef $progressRefForSnapshot;
    public final /* synthetic */ SeriesRecord $request;
    public final /* synthetic */ long $startSeconds;
    public final /* synthetic */ String $title;
    public final /* synthetic */ int $totalEpisodes;
    public final /* synthetic */ int $type;
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ContentCacheStore this$0;

    public SessionUpdateContinuation(ContentCacheStore contentCacheStore, SeriesRecord request, long startSeconds, long durationMs, boolean persist, int type, int totalEpisodes, String title, Ref.ObjectRef progressRef, Ref.ObjectRef progressRefForSnapshot, Continuation continuation) {
        super(2, continuation);
        this.this$0 = contentCacheStore;
        this.$request = request;
        this.$startSeconds = startSeconds;
        this.$durationMs = durationMs;
        this.$persist = persist;
        this.$type = type;
        this.$totalEpisodes = totalEpisodes;
        this.$title = title;
        this.$progressRef = progressRef;
        this.$progressRefForSnapshot = progressRefForSnapshot;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Ref.ObjectRef progressRef = this.$progressRef;
        Ref.ObjectRef progressRefForSnapshot = this.$progressRefForSnapshot;
        SessionUpdateContinuation sessionUpdateContinuation = new SessionUpdateContinuation(this.this$0, this.$request, this.$startSeconds, this.$durationMs, this.$persist, this.$type, this.$totalEpisodes, this.$title, progressRef, progressRefForSnapshot, continuation);
        // The preferences to edit become L$0, which invokeSuspend reads back.
        sessionUpdateContinuation.L$0 = obj;
        return sessionUpdateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences sessionScope = (MutablePreferences) obj;
        // Each call works on a fresh copy, so one instance can be invoked repeatedly. The body
        // never suspends, so it runs to completion here.
        SessionUpdateContinuation sessionUpdateContinuation = (SessionUpdateContinuation) create(sessionScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionUpdateContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        MutablePreferences sessionScope = (MutablePreferences) this.L$0;
        ResultKt.throwOnFailure(obj);
        ContentCacheStore contentCacheStore = this.this$0;
        Map<String, EpisodeProgress> accountEpisodeMap = contentCacheStore.readEpisodeMap((String) sessionScope.get(contentCacheStore.accountEpisodeProgressKey));
        EpisodeProgress contentEntry = accountEpisodeMap.get(this.$request.key);
        if (contentEntry == null) {
            ContentCacheStore contentCacheStore2 = this.this$0;
            String requestKey = this.$request.key;
            // Only keys that begin with "guest:" fall back to the guest map when they are absent
            // from the account map.
            contentEntry = StringsKt.startsWith(requestKey, "guest:", false) ? (EpisodeProgress) contentCacheStore2.readEpisodeMap((String) sessionScope.get(contentCacheStore2.guestEpisodeProgressKey)).get(requestKey) : null;
        }
        // This is a compare-and-set check: if the stored entry differs from request.progress,
        // nothing is changed. A null request.progress matches only a missing entry.
        if (!Intrinsics.areEqual(contentEntry, this.$request.progress)) {
            return unit;
        }
        // Clamps into [0, durationMs]; for example, a start of 7200 with a duration of 3600 gives
        // 3600, and -5 gives 0. coerceIn throws IllegalArgumentException if durationMs is
        // negative.
        long clampedPosition = RangesKt.coerceIn(this.$startSeconds, 0L, this.$durationMs);
        // Without persist, an entry with the same position and duration is left alone, so repeated
        // identical updates write nothing.
        if (!this.$persist && contentEntry != null && contentEntry.position == clampedPosition && contentEntry.duration == this.$durationMs) {
            return unit;
        }
        // updatedAt stays strictly above the previous value even if the clock goes back: a
        // previous value of 1000 with a current time of 900 gives 1001.
        EpisodeProgress updatedEntry = new EpisodeProgress(this.$type, this.$request.seriesId, this.$totalEpisodes, this.$title, clampedPosition, this.$durationMs, Math.max(System.currentTimeMillis(), (contentEntry != null ? contentEntry.updatedAt : 0L) + 1));
        Preferences.Key preferenceKey = this.this$0.accountEpisodeProgressKey;
        Json jsonFormat = this.this$0.json;
        String requestKey2 = this.$request.key;
        Map<String, EpisodeProgress> updatedAccountMap;
        if (accountEpisodeMap.isEmpty()) {
            // An immutable single-entry map is enough here because the map is only serialized.
            updatedAccountMap = Collections.singletonMap(requestKey2, updatedEntry);
        } else {
            // Copying keeps insertion order, and putting an existing key replaces its value in
            // place.
            updatedAccountMap = new LinkedHashMap<>(accountEpisodeMap);
            updatedAccountMap.put(requestKey2, updatedEntry);
        }
        sessionScope.set(preferenceKey, jsonFormat.encodeToString(new LinkedHashMapSerializer(StringSerializer.INSTANCE, EpisodeProgress.Companion.serializer()), updatedAccountMap));
        // This is set before the persist check, so the caller sees the account-map write even when
        // the rest is skipped.
        this.$progressRef.element = updatedEntry;
        if (!this.$persist) {
            return unit;
        }
        SeriesRecord request = this.$request;
        String requestUserId = request.userId;
        String sessionUserId = (String) sessionScope.get(ContentCacheStoreKt.userIdKey);
        if (sessionUserId != null) {
            // A stored user id counts only while a non-blank access token is present; otherwise
            // the session is treated as having no user.
            CharSequence accessToken = (CharSequence) sessionScope.get(ContentCacheStoreKt.accessTokenKey);
            sessionUserId = (accessToken == null || StringsKt.isBlank(accessToken)) ? null : sessionUserId;
        }
        // The account-map write above stays in place even when this check stops the snapshot and
        // guest writes. A request with a null userId passes only when the session has no effective
        // user.
        if (!Intrinsics.areEqual(requestUserId, sessionUserId) || !Intrinsics.areEqual(request.loginAccount, sessionScope.get(ContentCacheStoreKt.loginAccountKey))) {
            return unit;
        }
        Preferences.Key preferenceKey2 = ContentCacheStoreKt.episodeSnapshotKey;
        Json jsonFormat2 = this.this$0.json;
        sessionScope.set(preferenceKey2, jsonFormat2.encodeToString((KSerializer) EpisodeProgress.Companion.serializer(), updatedEntry));
        // Requests with a user id stop after the snapshot; only requests without a user id also
        // update the guest map.
        if (this.$request.userId != null) {
            this.$progressRefForSnapshot.element = updatedEntry;
            return unit;
        }
        ContentCacheStore contentCacheStore3 = this.this$0;
        String guestMapJson = (String) sessionScope.get(contentCacheStore3.guestEpisodeProgressKey);
        Map<String, EpisodeProgress> guestEpisodeMap = contentCacheStore3.readEpisodeMap(guestMapJson);
        ContentCacheStore contentCacheStore4 = this.this$0;
        Preferences.Key preferenceKey3 = contentCacheStore4.guestEpisodeProgressKey;
        Json jsonFormat3 = contentCacheStore4.json;
        String requestKey3 = this.$request.key;
        Map<String, EpisodeProgress> updatedGuestMap;
        if (guestEpisodeMap.isEmpty()) {
            updatedGuestMap = Collections.singletonMap(requestKey3, updatedEntry);
        } else {
            updatedGuestMap = new LinkedHashMap<>(guestEpisodeMap);
            updatedGuestMap.put(requestKey3, updatedEntry);
        }
        sessionScope.set(preferenceKey3, jsonFormat3.encodeToString(new LinkedHashMapSerializer(StringSerializer.INSTANCE, EpisodeProgress.Companion.serializer()), updatedGuestMap));
        return unit;
    }
}
