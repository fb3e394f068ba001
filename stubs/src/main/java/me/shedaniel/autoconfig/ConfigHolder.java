// Stand-in for Cloth Config's config holder.
package me.shedaniel.autoconfig;

public interface ConfigHolder<T> {
    T getConfig();
}
