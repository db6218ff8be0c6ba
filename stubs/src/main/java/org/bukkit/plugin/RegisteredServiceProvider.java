// Stand-in for the Bukkit API: only the members these plugins call.
package org.bukkit.plugin;

public final class RegisteredServiceProvider<T> {
    private final T provider;

    RegisteredServiceProvider(T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
