package unnamed;

/**
 * Wraps one mb4 chosen once by kind: 1 builds it with "image/png" and 35152, and any other value
 * uses "image/bmp" and 16973. Every method forwards to that same delegate, so kinds differ only in
 * what the constructor built.
 */
public final class ImageExtractor implements c31 {
    public final mb4 delegate;
    public final int kind;

    public ImageExtractor(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.delegate = new mb4("image/png", 35152, 2);
                return;
            default:
                this.delegate = new mb4("image/bmp", 16973, 2);
                return;
        }
    }

    @Override
    public void a() {
        int i = this.kind;
    }

    @Override
    public int b(d31 input, v81 position) {
        int i = this.kind;
        mb4 rawExtractor = this.delegate;
        // All three branches make the same call, so the result depends only on the delegate.
        switch (i) {
            case 0:
                return rawExtractor.b(input, position);
            case 1:
                return rawExtractor.b(input, position);
            default:
                return rawExtractor.b(input, position);
        }
    }

    @Override
    public boolean c(d31 input) {
        int i = this.kind;
        mb4 rawExtractor = this.delegate;
        switch (i) {
            case 0:
                return rawExtractor.c(input);
            case 1:
                return rawExtractor.c(input);
            default:
                return rawExtractor.c(input);
        }
    }

    @Override
    public void d(long j, long j2) {
        int i = this.kind;
        mb4 rawExtractor = this.delegate;
        switch (i) {
            case 0:
                rawExtractor.d(j, j2);
                break;
            case 1:
                rawExtractor.d(j, j2);
                break;
            default:
                rawExtractor.d(j, j2);
                break;
        }
    }

    @Override
    public void f(e31 output) {
        int i = this.kind;
        mb4 rawExtractor = this.delegate;
        switch (i) {
            case 0:
                rawExtractor.f(output);
                break;
            case 1:
                rawExtractor.f(output);
                break;
            default:
                rawExtractor.f(output);
                break;
        }
    }

    private void prepare() {
    }

    private void release() {
    }
}
