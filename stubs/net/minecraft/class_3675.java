// Stand-in for Minecraft's InputUtil.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_3675 {
    /**
     * Only one input type here; Minecraft's also has scancode and mouse types.
     */
    public enum class_307 { field_1668 }

    public record class_306(class_307 method_1442, int method_1444) {}

    public static boolean method_15987(class_1041 window, int code) { return GLFW.glfwGetKey(window.method_4490(), code) == GLFW.GLFW_PRESS; }
}
