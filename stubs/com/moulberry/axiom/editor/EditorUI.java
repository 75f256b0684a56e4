// Stand-in for Axiom's editor UI: its state, its game view and its overlay frame.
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
        imguiGlfw.getCapturedInterframeMousePositions().clear(); // taken by this frame
        ImGui.render();
        ImGui.render();
    }
}
