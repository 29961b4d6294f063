// Stand-in for a dependency provider handed to VungleInitializer.
package support;

public interface Provider {}
