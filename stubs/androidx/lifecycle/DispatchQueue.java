// Stand-in for androidx.lifecycle's DispatchQueue (internal in lifecycle-common, so not used from there).
package androidx.lifecycle;

public class DispatchQueue {}
