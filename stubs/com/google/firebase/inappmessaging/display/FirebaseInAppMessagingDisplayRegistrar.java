// Stand-in for Firebase In-App Messaging Display's registrar: a builds the display from the container (here: the container).
package com.google.firebase.inappmessaging.display;

public class FirebaseInAppMessagingDisplayRegistrar {
    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, components.Payload container) {
        return container;
    }
}
