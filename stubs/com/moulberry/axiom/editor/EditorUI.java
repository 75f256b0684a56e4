// Stand-in for Axiom's editor: its state, the game view inside it, and the overlay frame that ends in two ImGui.render() calls.
package com.moulberry.axiom.editor;

import imgui.moulberry92.ImGui;

public class EditorUI {
    public static boolean active;
    public static CustomImGuiImplGlfw imguiGlfw;
    public static int frameX = 260, frameY = 20, frameWidth = 360, frameHeight = 440;

    public static boolean isActive() { return active; }

    public static boolean isImGuiContextActive() { return active; }

    public static boolean isMovingCamera() { return imguiGlfw.isGrabbed(); }

    public static void drawOverlayInternal() {
        imguiGlfw.getCapturedInterframeMousePositions().clear();
        ImGui.newFrame();
        ImGui.render();
        ImGui.render();
    }
}
