// Stand-in for the in_app_purchase plug-in's Pigeon void reply.
package sinks;

public interface Sink {
    void onError(Throwable error);
}
