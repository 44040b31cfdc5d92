/*
 * Two-argument function whose behaviour follows kind. Kinds 0 and 1 call PaymentScreen with the
 * stored arguments, the composer, and changed flags from updateChangedFlags(9). Kind 2 takes an
 * episode id and an index. Unless a loading flag is already set, it marks loading, clears the
 * error and the episode info, and launches EpisodeLoader3 in the stored coroutine scope.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SwitchableFunction implements Function2 {

    /**
     * Set from the first constructor's last argument, or fixed at 2 by the second; the generic
     * fields hold different things per kind.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object list1;
    public final Object list2;
    public final Object callback;
    public final Object arg4;
    public final Object arg5;
    public final ContentCacheStore scope;

    public SwitchableFunction(ContentCacheStore contentCacheStore, Function0 arg1, Function0 arg2, Function0 arg3, List list1, List list2, PaymentResult paymentResult, Function0 arg4, PaymentViewModel paymentViewModel, int i, int kind) {
        this.kind = kind;
        this.scope = contentCacheStore;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.list1 = list1;
        this.list2 = list2;
        this.callback = paymentResult;
        this.arg4 = arg4;
        this.arg5 = paymentViewModel;
    }

    /**
     * For kind 2, arg1 is the scope, arg2 isLoading, arg3 error, arg4 episodeInfo, list1 the video
     * parameters, list2 the transform, callback onResult and arg5 the result state.
     */
    public SwitchableFunction(CoroutineScope coroutineScope, MutableState isLoading, MutableState error, MutableState episodeInfo, VideoParams videoParams, ContentCacheStore contentCacheStore, Function3 transform, Function2 onResult, MutableState resultState) {
        this.kind = 2;
        this.arg1 = coroutineScope;
        this.arg2 = isLoading;
        this.arg3 = error;
        this.arg4 = episodeInfo;
        this.list1 = videoParams;
        this.scope = contentCacheStore;
        this.list2 = transform;
        this.callback = onResult;
        this.arg5 = resultState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kindValue = this.kind;
        Unit unit = Unit.INSTANCE;
        if (kindValue == 0) {
            // The Integer argument is only checked for null, and the flags passed are always
            // updateChangedFlags(9).
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            PaymentScreenKt.PaymentScreen(this.scope, (Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (List) this.list1, (List) this.list2, (PaymentResult) this.callback, (Function0) this.arg4, (PaymentViewModel) this.arg5, composer, RecomposeScopeImplKt.updateChangedFlags(9));
            return unit;
        } else if (kindValue == 1) {
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            PaymentScreenKt.PaymentScreen(this.scope, (Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (List) this.list1, (List) this.list2, (PaymentResult) this.callback, (Function0) this.arg4, (PaymentViewModel) this.arg5, composer, RecomposeScopeImplKt.updateChangedFlags(9));
            return unit;
        } else {
            // Both arguments must be Integers; a null or another type throws.
            int episodeId = ((Integer) obj).intValue();
            int index2 = ((Integer) obj2).intValue();
            // A call while isLoading is true does nothing and returns Unit, so overlapping loads
            // cannot start from here.
            if (!((Boolean) ((MutableState) this.arg2).getValue()).booleanValue()) {
                ((MutableState) this.arg2).setValue(Boolean.TRUE);
                ((MutableState) this.arg3).setValue(null);
                ((MutableState) this.arg4).setValue(null);
                // Starts at once in the scope's own context and hands the same states to
                // EpisodeLoader3; nothing in this class sets isLoading back to false.
                BuildersKt.launch((CoroutineScope) this.arg1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeLoader3((VideoParams) this.list1, episodeId, this.scope, index2, (Function3) this.list2, (Function2) this.callback, (MutableState) this.arg3, (MutableState) this.arg4, (MutableState) this.arg5, (MutableState) this.arg2, null));
            }
            return unit;
        }
    }
}
