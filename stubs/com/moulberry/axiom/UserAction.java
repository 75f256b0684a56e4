// Stand-in for Axiom's user actions: the active tool acts at imgui's mouse, unless the camera moves.
package com.moulberry.axiom;

import com.moulberry.axiom.editor.EditorUI;

import imgui.moulberry92.ImGui;

import java.util.*;

import net.minecraft.class_241;

import org.slf4j.LoggerFactory;

public enum UserAction {
    RIGHT_MOUSE, LEFT_MOUSE;

    public final List<class_241> uses = new ArrayList<>(); // where the tool acted

    public void call(Object context) {
        if (EditorUI.isMovingCamera()) return;
        class_241 at = new class_241(ImGui.getIO().mouseX, ImGui.getIO().mouseY);
        uses.add(at);
        LoggerFactory.getLogger("Axiom").info("Tool used ({}) at {}", this, at);
    }
}
