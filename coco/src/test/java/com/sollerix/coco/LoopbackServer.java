package com.sollerix.coco;

import com.sollerix.coco.utils.ServerAddress;

import org.junit.rules.ExternalResource;

import java.io.File;

import stubs.server.CocoServer;

/** Starts the app's server replacement on loopback for one test and points the app's hosts at it. */
public class LoopbackServer extends ExternalResource {
    public CocoServer server;
    public String base;
    private int port;
    private final File data;

    public LoopbackServer() { this(null); }

    /** The server keeps its store in this file (null: in memory only). */
    public LoopbackServer(File data) { this.data = data; }

    @Override
    protected void before() throws Throwable {
        server = new CocoServer(data);
        port = server.start(0);
        base = "http://127.0.0.1:" + port;
        System.setProperty(ServerAddress.KEY, base);
    }

    /** Starts the stopped server again on its port, where the app's setting still points. */
    public void restart() throws Exception {
        server.start(port);
    }

    @Override
    protected void after() {
        System.clearProperty(ServerAddress.KEY);
        server.stop();
        if (data != null) data.delete();
    }
}
