/*
 * Converts between this three-component space and the shared color pipeline using two fixed 3x3
 * matrices and their inverses. convertAndApply multiplies by RGB_TO_XYZ_MATRIX, takes cube roots,
 * multiplies by XYZ_TO_RGB_MATRIX, and hands the result with alpha to ValueUtils.toColor. The two
 * reverse methods clamp, multiply by the inverse of the second matrix, cube each value, and
 * multiply by the inverse of the first matrix. The first reverse method keeps two of the three
 * results and the second keeps the remaining one.
 */
package unnamed;

/**
 * Color space whose first component lies in <code>[0, 1]</code> and whose other two components lie
 * in <code>[-0.5, 0.5]</code>; inputs outside these ranges are clamped.
 */
public final class CieLabConverter extends ColorConverter {
  // Forward matrix, combined with a chromatic adaptation between the two given white points.
  public static final float[] RGB_TO_XYZ_MATRIX = Utils.multiply3x3(
      new float[] {
        0.818933f, 0.0329845440f, 0.0482003f,
        0.36186674f, 0.9293119f, 0.26436627f,
        -0.12885971f, 0.03614564f, 0.6338517f
      },
      Utils.chromaticAdaptation(
          ColorAdaptation.STANDARD.matrix,
          new float[] {0.964212f, 1.0f, 0.8251883f},
          new float[] {0.95042855f, 1.0f, 1.0889004f}));
  /**
   * Every matrix here is read with output component i taken as the dot product of the input with
   * entries i, i + 3 and i + 6.
   */
  public static final float[] XYZ_TO_RGB_MATRIX = new float[] {
    0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f, 0.78277177f,
    -0.004072047f, 0.4505937f, -0.80867577f
  };
  /**
   * Both inverses are computed once, when the class loads, and are used only by the two reverse
   * conversions.
   */
  public static final float[] RGB_TO_XYZ_INVERSE = Utils.inverse3x3(RGB_TO_XYZ_MATRIX);
  public static final float[] XYZ_TO_RGB_INVERSE = Utils.inverse3x3(XYZ_TO_RGB_MATRIX);

  public CieLabConverter(int index, long packedInfo, String name) {
    super(index, packedInfo, name);
  }

  @Override
  public float getScale(int index) {
    // Component 0 gets scale 1 and bias 0, and every other index, including ones past 2, gets
    // scale 0.5 and bias -0.5.
    return (index == 0) ? 1.0f : 0.5f;
  }

  @Override
  public float getBias(int index) {
    return (index == 0) ? 0.0f : -0.5f;
  }

  @Override
  public long convertToPackedXy(float l, float a, float b) {
    // Out-of-range inputs are clamped before any math: for example, 1.3 becomes 1 and -0.8 becomes
    // -0.5.
    l = l < 0 ? 0 : (l > 1 ? 1 : l);
    a = a < -0.5f ? -0.5f : (a > 0.5f ? 0.5f : a);
    b = b < -0.5f ? -0.5f : (b > 0.5f ? 0.5f : b);
    float nfx, nfy, nfz;
    nfx = (l * XYZ_TO_RGB_INVERSE[0] + a * XYZ_TO_RGB_INVERSE[3] + b * XYZ_TO_RGB_INVERSE[6]);
    nfy = (l * XYZ_TO_RGB_INVERSE[1] + a * XYZ_TO_RGB_INVERSE[4] + b * XYZ_TO_RGB_INVERSE[7]);
    nfz = (l * XYZ_TO_RGB_INVERSE[2] + a * XYZ_TO_RGB_INVERSE[5] + b * XYZ_TO_RGB_INVERSE[8]);
    // Cubing undoes the cube roots taken in convertAndApply; negative values stay negative.
    nfx *= nfx * nfx;
    nfy *= nfy * nfy;
    nfz *= nfz * nfz;
    // Only the first two outputs are computed here. The third comes from convertToScalar.
    float x = (nfx * RGB_TO_XYZ_INVERSE[0] + nfy * RGB_TO_XYZ_INVERSE[3] + nfz * RGB_TO_XYZ_INVERSE[6]);
    float y = (nfx * RGB_TO_XYZ_INVERSE[1] + nfy * RGB_TO_XYZ_INVERSE[4] + nfz * RGB_TO_XYZ_INVERSE[7]);
    // Both results packed into one long: x in the high 32 bits, y in the low 32 bits
    return (long) Float.floatToRawIntBits(x) << 32
        | ((long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
  }

  @Override
  public float convertToScalar(float l, float a, float b) {
    l = l < 0 ? 0 : (l > 1 ? 1 : l);
    a = a < -0.5f ? -0.5f : (a > 0.5f ? 0.5f : a);
    b = b < -0.5f ? -0.5f : (b > 0.5f ? 0.5f : b);
    float nfx, nfy, nfz;
    nfx = (l * XYZ_TO_RGB_INVERSE[0] + a * XYZ_TO_RGB_INVERSE[3] + b * XYZ_TO_RGB_INVERSE[6]);
    nfy = (l * XYZ_TO_RGB_INVERSE[1] + a * XYZ_TO_RGB_INVERSE[4] + b * XYZ_TO_RGB_INVERSE[7]);
    nfz = (l * XYZ_TO_RGB_INVERSE[2] + a * XYZ_TO_RGB_INVERSE[5] + b * XYZ_TO_RGB_INVERSE[8]);
    nfx *= nfx * nfx;
    nfy *= nfy * nfy;
    nfz *= nfz * nfz;
    // Repeats the same steps as convertToPackedXy and returns only the third output component.
    return nfx * RGB_TO_XYZ_INVERSE[2]
        + nfy * RGB_TO_XYZ_INVERSE[5]
        + nfz * RGB_TO_XYZ_INVERSE[8];
  }

  @Override
  public long convertAndApply(float r, float g, float b, float a, ColorConverter arrayDataObj) {
    float nfx, nfy, nfz;
    nfx = (r * RGB_TO_XYZ_MATRIX[0] + g * RGB_TO_XYZ_MATRIX[3] + b * RGB_TO_XYZ_MATRIX[6]);
    nfy = (r * RGB_TO_XYZ_MATRIX[1] + g * RGB_TO_XYZ_MATRIX[4] + b * RGB_TO_XYZ_MATRIX[7]);
    nfz = (r * RGB_TO_XYZ_MATRIX[2] + g * RGB_TO_XYZ_MATRIX[5] + b * RGB_TO_XYZ_MATRIX[8]);
    // MiscUtils.cubeRoot is applied to each intermediate value before the second matrix.
    nfx = MiscUtils.cubeRoot(nfx);
    nfy = MiscUtils.cubeRoot(nfy);
    nfz = MiscUtils.cubeRoot(nfz);
    float nr, ng, nb;
    nr = (nfx * XYZ_TO_RGB_MATRIX[0] + nfy * XYZ_TO_RGB_MATRIX[3] + nfz * XYZ_TO_RGB_MATRIX[6]);
    ng = (nfx * XYZ_TO_RGB_MATRIX[1] + nfy * XYZ_TO_RGB_MATRIX[4] + nfz * XYZ_TO_RGB_MATRIX[7]);
    nb = (nfx * XYZ_TO_RGB_MATRIX[2] + nfy * XYZ_TO_RGB_MATRIX[5] + nfz * XYZ_TO_RGB_MATRIX[8]);
    return ValueUtils.toColor(nr, ng, nb, a, arrayDataObj);
  }
}
