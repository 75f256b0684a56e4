/*
 * Client entrypoint that checks Axiom can be called, registers an unbound pilot toggle keybind,
 * and polls that key at the end of every client tick. Tick work runs through runGuarded, which
 * shares the static broken flag with any other caller. After the first guarded task throws, every
 * later guarded task is skipped for the rest of the session.
 */
package dev.pilot;

import com.moulberry.axiom.editor.EditorUI;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AxiomPilotMod implements ClientModInitializer {
    public static final String MOD_ID = "axiom_pilot";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Stays null if the compatibility check fails, because registration is skipped.
     */
    public static class_304 toggleKeyMapping;

    /**
     * Set once on the first failure and never cleared.
     */
    private static boolean broken = false;

    @Override
    public void onInitializeClient() {
        // Make sure this axiom build is compatible before touching anything else.
        try {
            // Used only as a probe. Any Throwable, such as a linkage error, means this Axiom build
            // lacks what pilot needs.
            EditorUI.isActive();
        } catch (Throwable t) {
            LOGGER.error("Axiom version incompatible, pilot mode disabled", t);
            // Returning here skips both the keybind and the tick handler, so nothing of pilot runs
            // from ticks.
            return;
        }

        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));
        // Unbound by default.
        toggleKeyMapping = KeyBindingHelper.registerKeyBinding(new class_304(
                "key." + MOD_ID + ".toggle",
                GLFW.GLFW_KEY_UNKNOWN,
                category
        ));
        ClientTickEvents.END_CLIENT_TICK.register(client -> runGuarded(() -> PilotManager.pollToggleKey(client)));
        LOGGER.info("Axiom Pilot (pilot mode) initialized");
    }

    /** Runs the given task, permanently disabling pilot mode if it ever throws. */
    public static void runGuarded(Runnable task) {
        // Once broken, tasks are silently dropped instead of throwing again every frame.
        if (broken) return;
        try {
            task.run();
        } catch (Throwable t) {
            broken = true;
            LOGGER.error("pilot mode handling failed, disabling", t);
        }
    }
}
