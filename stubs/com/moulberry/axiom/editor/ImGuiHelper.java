// Stand-in for Axiom's ImGuiHelper: keys from GLFW, mouse buttons (key = -(button + 1)) from imgui's IO.
package com.moulberry.axiom.editor;

import imgui.moulberry92.ImGui;

import net.minecraft.class_310;
import net.minecraft.class_3675;

public class ImGuiHelper {
    public static boolean isGlfwBindingDown(int key) {
        if (key < 0) return ImGui.getIO().mouseDown[-key - 1];
        return class_3675.method_15987(class_310.method_1551().method_22683(), key);
    }
}
