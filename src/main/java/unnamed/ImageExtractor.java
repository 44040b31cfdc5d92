/*
 * Media3 Extractor for PNG or BMP image streams that passes every sniff, init, read and seek call
 * straight to one RawExtractor and returns its results unchanged. The caller drives the usual
 * Extractor order (sniff, then init, then repeated read, with seek between reads), and every one
 * of those calls reaches the same delegate state.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import java.io.IOException;

/**
 * Wraps one RawExtractor chosen once by kind: 1 builds it with "image/png" and 35152, and any other value
 * uses "image/bmp" and 16973. Every method forwards to that same delegate, so kinds differ only in
 * what the constructor built.
 */
public final class ImageExtractor implements Extractor {
    /**
     * Created once in the constructor and never replaced, so whatever state the delegate keeps
     * carries across sniff, init, read and seek.
     */
    public final RawExtractor delegate;
    public final int kind;

    public ImageExtractor(int kind) {
        this.kind = kind;
        // Kind 0 and any value other than 1 fall to the default branch; both branches pass the
        // same trailing 2.
        switch (kind) {
            case 1:
                this.delegate = new RawExtractor("image/png", 35152, 2);
                return;
            default:
                this.delegate = new RawExtractor("image/bmp", 16973, 2);
                return;
        }
    }

    @Override
    public void release() {
        int kind = this.kind;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder position) throws IOException {
        int kind = this.kind;
        RawExtractor rawExtractor = this.delegate;
        // All three branches make the same call, so kind never changes the result; the delegate's
        // read result code is returned as is.
        switch (kind) {
            case 0:
                return rawExtractor.read(input, position);
            case 1:
                return rawExtractor.read(input, position);
            default:
                return rawExtractor.read(input, position);
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        int kind = this.kind;
        RawExtractor rawExtractor = this.delegate;
        switch (kind) {
            case 0:
                return rawExtractor.sniff(input);
            case 1:
                return rawExtractor.sniff(input);
            default:
                return rawExtractor.sniff(input);
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        int kind = this.kind;
        RawExtractor rawExtractor = this.delegate;
        // Position and timeUs are forwarded unchanged through whichever branch runs.
        switch (kind) {
            case 0:
                rawExtractor.seek(position, timeUs);
                break;
            case 1:
                rawExtractor.seek(position, timeUs);
                break;
            default:
                rawExtractor.seek(position, timeUs);
                break;
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        int kind = this.kind;
        RawExtractor rawExtractor = this.delegate;
        // Under the Extractor contract init must run before read; the output object is passed on
        // without wrapping.
        switch (kind) {
            case 0:
                rawExtractor.init(output);
                break;
            case 1:
                rawExtractor.init(output);
                break;
            default:
                rawExtractor.init(output);
                break;
        }
    }

    private void prepare() {
    }
}
