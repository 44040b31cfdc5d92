/*
 * Packs one of three composable bodies into a two-argument function of a composer and a
 * changed-flags value, chosen by kind, which each constructor fixes. Kind 0, built from a
 * Modifier, renders BoxContent either directly or inside a sized wrapper node. Kind 1 draws a
 * TintTarget through UiHelpers.drawTinted, and kind 2 wraps other content with
 * UiHelpers.provideTint. Only kind 0 reads the second argument; kinds 1 and 2 always pass
 * ChangedFlags.update(1).
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    /**
     * 0 comes from the Modifier constructor, 1 from the TintTarget constructor and 2 from the
     * Function2 constructor; invoke casts target according to this.
     */
    public final int kind;
    public final long packedValue;
    public final Object target;

    /**
     * The flags argument is not stored, here or in the TintTarget constructor.
     */
    public ComposeLambda(long packedValue, Function2 target, int flags) {
        kind = 2;
        this.packedValue = packedValue;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        long packedValue = this.packedValue;
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) target;
                    UiComposer composer = (UiComposer) o;
                    int changed = (Integer) o1;
                    // Runs the body only when shouldExecute agrees, given bit 0 and whether the
                    // low two bits differ from 2; otherwise the whole group is skipped.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // 尺寸已指定时先包一层带尺寸的容器
                        if (packedValue != 9205357640488583168L) {
                            // The sized and unsized branches open replace groups with different
                            // keys, so switching between them replaces the group rather than
                            // reusing its slots.
                            composer.startReplaceGroup(-1244013944);
                            // Width and height are each read out of packedValue through PackedSize
                            // before they are applied to the caller's modifier.
                            Modifier sized = androidx.compose.foundation.layout.b.k(modifier, PackedSize.width(packedValue), PackedSize.height(packedValue), 0.0F, 0.0F, 12);
                            MeasurePolicy policy = BoxLayouts.policy(Alignment.Companion.getTopStart(), false);
                            int hashCode = Long.hashCode(composer.compoundKeyHash);
                            PersistentHashMap locals = composer.currentLocalMap();
                            Modifier materialized = Materializer.materialize(composer, sized);
                            NodeFactory factory = UiNodeSetters.CONSTRUCTOR;
                            // Node setup follows a fixed sequence: start the reusable node, create
                            // it when inserting or reuse the existing one, then apply the policy,
                            // locals, key hash, the insert-only init block and the modifier, then
                            // emit children. end(true) closes the node and end(false) closes the
                            // replace group, and both must stay paired with their starts.
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            NodeUpdater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, policy);
                            NodeUpdater.set(UiNodeSetters.SET_LOCALS, composer, locals);
                            Integer keyHash = hashCode;
                            NodeUpdater.set(UiNodeSetters.SET_KEY_HASH, composer, keyHash);
                            NodeUpdater.runOnInsert(composer, UiNodeSetters.INIT_BLOCK);
                            NodeUpdater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
                            // The modifier is already attached to the wrapper node, so the inner
                            // content gets null here. The unsized branch hands the modifier
                            // straight to BoxContent.
                            BoxContent.render(null, composer, 0, 1);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1243644858);
                            BoxContent.render(modifier, composer, 0, 0);
                            composer.end(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    TintTarget tintTarget = (TintTarget) target;
                    UiComposer composer = (UiComposer) o;
                    UiHelpers.drawTinted(tintTarget, packedValue, composer, ChangedFlags.update(1));
                    return unit;
                }
            default:
                {
                    Function2 content = (Function2) target;
                    UiComposer composer = (UiComposer) o;
                    UiHelpers.provideTint(packedValue, content, composer, ChangedFlags.update(1));
                    return unit;
                }
        }
    }

    public ComposeLambda(long packedValue, Modifier target) {
        kind = 0;
        this.packedValue = packedValue;
        this.target = target;
    }

    public ComposeLambda(TintTarget target, long packedValue, int flags) {
        kind = 1;
        this.target = target;
        this.packedValue = packedValue;
    }
}
