// Stand-in for Firebase components' Event.
package events;

public class ListenerEvent {}
