package dev.pilot.mixin;

import com.moulberry.axiom.editor.EditorUI;

import dev.pilot.AxiomPilotMod;
import dev.pilot.PilotManager;
import dev.pilot.PilotWindow;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * remap = false because these targets are Axiom names, not Minecraft mappings.
 */
@Mixin(value = EditorUI.class, remap = false)
public class MixinEditorUI {

    /**
     * Runs the pilot loop right before the second ImGui.render() call in
     * drawOverlayInternal.
     *
     * require=0 so a missing target degrades to "pilot mode not working" instead of a crash.
     */
    @Inject(method = "drawOverlayInternal", at = @At(value = "INVOKE", target = "Limgui/moulberry92/ImGui;render()V", ordinal = 1), require = 0)
    private static void pilot$pilotFrame(CallbackInfo ci) {
        // Both calls share one guard: a throw from either disables pilot mode for the session, and
        // render is skipped whenever onFrame throws.
        AxiomPilotMod.runGuarded(() -> {
            PilotManager.onFrame(class_310.method_1551());
            // Draw our status window right after onFrame has updated this frame's state.
            PilotWindow.render();
        });
    }

    /**
     * While pilot holds the grab, report the camera as not moving.
     *
     * require=0 so a missing target degrades to "pilot mode not working" instead of a crash.
     */
    @Inject(method = "isMovingCamera", at = @At("HEAD"), cancellable = true, require = 0)
    private static void pilot$suppressMovingCamera(CallbackInfoReturnable<Boolean> cir) {
        // Only overridden while grabbed; otherwise the original method runs.
        if (PilotManager.isGrabbingForPilot()) {
            cir.setReturnValue(false);
        }
    }
}
