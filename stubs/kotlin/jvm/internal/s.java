// Stand-in for a short-named Kotlin holder kept by a suspended continuation.
package kotlin.jvm.internal;

public final class s {
    public Object element;
}
