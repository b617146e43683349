// Stand-in for the maker's loader (w_loader): the time to fill the loader's registries.
package com.dalravan.w_loader.event.events;

import com.dalravan.w_loader.event.Event;

public class RegistryEvent extends Event {
}
