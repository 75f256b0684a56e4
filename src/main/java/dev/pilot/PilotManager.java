package dev.pilot;

import com.moulberry.axiom.UserAction;
import com.moulberry.axiom.editor.EditorUI;
import com.moulberry.axiom.editor.keybinds.Keybinds;
import com.moulberry.axiom.tools.ToolManager;

import imgui.moulberry92.ImGui;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_241;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class PilotManager {
    private static boolean enabled = false;

    // edge detection state
    private static boolean useToolWasDown = false;   // the USE_TOOL keybind
    private static boolean escWasDown = false;
    private static boolean toggleKeyWasDown = false;
    private static boolean leftWasDown = false;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * True while pilot mode is enabled and the imgui cursor is grabbed.
     * Used by the mixins to gate their overrides.
     */
    public static boolean isGrabbingForPilot() {
        // Enabled alone is not enough: on the first frame after enabling, the cursor is not
        // grabbed yet, so the mixins keep default behaviour until onFrame grabs it.
        return enabled && EditorUI.imguiGlfw.isGrabbed();
    }

    public static void toggle() {
        if (enabled) {
            disable();
        } else {
            enabled = true;
            AxiomPilotMod.LOGGER.info("Pilot mode enabled");
        }
    }

    private static void disable() {
        enabled = false;
        if (EditorUI.imguiGlfw.isGrabbed()) {
            EditorUI.imguiGlfw.ungrab();
        }
        AxiomPilotMod.LOGGER.info("Pilot mode disabled");
    }

    /**
     * Called once per frame from inside EditorUI.drawOverlayInternal, right before the
     * overlay ImGui frame is rendered. Runs the pilot loop and points imgui's mouse at
     * the crosshair.
     */
    public static void onFrame(class_310 client) {
        if (!enabled) return;

        // Only meaningful with the editor open in a world and no other screen up.
        if (!EditorUI.isActive() || client.field_1687 == null || client.field_1755 != null) {
            // While skipped, the edge-detection flags keep their last values.
            return;
        }

        long window = client.method_22683().method_4490();

        // ESC exits pilot mode.
        boolean esc = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_ESCAPE) == GLFW.GLFW_PRESS;
        // Press edge only, so holding ESC disables once rather than every frame.
        boolean escPressed = esc && !escWasDown;
        escWasDown = esc;
        if (escPressed) {
            disable();
            // Returning keeps the disabling frame from also firing a click.
            return;
        }

        if (!EditorUI.imguiGlfw.isGrabbed()) {
            // First frame after enabling: grab the cursor.
            EditorUI.imguiGlfw.setGrabbed(true, 0, -1, -1);
            // Ignore whatever these keys were this frame so pressing/holding them to
            // enable pilot can't immediately fire a click.
            useToolWasDown = useToolDown();
            leftWasDown = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
            // No clicks are processed on the grab frame; actions start next frame.
            return;
        }

        // Right click: run the active tool at the crosshair by firing the RIGHT_MOUSE
        // action directly on the press edge.
        boolean useTool = useToolDown();
        if (useTool && !useToolWasDown) {
            // Only fire when a tool is actually active.
            if (ToolManager.isToolActive()) {
                UserAction.RIGHT_MOUSE.call(null);
            }
        }
        // Updated even with no active tool, so a tool activated while the button is held waits for
        // the next press.
        useToolWasDown = useTool;

        // Crosshair position = where imgui believes the mouse is
        float centerX = EditorUI.frameX + EditorUI.frameWidth / 2f;
        // For example, frameX 100 and frameWidth 801 give centerX 500.5; the float division keeps
        // the half pixel.
        float centerY = EditorUI.frameY + EditorUI.frameHeight / 2f;
        ImGui.getIO().setMousePos(centerX, centerY);
        List<class_241> captured = EditorUI.imguiGlfw.getCapturedInterframeMousePositions();
        // After this, the only recorded position for this frame is the crosshair.
        captured.clear();
        captured.add(new class_241(centerX, centerY));

        // Left click: pass the button to imgui so gizmo handles can be grabbed/dragged at
        // the crosshair, and fire LEFT_MOUSE on the press edge.
        boolean left = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        // Set every frame, including on release, so imgui sees the button go up and a drag ends.
        // Real button events are cancelled while grabbed, so this is imgui's only source of
        // left-button state.
        ImGui.getIO().setMouseDown(0, left);
        if (left && !leftWasDown) {
            UserAction.LEFT_MOUSE.call(null);
        }
        leftWasDown = left;
    }

    /**
     * Whether the USE_TOOL keybind is held, read via GLFW.
     */
    private static boolean useToolDown() {
        return Keybinds.USE_TOOL.isDownUsingGLFW();
    }

    /**
     * Watches the in-game keybind. On a press edge: if the editor is open with no screen
     * up, toggles pilot mode. ESC is handled separately in onFrame.
     */
    public static void pollToggleKey(class_310 client) {
        class_3675.class_306 key = KeyBindingHelper.getBoundKeyOf(AxiomPilotMod.toggleKeyMapping);

        // Bindings of a type other than field_1668, or left unbound (the default), are never
        // polled, so the keybind then does nothing.
        if (key.method_1442() != class_3675.class_307.field_1668 || key.method_1444() == GLFW.GLFW_KEY_UNKNOWN) {
            return;
        }

        boolean down = class_3675.method_15987(client.method_22683(), key.method_1444());
        boolean pressed = down && !toggleKeyWasDown;
        // Updated before the screen and editor checks, so a press made while a screen is open is
        // used up and does not toggle once the screen closes.
        toggleKeyWasDown = down;

        if (!pressed) return;

        if (client.field_1755 != null || !EditorUI.isActive()) return;

        // While not grabbed, don't toggle if imgui is taking text input.
        if (!EditorUI.imguiGlfw.isGrabbed() && imguiWantsTextInput()) return;

        toggle();
    }

    /** Read-only: is the imgui context alive and focused on a text-input field? */
    private static boolean imguiWantsTextInput() {
        return EditorUI.isImGuiContextActive() && ImGui.getIO().getWantTextInput();
    }
}
