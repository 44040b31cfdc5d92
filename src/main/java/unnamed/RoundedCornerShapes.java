package unnamed;

public abstract class RoundedCornerShapes {
    public static final RoundedCornerShape circle;

    static {
        // 50 percent on every corner gives a circle or pill. One instance is shared by all four
        // corners.
        PercentCornerSize half = new PercentCornerSize(50.0f);
        circle = new RoundedCornerShape(half, half, half, half);
    }

    public static final RoundedCornerShape roundedAll(float radius) {
        DpCornerSize dpCornerSize = new DpCornerSize(radius);
        return new RoundedCornerShape(dpCornerSize, dpCornerSize, dpCornerSize, dpCornerSize);
    }

    public static RoundedCornerShape roundedTopCorners(float topStart, float topEnd) {
        // Bottom corners are fixed at 0 dp, so only the top rounds.
        return new RoundedCornerShape(new DpCornerSize(topStart), new DpCornerSize(topEnd), new DpCornerSize(0.0f), new DpCornerSize(0.0f));
    }
}
