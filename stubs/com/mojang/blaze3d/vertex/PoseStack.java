// Stand-in for Mojang's PoseStack: a stack of joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.push(new Matrix4f());
    }

    public void m_85836_() {
        this.poses.push(new Matrix4f(this.poses.peek()));
    }

    public void m_85849_() {
        this.poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        this.poses.peek().translate(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        this.poses.peek().rotate(rotation);
    }

    /**
     * Only the pose matrix is scaled; Minecraft's PoseStack also keeps and adjusts a normal
     * matrix.
     */
    public void m_85841_(float x, float y, float z) {
        this.poses.peek().scale(x, y, z);
    }

    /** A copy of the current pose. */
    public Matrix4f pose() {
        return new Matrix4f(this.poses.peek());
    }

    public boolean m_85851_() {
        return this.poses.size() == 1;
    }
}
