/*
 * Cancels imgui's GLFW mouse-button callback at its start whenever pilot holds the cursor grab.
 */
package dev.pilot.mixin;

import com.moulberry.axiom.editor.CustomImGuiImplGlfw;

import dev.pilot.PilotManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Swallows GLFW mouse-button events while pilot mode holds the cursor, so they never
 * reach imgui's handlers.
 */
@Mixin(value = CustomImGuiImplGlfw.class, remap = false)
public class MixinCustomImGuiImplGlfw {

    /**
     * With require = 0, a missing target method skips the injection instead of crashing.
     */
    @Inject(method = "mouseButtonCallback", at = @At("HEAD"), cancellable = true, require = 0)
    private void pilot$swallowButtonsDuringPilot(long window, int button, int action, int mods, CallbackInfo ci) {
        // If the check throws, the error is swallowed and the event reaches imgui as usual.
        try {
            if (PilotManager.isGrabbingForPilot()) {
                ci.cancel();
            }
        } catch (Throwable ignored) {}
    }
}
