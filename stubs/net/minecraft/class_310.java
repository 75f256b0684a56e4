// Stand-in for Minecraft's MinecraftClient: a GLFW window whose frames poll input, tick and draw Axiom's overlay.
package net.minecraft;

import com.moulberry.axiom.editor.CustomImGuiImplGlfw;
import com.moulberry.axiom.editor.EditorUI;
import com.moulberry.axiom.tools.ToolManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.Knot;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    public Object field_1687; // the world
    public Object field_1755; // the open screen
    private final class_1041 window;

    private class_310() {
        GLFW.glfwInit();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        window = new class_1041(GLFW.glfwCreateWindow(640, 480, "Minecraft", 0, 0));
        EditorUI.imguiGlfw = new CustomImGuiImplGlfw(window.method_4490());
    }

    public static class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
            Knot.invokeClientEntrypoints();
        }
        return instance;
    }

    public class_1041 method_22683() { return window; }

    public void frame() {
        GLFW.glfwPollEvents();
        // This ticks every frame, while Minecraft ticks 20 times a second, apart from frames.
        ClientTickEvents.END_CLIENT_TICK.forEach(handler -> handler.accept(this));
        EditorUI.drawOverlayInternal();
    }

    // The start: a world, the editor with a tool, and the toggle key bound to the GLFW code given.
    public static void main(String[] args) throws InterruptedException {
        class_310 client = method_1551();
        client.field_1687 = "world";
        EditorUI.active = ToolManager.active = true;
        if (args.length > 0) KeyBindingHelper.KEYS.get("key.axiom_pilot.toggle").bound = new class_3675.class_306(class_3675.class_307.field_1668, Integer.parseInt(args[0]));
        while (!GLFW.glfwWindowShouldClose(client.window.method_4490())) {
            client.frame();
            Thread.sleep(16);
        }
    }
}
