/*
 * Lifecycle callback whose behaviour is picked by kind. Kind 0 forwards the received value to the
 * OrientationHost's owner as a posted DispatchTask of kind 1. Any other kind treats owner as a
 * HostedFragment and checks that a fragment requiring a view has one.
 */
package app.controller;

import app.fragment.HostedFragment;

public final class LifecycleCallbackAdapter implements androidx.lifecycle.a0_2 {
    public final int kind;
    public final Object owner;

    public LifecycleCallbackAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.a0_2
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                ((OrientationHost) this.owner).owner.post(new DispatchTask(1, this, obj));
                return;
            default:
                androidx.lifecycle.q_2 viewOwner = (androidx.lifecycle.q_2) obj;
                HostedFragment fragment = (HostedFragment) this.owner;
                // A null value skips the check; a non-null value with requiresView set and no view
                // throws IllegalStateException.
                if (viewOwner != null && fragment.requiresView && fragment.view == null) {
                    throw new IllegalStateException("Fragment " + fragment + " did not return a View from onCreateView() or this was called before onCreateView().");
                }
                return;
        }
    }
}
