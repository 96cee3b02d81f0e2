// Stand-in for Firebase Sessions' component registrar (Firebase ships as AARs): each factory
// builds one of the sessions components from the container it is given.
package com.google.firebase.sessions;

import components.ComponentContainer;

/**
 * Each factory returns only a SessionsComponent naming its part and holding the container, unlike
 * Firebase Sessions, whose factories build working components from their dependencies.
 */
public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {
    }

    /** A sessions component, named, with the container it was built from. */
    public static final class SessionsComponent {
        public final String name;
        public final ComponentContainer container;

        SessionsComponent(String name, ComponentContainer container) {
            this.name = name;
            this.container = container;
        }
    }

    public static Object createFirebaseSessions(ComponentContainer c) {
        return new SessionsComponent("FirebaseSessions", c);
    }

    public static Object createSessionGenerator(ComponentContainer c) {
        return new SessionsComponent("SessionGenerator", c);
    }

    public static Object createSessionFirelogPublisher(ComponentContainer c) {
        return new SessionsComponent("SessionFirelogPublisher", c);
    }

    public static Object createSessionDatastore(ComponentContainer c) {
        return new SessionsComponent("SessionDatastore", c);
    }

    public static Object createSessionsSettings(ComponentContainer c) {
        return new SessionsComponent("SessionsSettings", c);
    }

    public static Object createSessionLifecycleServiceBinder(ComponentContainer c) {
        return new SessionsComponent("SessionLifecycleServiceBinder", c);
    }
}
