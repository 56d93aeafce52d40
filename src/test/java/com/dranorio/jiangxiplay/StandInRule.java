package com.dranorio.jiangxiplay;

import org.junit.rules.ExternalResource;

import java.util.Collections;
import java.util.List;

import standin.ExamApi;
import standin.StandIn;

import static org.junit.Assert.assertEquals;

/** A fresh stand-in backend for each test, stopped afterwards; no request but for its files came over plain HTTP. */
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
            List<String> plain = server.plainRequests();
            server.shutdown();
            assertEquals("requests over plain HTTP", Collections.emptyList(), plain);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
