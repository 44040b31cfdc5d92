/*
 * Builds an ImageVector from nested groups and paths, and each builder can be used only once. The
 * nodes list acts as a stack of open groups with the root at the bottom. addPath appends to the
 * group on top, and build folds every open group into its parent before wrapping the root. After
 * build, isConsumed blocks any further use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImageVectorBuilder {
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    public final ArrayList nodes;
    public final GroupParams root;
    public boolean isConsumed;

    /**
     * i2 is a bit mask of omitted arguments: bit 1 means name "", bit 32 an unspecified tint, bit
     * 64 blend mode 5 and bit 128 no auto-mirroring. With i2 = 33, str and j are ignored, so the
     * name is "" and the tint is unspecified.
     */
    public ImageVectorBuilder(String str, float f, float f2, float f3, float f4, long j, int i, boolean z, int i2) {
        long j2 = (i2 & 32) != 0 ? ColorValues.UNSPECIFIED : j;
        String name = (i2 & 1) != 0 ? "" : str;
        i = (i2 & 64) != 0 ? 5 : i;
        z = (i2 & 128) != 0 ? false : z;
        this.name = name;
        this.defaultWidth = f;
        this.defaultHeight = f2;
        this.viewportWidth = f3;
        this.viewportHeight = f4;
        this.tintColor = j2;
        this.tintBlendMode = i;
        this.autoMirror = z;
        this.nodes = new ArrayList();
        // The root sits at the bottom of the stack, and build never pops it.
        GroupParams root = new GroupParams(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
        this.root = root;
        this.nodes.add(root);
    }

    public static void addPath(ImageVectorBuilder imageVectorBuilder, ArrayList arrayList, int i, SolidColor fill) {
        // Once the builder has been consumed, the call is reported through
        // SwitchTask.throwIllegalState.
        if (imageVectorBuilder.isConsumed) {
            SwitchTask.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        ArrayList arrayList2 = imageVectorBuilder.nodes;
        ((GroupParams) arrayList2.get(arrayList2.size() - 1)).children.add(new VectorPath("", arrayList, i, fill, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f));
    }

    public final ImageVector build() {
        if (this.isConsumed) {
            SwitchTask.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        // Pops open groups from the top until only the root remains, adding each one as a
        // VectorGroup to the new top. With nodes [root, A, B], B goes into A, then A into root.
        while (true) {
            ArrayList arrayList = this.nodes;
            if (arrayList.size() <= 1) {
                break;
            }
            if (this.isConsumed) {
                SwitchTask.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }
            GroupParams node = (GroupParams) arrayList.remove(arrayList.size() - 1);
            ArrayList arrayList2 = ((GroupParams) arrayList.get(arrayList.size() - 1)).children;
            List clipPathData = node.clipPathData;
            arrayList2.add(new VectorGroup(node.name, node.rotate, node.pivotX, node.pivotY, node.scaleX, node.scaleY, node.translationX, node.translationY, clipPathData, node.children));
        }
        int count = ImageVector.imageVectorCount;
        GroupParams group = this.root;
        VectorGroup vectorGroup = new VectorGroup(group.name, group.rotate, group.pivotX, group.pivotY, group.scaleX, group.scaleY, group.translationX, group.translationY, group.clipPathData, group.children);
        ImageVector imageVector = new ImageVector(this.name, this.defaultWidth, this.defaultHeight, this.viewportWidth, this.viewportHeight, vectorGroup, this.tintColor, this.tintBlendMode, this.autoMirror);
        // isConsumed is set only after the vector is made, so a failure during construction leaves
        // the builder usable.
        this.isConsumed = true;
        return imageVector;
    }
}
