// Stand-in for Firebase components: the container handed to a component factory; no lookups are used.
package com.google.firebase.components;

public interface ComponentContainer {
}
