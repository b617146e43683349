// Stand-in for the maker's loader (w_loader): the base of its events, with the cancel flag.
package com.dalravan.w_loader.event;

public class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
