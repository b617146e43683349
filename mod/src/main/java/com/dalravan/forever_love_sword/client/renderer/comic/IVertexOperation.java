/*
 * Defines vertex operations that load and then operate on a CCRenderState. IDs come from one
 * shared static counter.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

public interface IVertexOperation
{
    boolean load(CCRenderState ccrs);

    void operate(CCRenderState state);

    int operationID();

    static int registerOperation() {
        // Each call returns the counter and then increments it, so IDs go 0, 1, 2 in call order.
        // operationCount returns how many have been given out.
        return VertexOperationRegistry.nextOperationIndex++;
    }

    static int operationCount() {
        return VertexOperationRegistry.nextOperationIndex;
    }

    class VertexOperationRegistry {
        static int nextOperationIndex = 0;
    }
}
