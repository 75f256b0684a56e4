// Stand-in for Axiom's imgui GLFW backend: mouse callbacks feed imgui's IO; the editor's cursor grab.
package com.moulberry.axiom.editor;

import imgui.moulberry92.ImGui;

import java.util.*;

import net.minecraft.class_241;

import org.lwjgl.glfw.GLFW;

public class CustomImGuiImplGlfw {
    private final long window;
    private final List<class_241> captured = new ArrayList<>();

    public CustomImGuiImplGlfw(long window) {
        this.window = window;
        GLFW.glfwSetMouseButtonCallback(window, this::mouseButtonCallback);
        GLFW.glfwSetCursorPosCallback(window, (w, x, y) -> {
            if (isGrabbed()) return; // a grabbed cursor turns the camera
            ImGui.getIO().setMousePos((float) x, (float) y);
            captured.add(new class_241((float) x, (float) y));
        });
    }

    public void mouseButtonCallback(long window, int button, int action, int mods) {
        ImGui.getIO().setMouseDown(button, action == GLFW.GLFW_PRESS);
    }

    public boolean isGrabbed() { return GLFW.glfwGetInputMode(window, GLFW.GLFW_CURSOR) == GLFW.GLFW_CURSOR_DISABLED; }

    public void setGrabbed(boolean grabbed, int button, int x, int y) {
        GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, grabbed ? GLFW.GLFW_CURSOR_DISABLED : GLFW.GLFW_CURSOR_NORMAL);
    }

    public void ungrab() { setGrabbed(false, 0, -1, -1); }

    public List<class_241> getCapturedInterframeMousePositions() { return captured; }
}
