package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.items.ItemForeverLoveSword;
import com.dalravan.w_loader.registry.Registries;

public class ModItems {
    /**
     * This is resolved once, on first class load. It stays null if the item was not registered by
     * then, because nothing here reassigns it.
     */
    public static ItemForeverLoveSword itemForeverLoveSword = (ItemForeverLoveSword)
            Registries.ITEMS.get("forever_love_sword:forever_love_sword").orElse(null);
}
