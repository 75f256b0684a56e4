/*
 * Draws an imgui "Pilot" window while the editor is active. It shows controls and an exit button
 * when pilot is on, or an enter button and hints when it is off. Both buttons call
 * PilotManager.toggle.
 */
package dev.pilot;

import com.moulberry.axiom.editor.EditorUI;

import imgui.moulberry92.ImGui;

public class PilotWindow {
    public static void render() {
        if (!EditorUI.isActive()) return;

        // 64 = AlwaysAutoResize
        if (ImGui.begin("Pilot", 64)) {
            if (PilotManager.isEnabled()) {
                ImGui.text("ACTIVE \u2014 camera follows the mouse");
                ImGui.text("Right click: apply current tool at crosshair");
                ImGui.text("Left click: grab/drag gizmo handles at crosshair");
                ImGui.text("Exit: ESC or the keybind");
                if (ImGui.button("Exit pilot mode")) {
                    // Turning pilot off goes through disable, which also releases the cursor grab.
                    PilotManager.toggle();
                }
            } else {
                if (ImGui.button("Enter pilot mode")) {
                    // This only sets the flag. The cursor is grabbed on the next onFrame.
                    PilotManager.toggle();
                }
                ImGui.textDisabled("Camera follows mouse, WASD to fly,");
                ImGui.textDisabled("right click applies the selected tool.");
                ImGui.textDisabled("Bindable: Controls > Axiom Pilot.");
            }
        }
        // Called even when begin returns false, since imgui needs an end for every begin.
        ImGui.end();
    }
}
