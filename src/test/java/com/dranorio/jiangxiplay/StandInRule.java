package com.dranorio.jiangxiplay;

import org.junit.rules.ExternalResource;

import standin.ExamApi;
import standin.StandIn;

/** A fresh stand-in backend for each test, stopped afterwards. */
public class StandInRule extends ExternalResource {
    public final StandIn server = new StandIn();

    public ExamApi exam() {
        return server.state().api(ExamApi.class);
    }

    /** The user's sheet on the test. */
    public ExamApi.Sheet sheet(String testId) {
        synchronized (server.state()) {
            return exam().sheet("1001", testId);
        }
    }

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
