/*
 * Keeps one process-wide view of internet connectivity. init takes effect only once: it reads the
 * active network's capabilities and registers a callback for internet-capable Wi-Fi or cellular
 * networks. Callback events feed updateState, which notifies listeners only when the state
 * actually changes. Listeners are held as weak keys, so one that nothing else references drops out
 * without removeListener.
 */
package com.bratenor.news.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LifecycleObserver
import java.util.WeakHashMap

class NetworkMonitor private constructor() {

    enum class ConnectivityState {
        CONNECTED,
        DISCONNECTED,
        UNKNOWN
    }

    interface ConnectivityListener {
        fun onStateChanged(state: ConnectivityState)
    }

    companion object {
        @Volatile
        private var instance: NetworkMonitor? = null

        /**
         * The volatile field and the second null check inside the lock keep two threads from each
         * creating an instance.
         */
        val getInstance
            get() = instance ?: synchronized(this) {
                instance ?: NetworkMonitor().also { instance = it }
            }

    }

    private val listeners = WeakHashMap<ConnectivityListener, LifecycleObserver>()
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var state: ConnectivityState = ConnectivityState.UNKNOWN
    private var started = false

    fun init(context: Context) {
        if (started) {
            return
        }
        val app = context.applicationContext
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        state = queryState(cm)
        registerCallback(app, cm)
        started = true
    }

    private fun queryState(cm: ConnectivityManager): ConnectivityState {
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        // No active network gives null capabilities, which counts as DISCONNECTED.
        val hasInternet = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        return if (hasInternet) ConnectivityState.CONNECTED else ConnectivityState.DISCONNECTED
    }

    private fun registerCallback(app: Context, cm: ConnectivityManager) {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                updateState(ConnectivityState.CONNECTED)
            }

            // Losing one network does not mean being offline, so the active network is queried
            // again. Losing Wi-Fi while cellular is up keeps the state CONNECTED and notifies no
            // one.
            override fun onLost(network: Network) {
                super.onLost(network)
                updateState(queryState(cm))
            }

            override fun onUnavailable() {
                super.onUnavailable()
                updateState(ConnectivityState.DISCONNECTED)
            }
        }
        // A registration failure is only printed. started still becomes true, so later init calls
        // will not retry.
        try {
            cm.registerNetworkCallback(request, callback)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        networkCallback = callback
    }

    private fun updateState(newState: ConnectivityState) {
        if (state == newState) {
            return
        }
        state = newState
        // Listeners are called on whichever thread delivers the network callback.
        listeners.keys.forEach { it.onStateChanged(newState) }
    }

    fun removeListener(listener: ConnectivityListener) {
        listeners.remove(listener)
    }
}
