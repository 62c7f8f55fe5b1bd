/*
 * Contract for every wildcard effect: activate starts it and deactivate ends it.
 */
package me.midedor.wildlife;

public interface Wildcard {
    void activate();
    void deactivate();
}
