/*
 * Pairs a lifecycle owner with the ObserverCallback registered against it, both fixed at
 * construction.
 */
package app.controller;

public final class LifecycleObserverHolder {
    public final androidx.lifecycle.z_2 lifecycleOwner;
    public final ObserverCallback observer;

    public LifecycleObserverHolder(androidx.lifecycle.z_2 lifecycleOwner, ObserverCallback observerCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observerCallback;
    }
}
