// Stand-in for DataFixerUpper's DynamicOps: the format that codecs write to (here only JSON).
package com.mojang.serialization;

public interface DynamicOps<T> {
}
