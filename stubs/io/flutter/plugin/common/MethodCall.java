// Stand-in for Flutter's MethodCall: the call's arguments.
package io.flutter.plugin.common;

/**
 * Has no method name, unlike Flutter's MethodCall.
 */
public class MethodCall {
    public final Object arguments;

    public MethodCall(Object arguments) { this.arguments = arguments; }
}
