// Stand-in for androidx.lifecycle.Lifecycle (lifecycle-common); only used as a type here.
package androidx.lifecycle;

public abstract class Lifecycle {}
