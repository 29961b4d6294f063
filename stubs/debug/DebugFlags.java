// Stand-in for the image-compress plug-in's debug switch.
package debug;

public final class DebugFlags {
    public static boolean enabled;
}
