// Stand-in for Firebase In-App Messaging Display's registrar: a keeps and returns the container.
package com.google.firebase.inappmessaging.display;

public class FirebaseInAppMessagingDisplayRegistrar {
    public components.Payload container;

    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, components.Payload container) {
        registrar.container = container;
        return container;
    }
}
