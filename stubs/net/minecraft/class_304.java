// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

public class class_304 {
    public final String name;
    public final class_11900 category;
    public class_3675.class_306 bound;

    /**
     * Unlike Minecraft's KeyBinding, this constructor records the binding in no static key table.
     */
    public class_304(String name, int code, class_11900 category) {
        this.name = name;
        this.bound = new class_3675.class_306(class_3675.class_307.field_1668, code);
        this.category = category;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
