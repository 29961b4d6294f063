// Stand-in for the shrunk Kotlin Ref.ObjectRef: one mutable slot, a.
package kotlin.jvm.internal;

public final class z {
    public Object a;
}
