// Stand-in for DataFixerUpper's Type: the data-fixer type of a block entity (always null here).
package com.mojang.datafixers.types;

public interface Type<A> {
}
