/*
 * Forwards AudioTrack stream events to the host's PlayerState by calling i.f with -1 and a new
 * Logger2. Data requests and tear-down both use Logger2(9), and the end of presentation uses
 * Logger2(10).
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback
{
    public final AudioHost host;

    public AudioTrackCallback(final AudioHost host) {
        this.host = host;
    }

    public final void onDataRequest(final AudioTrack audioTrack, final int n) {
        ((PlayerState)this.host.d).i.f(-1, new Logger2(9));
    }

    public final void onPresentationEnded(final AudioTrack audioTrack) {
        ((PlayerState)this.host.d).i.f(-1, new Logger2(10));
    }

    /**
     * Tear-down sends the same Logger2(9) as onDataRequest, so the host receives both events in
     * identical form.
     */
    public final void onTearDown(final AudioTrack audioTrack) {
        ((PlayerState)this.host.d).i.f(-1, new Logger2(9));
    }
}
