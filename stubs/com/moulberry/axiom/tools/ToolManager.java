// Stand-in for Axiom's tool manager.
package com.moulberry.axiom.tools;

public class ToolManager {
    public static boolean active;

    public static boolean isToolActive() { return active; }
}
