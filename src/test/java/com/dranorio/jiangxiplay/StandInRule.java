package com.dranorio.jiangxiplay;

import org.junit.rules.ExternalResource;

import standin.StandIn;

/** A fresh stand-in backend for each test, stopped afterwards. */
public class StandInRule extends ExternalResource {
    public final StandIn server = new StandIn();

    @Override
    protected void before() throws Throwable {
        server.start();
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
