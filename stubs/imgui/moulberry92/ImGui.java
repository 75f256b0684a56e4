// Stand-in for Axiom's bundled imgui: windows of text rows and buttons, printed when they change.
package imgui.moulberry92;

import java.util.*;

public class ImGui {
    public static float windowX = 10, windowY = 10; // as the player has put them
    public static final Map<String, List<String>> shown = new HashMap<>();
    private static final Map<String, List<String>> drawn = new HashMap<>();
    private static final ImGuiIO io = new ImGuiIO();
    private static List<String> lines;
    private static boolean leftWasDown;

    public static ImGuiIO getIO() { return io; }

    public static boolean begin(String title, int flags) { drawn.put(title, lines = new ArrayList<>()); return true; }

    public static void end() { leftWasDown = io.mouseDown[0]; }

    public static void text(String text) { lines.add(text); }

    public static void textDisabled(String text) { lines.add(text); }

    // true when the left button went down over its row (20 by 240) since the last end()
    public static boolean button(String label) {
        lines.add("[" + label + "]");
        float top = windowY + lines.size() * 20;
        // This fires on the press, while imgui's button fires when the click is released over it.
        return io.mouseDown[0] && !leftWasDown && io.mouseX >= windowX && io.mouseX < windowX + 240 && io.mouseY >= top && io.mouseY < top + 20;
    }

    public static void render() {
        drawn.forEach((title, now) -> {
            if (!now.equals(shown.put(title, now))) System.out.println("[" + title + "] " + String.join(" | ", now));
        });
        drawn.clear();
    }
}
