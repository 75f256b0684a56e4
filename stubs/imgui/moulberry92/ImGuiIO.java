// Stand-in for imgui's IO.
package imgui.moulberry92;

public class ImGuiIO {
    public float mouseX, mouseY;
    /**
     * Eight slots here; Dear ImGui's MouseDown holds five.
     */
    public final boolean[] mouseDown = new boolean[8];
    public boolean wantTextInput;

    public void setMousePos(float x, float y) { mouseX = x; mouseY = y; }

    public void setMouseDown(int button, boolean down) { mouseDown[button] = down; }

    public boolean getWantTextInput() { return wantTextInput; }
}
