/*
 * Lets a type make a copy of itself, returned as T, through copy().
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

public interface Copyable<T> {

    T copy();
}
