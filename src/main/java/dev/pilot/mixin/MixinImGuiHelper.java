/*
 * Replaces ImGuiHelper's mouse-binding check with raw GLFW button state while pilot holds the
 * grab. Keyboard keys and non-pilot frames fall through to the original method.
 */
package dev.pilot.mixin;

import com.moulberry.axiom.editor.ImGuiHelper;

import dev.pilot.PilotManager;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While pilot holds the cursor, report mouse buttons straight from GLFW instead of
 * imgui's state.
 */
@Mixin(value = ImGuiHelper.class, remap = false)
public class MixinImGuiHelper {

    @Inject(method = "isGlfwBindingDown", at = @At("HEAD"), cancellable = true, require = 0)
    private static void pilot$rawMouseDownDuringPilot(int key, CallbackInfoReturnable<Boolean> cir) {
        // Any Throwable leaves the original method to answer.
        try {
            // negative keys are encoded mouse buttons (key == -(button + 1))
            if (key >= 0 || !PilotManager.isGrabbingForPilot()) {
                return;
            }
            // For example, key -1 gives button 0 (left) and key -2 gives button 1.
            int button = -key - 1;
            // Only buttons 0 to 4 are read from GLFW. Key -6 gives button 5, which reports false.
            if (button < 5) {
                long window = class_310.method_1551().method_22683().method_4490();
                cir.setReturnValue(GLFW.glfwGetMouseButton(window, button) == GLFW.GLFW_PRESS);
            } else {
                cir.setReturnValue(false);
            }
        } catch (Throwable ignored) {}
    }
}
