// Stand-in for Axiom's keybinds: USE_TOOL is the right mouse button.
package com.moulberry.axiom.editor.keybinds;

import com.moulberry.axiom.editor.ImGuiHelper;

import org.lwjgl.glfw.GLFW;

public enum Keybinds {
    USE_TOOL;

    public boolean isDownUsingGLFW() { return ImGuiHelper.isGlfwBindingDown(-(GLFW.GLFW_MOUSE_BUTTON_RIGHT + 1)); }
}
