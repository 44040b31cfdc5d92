package unnamed;

/**
 * Callbacks a sink receives. onPrepare is called before its session is stored.
 */
public interface PlaybackSink {
   void onConfigure(StreamHandle input, FrameConfig config, Session session, SinkOptions options, RectF2 source, RectF2 destination);

   void onPrepare(StreamHandle input, FrameFormat format, CallbackAdapter callback, ConfigSpec spec);

   void onStart();

   void onStop();

   void onSwap(StreamHandle previous, StreamHandle next);

   void onRelease();

   void onReset();

   void onSeek(RectF2 bounds);
}
