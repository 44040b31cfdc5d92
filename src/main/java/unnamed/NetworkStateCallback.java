/*
 * Turns connectivity callbacks into values offered to a coroutine producer. An available or
 * changed network is offered as is, and a loss offers the currently active network instead. offer
 * does not suspend, and its result is ignored, so a value the channel refuses is dropped.
 */
package unnamed;

import kotlinx.coroutines.channels.ProducerScope;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final ProducerScope listener;
    public final ConnectivityManager connectivityManager;

    public NetworkStateCallback(ProducerScope listener, ConnectivityManager connectivityManager) {
        this.listener = listener;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final void onAvailable(Network network) {
        // These getClass calls only force an early NullPointerException for null arguments.
        network.getClass();
        this.listener.offer(network);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        network.getClass();
        networkCapabilities.getClass();
        this.listener.offer(network);
    }

    @Override
    public final void onLost(Network network) {
        network.getClass();
        // report whichever network is still active, possibly none
        this.listener.offer(this.connectivityManager.getActiveNetwork());
    }
}
