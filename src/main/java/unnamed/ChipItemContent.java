package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

public final class ChipItemContent implements re1 {
    public final ArrayList labels;
    public final List widths;
    public final Function1 onSelect;
    public final int selectedIndex;

    public ChipItemContent(ArrayList labels, List widths, Function1 onSelect, int selectedIndex) {
        this.labels = labels;
        this.widths = widths;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        p42 scope = (p42) obj;
        int index = (Integer) obj2;
        jf1 composer = (jf1) obj3;
        int dirty = (Integer) obj4;
        scope.getClass();
        // If bits 48 carry no index state, they are set to 32 when the composer reports index
        // changed and 16 when it does not.
        if ((dirty & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // When composer.X returns false, the whole body is skipped through a0.
        if (composer.X(dirty & 1, (dirty & 145) != 144)) {
            // labels and widths must both have an entry at index, or get throws.
            String label = (String) this.labels.get(index);
            float width = ((dp0) this.widths.get(index)).a;
            vj2 baseModifier = vj2.a;
            yj2 taggedModifier = jq3.W(androidx.compose.foundation.layout.b.i(androidx.compose.foundation.layout.b.p(baseModifier, width), 48.0f,
                    0.0f, 2), "e2e_chip_" + index);
            Object remembered = composer.S();
            fp4 empty = j70.a;
            // The interaction source is created only when the slot holds j70.a, then reused across
            // recompositions.
            nm2 interactionSource = (nm2) (remembered == empty ? jn3.d(composer) : remembered);
            i04 role = new i04(0);
            Function1 callback = this.onSelect;
            boolean callbackChanged = composer.f(callback);
            int indexBits = dirty & 112;
            // onClick is rebuilt when the callback or index changes, so a click always reports the
            // current index.
            boolean clickInvalid = callbackChanged | indexBits == 32;
            Object onClick = composer.S();
            if (clickInvalid || onClick == empty) {
                onClick = new rs0(callback, index, 3);
                composer.q0(onClick);
            }
            yj2 clickableModifier = wi1.b(taggedModifier, interactionSource, false, role, (zd1) onClick, 24);
            boolean indexChanged = indexBits == 32;
            int selected = this.selectedIndex;
            // Semantics are rebuilt when either index or selectedIndex changes.
            boolean semanticsInvalid = indexChanged | composer.d(selected);
            Object semantics = composer.S();
            if (semanticsInvalid || semantics == empty) {
                semantics = new bn1(index, selected, 1);
                composer.q0(semantics);
            }
            yj2 chipModifier = k74.b(clickableModifier, false, (Function1) semantics);
            ue2 measurePolicy = pr.c(te5.x, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            k83 localMap = composer.l();
            yj2 materializedModifier = td5.U(composer, chipModifier);
            d70.g.getClass();
            i80 factory = c70.b;
            composer.k0();
            // While composer.S is set, a new node is created with factory; otherwise the existing
            // node is reused.
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.t0();
            }
            p15.f(c70.f, composer, measurePolicy);
            p15.f(c70.e, composer, localMap);
            Integer hash = compositeKeyHash;
            p15.f(c70.g, composer, hash);
            p15.d(composer, c70.h);
            p15.f(c70.d, composer, materializedModifier);
            // The selected chip gets ad1.n and the others get ad1.c.
            dr4.b(label, ue5.T(baseModifier, 16.0f, 8.0f), 0L, se5.e0(13), index == selected ? ad1.n : ad1.c, 0L, null, 0L, 2, false, 1,
                    0, null, null, composer, 24624, 24960, 241580);
            composer.q(true);
        } else {
            composer.a0();
        }
        return Unit.a;
    }
}
