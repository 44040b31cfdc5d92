/*
 * Builds a CursorAnchorInfo describing the text field's cursor, composing text, editor area and
 * visible lines, and sends it to the input method manager for the target view. Callers first fill
 * textFieldValue, offsetMapping, textLayoutResult, innerTextBounds and decorationBoxBounds, and
 * set the include flags to choose which sections go into the report; updateCursorAnchorInfo then
 * reads them all in one pass. One builder, one float array and one Matrix are kept and reused on
 * every call, so all calls share that mutable state. While the IME is not active for the target
 * view, nothing is sent and isUpdatePending keeps its value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.AndroidComposeView;

public final class CursorAnchorInfoUpdater {
    public boolean batchingEnabled;
    /**
     * Cleared only after a report has actually been sent to the input method.
     */
    public boolean isUpdatePending;
    /**
     * Each include flag turns on one section of the report: insertion marker, per-character
     * composing bounds, editor bounds (API 33 and up) or visible line bounds (API 34 and up).
     */
    public boolean includeInsertionMarker;
    public boolean includeComposingCharacterBounds;
    public boolean includeEditorBounds;
    public boolean includeLineBounds;
    public TextFieldValueHolder textFieldValue;
    public Session textLayoutResult;
    public MaxIntFunction offsetMapping;
    public RectF2 innerTextBounds;
    public RectF2 decorationBoxBounds;
    public final AndroidComposeView view;
    public final CacheEntry2 inputSession;
    public final Object lock;
    public Function1 transformCallback;
    public final CursorAnchorInfo.Builder builder;
    /**
     * Scratch buffers reused by every update: the transform callback writes into matrixValues,
     * which is later copied into matrix.
     */
    public final float[] matrixValues;
    public final Matrix matrix;

    public CursorAnchorInfoUpdater(AndroidComposeView view, CacheEntry2 inputSession) {
        this.view = view;
        this.inputSession = inputSession;
        this.lock = new Object();
        // Starts as MatrixCallbacks.NONE so a transform callback is set before any update runs.
        this.transformCallback = MatrixCallbacks.NONE;
        this.builder = new CursorAnchorInfo.Builder();
        this.matrixValues = MatrixValues.create();
        this.matrix = new Matrix();
    }

    public final void updateCursorAnchorInfo() {
        CacheEntry2 inputSession = this.inputSession;
        // The manager is fetched through this holder; the same holder is read again when the
        // finished info is sent.
        ClipboardProvider providerHolder = (ClipboardProvider) inputSession.inputMethodManager;
        InputMethodManager imm = (InputMethodManager) providerHolder.getValue();
        View imeTarget = (View) inputSession.target;
        // Does no work unless the IME is currently serving this view, so a report is never built
        // for an inactive connection.
        if (imm.isActive(imeTarget)) {
            float[] array = this.matrixValues;
            // The callback fills the shared array, the array is handed to the view, and the result
            // is copied into matrix, which becomes the coordinate transform of the report.
            transformCallback.invoke(new MatrixValues(array));
            view.s(array);
            Matrix matrix = this.matrix;
            MatrixHelper.setFrom(matrix, array);
            TextFieldValueHolder tfv = this.textFieldValue;
            // These getClass() calls throw NullPointerException when a required field is unset, so
            // every input must be assigned before the first update.
            tfv.getClass();
            long selection = tfv.selection;
            MaxIntFunction offsetMapping = this.offsetMapping;
            offsetMapping.getClass();
            Session textLayoutResult = this.textLayoutResult;
            textLayoutResult.getClass();
            ParagraphLayout paragraphs = textLayoutResult.paragraphs;
            RectF2 innerTextFieldBounds = this.innerTextBounds;
            innerTextFieldBounds.getClass();
            float boundsBottom = innerTextFieldBounds.bottom;
            float boundsTop = innerTextFieldBounds.top;
            RectF2 decorationBoxBounds = this.decorationBoxBounds;
            decorationBoxBounds.getClass();
            boolean includeInsertionMarker = this.includeInsertionMarker;
            boolean includeComposingCharacterBounds = this.includeComposingCharacterBounds;
            boolean includeEditorBounds = this.includeEditorBounds;
            boolean includeLineBounds = this.includeLineBounds;
            CursorAnchorInfo.Builder b = this.builder;
            // reset() clears whatever the previous report left in the reused builder.
            b.reset();
            b.setMatrix(matrix);
            TextRange composition = tfv.composition;
            // The selection start is passed through offsetMapping.transform before any layout
            // lookup below.
            int selectionStartInTransformedText = TextRange.start(selection);
            b.setSelectionRange(selectionStartInTransformedText, TextRange.end(selection));

            ResolvedDirection rtl = ResolvedDirection.Rtl;
            // A negative selection start means there is no cursor, so no insertion marker is set.
            if (includeInsertionMarker && selectionStartInTransformedText >= 0) {
                int offset = offsetMapping.transform(selectionStartInTransformedText);
                RectF2 cursorRect = textLayoutResult.cursorRect(offset);
                // The marker x is clamped between 0 and the layout width, taken from the high 32
                // bits of the packed size; e.g. a cursor at -3 with width 200 is reported at 0.
                float left = MathUtils.clamp(cursorRect.left, 0.0F, (int) (textLayoutResult.size >> 32));
                boolean isTopInBounds = ItemTitles.contains(innerTextFieldBounds, left, cursorRect.top);
                boolean isBottomInBounds = ItemTitles.contains(innerTextFieldBounds, left, cursorRect.bottom);
                boolean isRtl = (textLayoutResult.directionAt(offset) == rtl);
                int flags = 0;
                // Flag 1 (visible region) is set when either end of the cursor is inside the inner
                // bounds and flag 2 (invisible region) when either end is outside, so a
                // half-clipped cursor gets both; flag 4 marks right-to-left text.
                if (isTopInBounds || isBottomInBounds) {
                    flags |= 1;
                }
                if (!isTopInBounds || !isBottomInBounds) {
                    flags |= 2;
                }
                if (isRtl) {
                    flags |= 4;
                }
                // The cursor bottom is passed as both the text bottom and the baseline.
                b.setInsertionMarkerLocation(left, cursorRect.top, cursorRect.bottom, cursorRect.bottom, flags);
            }
            if (includeComposingCharacterBounds) {
                // Without a composition both ends are -1 and the check below skips the section; an
                // empty range such as 5..5 is skipped too.
                int compositionStart = composition != null ? TextRange.start(composition.packed) : -1;
                int compositionEnd = composition != null ? TextRange.end(composition.packed) : -1;
                if (compositionStart >= 0 && compositionStart < compositionEnd) {
                    b.setComposingText(compositionStart, tfv.annotatedText.text.subSequence(compositionStart, compositionEnd));
                    int firstOffset = offsetMapping.transform(compositionStart);
                    int lastOffset = offsetMapping.transform(compositionEnd);
                    // Four floats per transformed character: left, top, right, bottom. For
                    // composition 3..5 mapping to 10..12 the array has 8 slots, and character 4,
                    // if it maps to 11, reads slots 4 to 7.
                    float[] bounds = new float[(lastOffset - firstOffset) * 4];
                    paragraphs.fillBoundingBoxes(UiFactories.range(firstOffset, lastOffset), bounds);
                    for (int i = compositionStart; i < compositionEnd; i++) {
                        int offset = offsetMapping.transform(i);
                        int boundsIndex = (offset - firstOffset) * 4;
                        float left = bounds[boundsIndex];
                        float top = bounds[boundsIndex + 1];
                        float right = bounds[boundsIndex + 2];
                        float bottom = bounds[boundsIndex + 3];
                        // The box counts as visible (flag 1) when it overlaps the inner bounds on
                        // both axes; flag 2 is added when its top-left or bottom-right corner lies
                        // outside them.
                        boolean isHorizontallyInBounds = (innerTextFieldBounds.left < right) & (left < innerTextFieldBounds.right);
                        boolean isVerticallyInBounds = (boundsTop < bottom) & (top < boundsBottom);
                        int flags = isHorizontallyInBounds & isVerticallyInBounds ? 1 : 0;
                        if (!ItemTitles.contains(innerTextFieldBounds, left, top) || !ItemTitles.contains(innerTextFieldBounds, right, bottom)) {
                            flags |= 2;
                        }
                        if (textLayoutResult.directionAt(offset) == rtl) {
                            flags |= 4;
                        }
                        // Bounds are registered under the untransformed index i, matching the
                        // range given to setComposingText.
                        b.addCharacterBounds(i, left, top, right, bottom, flags);
                    }
                }
            }
            // Editor bounds come from the decoration box and need API 33.
            if (Build.VERSION.SDK_INT >= 33 && includeEditorBounds) {
                DrawHelper.setEditorBounds(b, decorationBoxBounds);
            }
            if (Build.VERSION.SDK_INT >= 34 && includeLineBounds && !innerTextFieldBounds.isEmpty()) {
                // With zero lines lastLineIndex would be -1, so it is floored at 0 to keep the
                // clamp range valid.
                int lastLineIndex = paragraphs.lineCount - 1;
                if (lastLineIndex < 0) {
                    lastLineIndex = 0;
                }
                int firstLine = MathUtils.clampInt(paragraphs.lineForY(boundsTop), 0, lastLineIndex);
                int lastLine = MathUtils.clampInt(paragraphs.lineForY(boundsBottom), 0, lastLineIndex);
                if (firstLine <= lastLine) {
                    int currentLine = firstLine;
                    while (true) {
                        NativeAction.addVisibleLineBounds(b, textLayoutResult.lineLeft(currentLine), paragraphs.lineTop(currentLine), textLayoutResult.lineRight(currentLine), paragraphs.lineBottom(currentLine));
                        if (currentLine == lastLine) {
                            break;
                        }
                        currentLine++;
                    }
                }
            }
            // The report is built and sent through a freshly read manager before the pending flag
            // is cleared.
            CursorAnchorInfo info = b.build();
            ((InputMethodManager) providerHolder.getValue()).updateCursorAnchorInfo(imeTarget, info);
            isUpdatePending = false;
        }
    }
}
