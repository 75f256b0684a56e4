// Stand-in for Fabric API's KeyBindingHelper: the registered key bindings, by name.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.*;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public class KeyBindingHelper {
    public static final Map<String, class_304> KEYS = new HashMap<>();

    public static class_304 registerKeyBinding(class_304 binding) {
        // A repeated name overwrites here, while Fabric API throws on it.
        KEYS.put(binding.name, binding);
        return binding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 binding) { return binding.bound; }
}
