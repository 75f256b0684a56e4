/*
 * Drives the pilot mod with real input: a java.awt.Robot presses keys and mouse buttons, and tap
 * runs client frames until GLFW reports each press and release, running a check while the input is
 * held. The tests share static state, such as the client, the editor and tool flags, imgui's IO
 * and whether pilot is on, so their order matters. The first test binds the toggle to P for all
 * later ones. Methods without @Order fall between 2 and Integer.MAX_VALUE by JUnit's default, and
 * the throwing test runs last.
 */
package dev.pilot;

import com.moulberry.axiom.UserAction;
import com.moulberry.axiom.editor.EditorUI;
import com.moulberry.axiom.tools.ToolManager;

import imgui.moulberry92.ImGui;

import java.awt.Robot;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.*;

import org.junit.jupiter.api.*;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

// Xvfb has no window manager: the window sits at 0,0.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PilotTest {
    static final class_310 client = class_310.method_1551();
    /**
     * From EditorUI's frame, 260 + 360 / 2 = 440 and 20 + 440 / 2 = 240, which are screen pixels
     * too since the window is at 0,0.
     */
    static final class_241 crosshair = new class_241(440, 240); // the game frame's centre
    static Robot robot;

    @BeforeAll
    static void openTheEditorInAWorld() throws Exception {
        client.field_1687 = "world";
        EditorUI.active = ToolManager.active = true;
        robot = new Robot();
        robot.mouseMove(300, 300);
    }

    // Presses a key (AWT code) or mouse button (AWT mask), runs frames until GLFW sees it, then releases it.
    static void tap(int awt, int glfw, Runnable whileDown) {
        // Mouse buttons run from 0 to GLFW_MOUSE_BUTTON_LAST (7), so a higher code such as
        // GLFW_KEY_P (80) marks a key.
        boolean key = glfw > GLFW_MOUSE_BUTTON_LAST;
        long window = client.method_22683().method_4490();
        for (int state : new int[] {GLFW_PRESS, GLFW_RELEASE}) {
            if (state == GLFW_PRESS) {
                if (key) robot.keyPress(awt); else robot.mousePress(awt);
            } else if (key) robot.keyRelease(awt); else robot.mouseRelease(awt);
            // Fails after 200 polls, which is about 200 × 5 ms = 1 s of delays, if GLFW never
            // reports the wanted state.
            for (int i = 0; (key ? glfwGetKey(window, glfw) : glfwGetMouseButton(window, glfw)) != state; i++) {
                assertTrue(i < 200);
                robot.delay(5);
                client.frame();
            }
            if (state == GLFW_PRESS) whileDown.run();
        }
    }

    @Test
    @Order(1)
    void loadRegistersTheUnboundToggleKeyAndTheTickHandler() {
        class_304 toggle = KeyBindingHelper.KEYS.get("key.axiom_pilot.toggle");
        assertEquals(new class_2960("axiom_pilot", "main"), toggle.category.id());
        assertEquals(-1, toggle.bound.method_1444());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.size());
        // Every later test taps P expecting it to toggle pilot, so this binding has to come first.
        toggle.bound = new class_3675.class_306(class_3675.class_307.field_1668, GLFW_KEY_P); // as the player binds it
    }

    @Test
    @Order(2)
    void pilotFrameGrabsAndUsesTheToolAtTheCrosshair() {
        tap(VK_P, GLFW_KEY_P, () -> {});
        assertTrue(EditorUI.imguiGlfw.isGrabbed());
        tap(BUTTON3_DOWN_MASK, GLFW_MOUSE_BUTTON_RIGHT, () -> {
            client.frame();
            assertFalse(ImGui.getIO().mouseDown[GLFW_MOUSE_BUTTON_RIGHT]);
            ToolManager.active = false;
        });
        tap(BUTTON3_DOWN_MASK, GLFW_MOUSE_BUTTON_RIGHT, () -> ToolManager.active = true);
        tap(BUTTON1_DOWN_MASK, GLFW_MOUSE_BUTTON_LEFT, () -> {});
        assertEquals(List.of(crosshair), UserAction.RIGHT_MOUSE.uses);
        assertEquals(List.of(crosshair), UserAction.LEFT_MOUSE.uses);
        assertEquals(List.of(crosshair), EditorUI.imguiGlfw.getCapturedInterframeMousePositions());
        tap(VK_ESCAPE, GLFW_KEY_ESCAPE, () -> assertFalse(EditorUI.imguiGlfw.isGrabbed()));
        assertFalse(PilotManager.isEnabled());
    }

    @Test
    void toggleKeyWorksWithNoScreenAndNoTextInput() {
        tap(VK_P, GLFW_KEY_P, () -> assertTrue(PilotManager.isEnabled()));
        tap(VK_P, GLFW_KEY_P, () -> assertFalse(PilotManager.isEnabled()));
        client.field_1755 = "screen";
        // The screen closes while P is still down, so the release arrives with no screen, and
        // pilot must still stay off.
        tap(VK_P, GLFW_KEY_P, () -> client.field_1755 = null);
        assertFalse(PilotManager.isEnabled());
        ImGui.getIO().wantTextInput = true;
        tap(VK_P, GLFW_KEY_P, () -> ImGui.getIO().wantTextInput = false);
        assertFalse(PilotManager.isEnabled());
    }

    @Test
    void pilotWindowButtonsEnterAndExit() {
        robot.mouseMove(30, 40); // the Enter button
        tap(BUTTON1_DOWN_MASK, GLFW_MOUSE_BUTTON_LEFT, () -> {});
        assertEquals("ACTIVE \u2014 camera follows the mouse", ImGui.shown.get("Pilot").get(0));
        // dragged so that its Exit button sits under the crosshair
        ImGui.windowX = 420;
        ImGui.windowY = 130;
        tap(BUTTON1_DOWN_MASK, GLFW_MOUSE_BUTTON_LEFT, () -> {});
        assertFalse(PilotManager.isEnabled());
    }

    @Test
    @Order(Integer.MAX_VALUE) // turns pilot handling off for the rest of the run
    void aThrowTurnsPilotHandlingOffForGood() {
        AxiomPilotMod.runGuarded(() -> { throw new IllegalStateException("test"); });
        tap(VK_P, GLFW_KEY_P, () -> {});
        assertFalse(PilotManager.isEnabled());
    }
}
