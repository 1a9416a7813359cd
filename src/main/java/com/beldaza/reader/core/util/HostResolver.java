/*
 * Builds an InetSocketAddress for a host and port on whatever thread runs it. The result is
 * published through an AtomicReference so that another thread can read it after waiting.
 */
package com.beldaza.reader.core.util;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolves a host address, meant to be run on its own thread.
 */
class HostResolver implements Runnable {
    
    /**
     * Stays null until run finishes. The AtomicReference makes the value set on the resolver
     * thread visible to the thread that reads it.
     */
    private AtomicReference<InetSocketAddress> resolvedAddress = new AtomicReference<>();
    private String host;
    private int port;
    
    public HostResolver(String host, int port) {
        this.host = host;
        this.port = port;
    }
    
    /**
     * Returns the resolved address, or null if the resolution has not
     * finished.
     */
    public InetSocketAddress getResolvedAddress() {
        return resolvedAddress.get();
    }
    
    @Override
    public void run() {
        // Constructing the address attempts name resolution, so this call may block. A failed
        // lookup still produces an address, but one flagged as unresolved.
        InetSocketAddress address = new InetSocketAddress(host, port);
        resolvedAddress.set(address);
    }
}
