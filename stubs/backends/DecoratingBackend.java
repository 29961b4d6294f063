// Stand-in for the transport runtime's TransportBackend: decorates an event before it is stored.
package backends;

import transport.TransportEvent;

public interface DecoratingBackend {
    TransportEvent decorate(TransportEvent event);
}
