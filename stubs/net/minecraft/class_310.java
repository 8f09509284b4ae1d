// Stand-in for the host (Minecraft's client): the client, its task queue, HUD and open screen.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_329 field_1705 = new class_329();
    public class_437 field_1755;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Queues a task; the host runs it on its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Opens a screen at the default window's scaled size, 427x240; null closes the open one. */
    public void method_1507(class_437 screen) {
        // The old screen is not told it closed, unlike Minecraft.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}
